/*
 * Declares a mostly static API for checking whether a feature is enabled, reading and writing
 * typed settings, registering cloud-engine and log callbacks, and sending events or logs. It also
 * has a few instance methods that need an object built from a Context and an ITranTrancareManager
 * service. Static calls and instance calls are separate paths: no static method takes the service,
 * and getService returns the same service type the constructor accepts. Setting accessors come in
 * get, get-with-fallback and put forms, each keyed by a key and a name. Every constructor and
 * method body shown throws RuntimeException, so each call fails at run time.
 */
package com.transsion.hubsdk.trancare.trancare;

import android.content.Context;
import android.os.Bundle;

import com.transsion.hubsdk.trancare.cloudengine.ITranCloudEngineCallback;
import com.transsion.hubsdk.trancare.cloudengine.ITranCloudEngineListener;

import java.util.ArrayList;

public class TranTrancareManager {

	/**
	 * The constant names keep their spelling as declared, so code that compares these keys should
	 * reference the constants rather than retype the strings.
	 */
	public static final String KEY_TRANCARE = "trancare_enable";
	public static final String EVENT_CHANNLE = "trancare@type";
	/**
	 * TRANCARE_SERVER is 2 and TRANCARE_LOCAL, declared further down, is 1, while
	 * TRANCARE_TYPE_LOG and TRANCARE_TYPE_RAW reuse 1 and 2. An int value of 1 on its own
	 * therefore cannot tell which of the two constant sets it came from, so keep them in separate
	 * variables.
	 */
	public static final int TRANCARE_SERVER = 2;

	public static final String ACTION_ATHENA_STATE_CHANGED = "com.transsion.log.ATHENA_STATE_CHANGED";

	/**
	 * The EVENT_CHANNLE_ values are plain strings and no signature here is typed to them, so a
	 * String parameter such as notifyUpdate's channel accepts any value, not only these.
	 */
	public static final String EVENT_CHANNLE_ATHENA = "athena";
	public static final String EVENT_CHANNLE_ATHENA_APPID = "athena_appid";
	public static final String EVENT_CHANNLE_POWER = "power";
	public static final String EVENT_CHANNLE_HW = "hw";
	public static final String EVENT_CHANNLE_UB = "ub";
	public static final String EVENT_CHANNLE_PERF = "perf";

	/**
	 * Both checks take the type as a long, whereas serverLog offers int, Long and long overloads
	 * for its type.
	 */
	public static boolean isEnabled(long type) {
		throw new RuntimeException("Stub!");
	}

	public static boolean isEnabledWithoutUserExp(long type) {
		throw new RuntimeException("Stub!");
	}

	/**
	 * Registration takes a type and an id, but unregCloudEngineCallback takes only the id and the
	 * callback, so removal is matched without the type. Pass the same id and callback instance
	 * that were used here.
	 */
	public static void regCloudEngineCallback(String cloudEngineType, String cloudEngineId,
			ITranCloudEngineCallback cloudEngineCallback) {
		throw new RuntimeException("Stub!");
	}

	public static void unregCloudEngineCallback(String cloudEngineId, ITranCloudEngineCallback cloudEngineCallback) {
		throw new RuntimeException("Stub!");
	}

	/**
	 * requestCloudEngine and removeCloudEngine take the same listener type, so pair each request
	 * with a removal that uses the same instance.
	 */
	public static void requestCloudEngine(ITranCloudEngineListener engine) {
		throw new RuntimeException("Stub!");
	}

	public static void removeCloudEngine(ITranCloudEngineListener engine) {
		throw new RuntimeException("Stub!");
	}

	/**
	 * In every scalar getter the third parameter is a boolean whatever the value type, so it is
	 * not a typed fallback. The typed fallback is the extra def parameter of the Def variants, for
	 * example getAsLongDef(key, name, false, 30L).
	 */
	public static boolean getAsBoolean(String key, String name, boolean defValue) {
		throw new RuntimeException("Stub!");
	}

	public static boolean getAsBooleanDef(String key, String name, boolean defValue, boolean def) {
		throw new RuntimeException("Stub!");
	}

	public static void putAsBoolean(String key, String name, boolean value) {
		throw new RuntimeException("Stub!");
	}

	public static long getAsLong(String key, String name, boolean defValue) {
		throw new RuntimeException("Stub!");
	}

	public static long getAsLongDef(String key, String name, boolean defValue, long def) {
		throw new RuntimeException("Stub!");
	}

	public static void putAsLong(String key, String name, long value) {
		throw new RuntimeException("Stub!");
	}

	public static String getAsString(String key, String name, boolean defValue) {
		throw new RuntimeException("Stub!");
	}

	public static String getAsStringDef(String key, String name, boolean defValue, String def) {
		throw new RuntimeException("Stub!");
	}

	public static void putAsString(String key, String name, String value) {
		throw new RuntimeException("Stub!");
	}

	/**
	 * getService returns the service type that the constructor takes, so a caller can write new
	 * TranTrancareManager(context, TranTrancareManager.getService()).
	 */
	public static ITranTrancareManager getService() {
		throw new RuntimeException("Stub!");
	}

	public TranTrancareManager(Context context, ITranTrancareManager service) {
		throw new RuntimeException("Stub!");
	}

	/**
	 * requestEventUpdates through notifyPolicyUpdated are the only instance methods, so they alone
	 * need a constructed manager. requestEventUpdates and removeEventUpdates take the same request
	 * type and form a pair.
	 */
	public void requestEventUpdates(ITranTrancareRequest request) {
		throw new RuntimeException("Stub!");
	}

	public void removeEventUpdates(ITranTrancareRequest request) {
		throw new RuntimeException("Stub!");
	}

	public void setConfig(long[] events) {
		throw new RuntimeException("Stub!");
	}

	public void enable(boolean en) {
		throw new RuntimeException("Stub!");
	}

	public String getRid() {
		throw new RuntimeException("Stub!");
	}

	public void notifyPolicyUpdated(String key, String detail) {
		throw new RuntimeException("Stub!");
	}

	/**
	 * regTranLogCallback and unregTranLogCallback take the same listener type and are static, so
	 * registration does not depend on any manager instance.
	 */
	public static void regTranLogCallback(TranTrancareCallback listener) {
		throw new RuntimeException("Stub!");
	}

	public static void unregTranLogCallback(TranTrancareCallback listener) {
		throw new RuntimeException("Stub!");
	}

	public static void feedBack(String feature, boolean reset) {
		throw new RuntimeException("Stub!");
	}

	/**
	 * Overload choice follows Java rules. serverLog(3, "f") picks the int form, but serverLog(3L,
	 * "f") finds no primitive long form and boxes to the Long form. The four-argument Bundle form
	 * has int and Long versions, while the five-argument list form has int and primitive long
	 * versions. A Long passed to the list form is therefore unboxed, and a null Long throws
	 * NullPointerException before the call body runs.
	 */
	public static void serverLog(int type, String feature, int version, Bundle b) {
		throw new RuntimeException("Stub!");
	}

	public static void serverLog(Long type, String feature, int version, Bundle b) {
		throw new RuntimeException("Stub!");
	}

	public static void serverLog(int type, String feature, int version, ArrayList<Bundle> b, Bundle meta) {
		throw new RuntimeException("Stub!");
	}

	public static void serverLog(long type, String feature, int version, ArrayList<Bundle> b, Bundle meta) {
		throw new RuntimeException("Stub!");
	}

	public static void serverLog(int type, String feature) {
		throw new RuntimeException("Stub!");
	}

	public static void serverLog(Long type, String feature) {
		throw new RuntimeException("Stub!");
	}

	/**
	 * sendEventCritical and sendEventNormal take identical parameters, so only the method chosen
	 * distinguishes the two.
	 */
	public static void sendEventCritical(String feature, Bundle data) {
		throw new RuntimeException("Stub!");
	}

	public static void sendEventNormal(String feature, Bundle data) {
		throw new RuntimeException("Stub!");
	}

	public static final int TRANCARE_LOCAL = 1;

	public static final int TRANCARE_TYPE_LOG = 1;

	public static final int TRANCARE_TYPE_RAW = 2;

	public static void dumpUpload(String topic, String feature) {
		throw new RuntimeException("Stub!");
	}

	public static void triggerUpload(String topic) {
		throw new RuntimeException("Stub!");
	}

	/**
	 * getEnabled and getEnabledAsName both take localOnly; getEnabledAsName adds a name ahead of
	 * the feature.
	 */
	public static boolean getEnabled(String feature, boolean localOnly) {
		throw new RuntimeException("Stub!");
	}

	public static void notifyUpdate(String feature, boolean localOnly, String channel) {
		throw new RuntimeException("Stub!");
	}

	public static boolean getEnabledAsName(String name, String feature, boolean localOnly) {
		throw new RuntimeException("Stub!");
	}

	/**
	 * Config, file path and file content lookups each come as a plain form and a getDefault form
	 * with the same parameters, so both can be read for one feature. getConfigStatic is the only
	 * one that takes a Context.
	 */
	public static String getConfig(String feature) {
		throw new RuntimeException("Stub!");
	}

	public static void putConfig(String feature, String config) {
		throw new RuntimeException("Stub!");
	}

	public static String getDefaultConfig(String feature) {
		throw new RuntimeException("Stub!");
	}

	public static String getFilePath(String file) {
		throw new RuntimeException("Stub!");
	}

	public static String getDefaultFilePath(String file) {
		throw new RuntimeException("Stub!");
	}

	public static String getFileContent(String feature, String subConf) {
		throw new RuntimeException("Stub!");
	}

	public static String getDefaultFileContent(String feature, String subConf) {
		throw new RuntimeException("Stub!");
	}

	public static String getConfigStatic(Context ctx, String feature) {
		throw new RuntimeException("Stub!");
	}

	/**
	 * Array settings have only put and get forms, with no Def variant, unlike the scalar settings.
	 */
	public static void putAsLongArray(String key, String name, long[] value) {
		throw new RuntimeException("Stub!");
	}

	public static long[] getAsLongArray(String key, String name, boolean defValue) {
		throw new RuntimeException("Stub!");
	}

	public static void putAsStringArray(String key, String name, String[] value) {
		throw new RuntimeException("Stub!");
	}

	public static String[] getAsStringArray(String key, String name, boolean defValue) {
		throw new RuntimeException("Stub!");
	}

	public static void putAsBooleanArray(String key, String name, boolean[] value) {
		throw new RuntimeException("Stub!");
	}

	public static boolean[] getAsBooleanArray(String key, String name, boolean defValue) {
		throw new RuntimeException("Stub!");
	}

	public static void appRequest(int ms) {
		throw new RuntimeException("Stub!");
	}

}
