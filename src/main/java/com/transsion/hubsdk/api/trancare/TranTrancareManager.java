/*
 * Provides a static facade for log reporting, log-level requests, callback registration, key-value
 * storage and configuration lookups, and forwards every call to one adapter. Each public method
 * first fetches the adapter from the nested Singleton holder and throws
 * NullPointerException("service is Null") if it is absent. A few methods then reject a null
 * callback or an empty key. Finally each method calls the matching Internal method with its
 * arguments unchanged. The holder's create() chooses the Thub or the AOSP adapter by checking one
 * fixed version with TranVersion, and every method goes through that holder.
 */
package com.transsion.hubsdk.api.trancare;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.transsion.hubsdk.aosp.trancare.TranAospTrancareManager;
import com.transsion.hubsdk.api.util.TranSingletonUtils;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.trancare.TranThubTrancareManager;
import com.transsion.hubsdk.interfaces.trancare.ITranTrancareManagerAdapter;

import java.util.ArrayList;

public class TranTrancareManager {

    private static final String TAG = TranTrancareManager.class.getSimpleName();

    public static final String ACTION_ATHENA_STATE_CHANGED = "com.transsion.log.ATHENA_STATE_CHANGED";

    /**
     * Message for the NullPointerException thrown when a callback is null or, when unregistering a
     * cloud-engine callback, when the key is null or empty.
     */
    private static final String PARAMETER_NULL_INFO = "Parameter must not null!!!";

    /**
     * Message for the NullPointerException every public method throws when Singleton.getService()
     * returns null. This check comes before any argument check.
     */
    private static final String SERVICE_EXCEPTION = "service is Null";

    /**
     * 发送主动日志
     *
     * @param what 消息的类型，比如WIFI DOMAIN、CELL DOMAIN、等各模块类型。
     * @param msg  日志详细内容。
     */
    public static void serverLog(int what, String msg) {
        // The adapter is looked up on each call instead of being kept in this class, so whatever
        // the holder returns at call time is used.
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        // The int and long forms reach separate adapter overloads. A literal 5 selects this one,
        // and 5L selects the long form below.
        service.serverLogInternal(what, msg);
    }

    /**
     * 发送主动日志
     *
     * @param what 消息的类型，比如WIFI DOMAIN、CELL DOMAIN、等各模块类型。
     * @param msg  日志详细内容。
     */
    public static void serverLog(long what, String msg) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        service.serverLogInternal(what, msg);
    }

    /**
     * 发送主动日志
     *
     * @param what        消息的类型，比如WIFI DOMAIN、CELL DOMAIN、等各模块类型。
     * @param msg         日志详细内容。
     * @param rank        消息的排序值。
     */
    public static void serverLog(long what, String msg, int rank, ArrayList<Bundle> earphoneMsg,
                                 Bundle compactMsg) {
        // Same lookup and check as the two-argument forms. earphoneMsg and compactMsg are passed
        // on without null checks, so handling them is left to the adapter.
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        service.serverLogInternal(what, msg, rank, earphoneMsg, compactMsg);
    }

    /**
     * 发送主动日志
     *
     * @param what        消息的类型，比如WIFI DOMAIN、CELL DOMAIN、等各模块类型。
     * @param msg         日志详细内容。
     * @param rank        消息的排序值。
     */
    public static void serverLog(int what, String msg, int rank, ArrayList<Bundle> earphoneMsg,
                                 Bundle compactMsg) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        service.serverLogInternal(what, msg, rank, earphoneMsg, compactMsg);
    }

    /**
     * 发送主动日志
     *
     * @param what        消息的类型，比如WIFI DOMAIN、CELL DOMAIN、等各模块类型。
     * @param msg         日志详细内容。
     * @param rank        消息的排序值。
     * @param compactMsg  track info
     */
    public static void serverLog(int what, String msg, int rank, Bundle compactMsg) {
        // Four-argument form without the Bundle list. There are six serverLog overloads in all,
        // each forwarding to the adapter overload with the same parameter types.
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        service.serverLogInternal(what, msg, rank, compactMsg);
    }

    /**
     * 发送主动日志
     *
     * @param what        消息的类型，比如WIFI DOMAIN、CELL DOMAIN、等各模块类型。
     * @param msg         日志详细内容。
     * @param rank        消息的排序值。
     * @param compactMsg  track info
     */
    public static void serverLog(long what, String msg, int rank, Bundle compactMsg) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        service.serverLogInternal(what, msg, rank, compactMsg);
    }

    /**
     * 请求日志等级
     *
     * @param requestType 请求的日志等级。
     */
    public static void appRequest(int requestType) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        // requestType is forwarded without any range check here.
        service.appRequestInternal(requestType);
    }

    /**
     * 注册日志回调
     *
     * @param callback 日志回调
     */
    public static void regTranLogCallback(TranTrancareCallback callback) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        // The service check runs first, so with no adapter a null callback gets the "service is
        // Null" message, not the parameter message.
        if (callback == null) {
            throw new NullPointerException(PARAMETER_NULL_INFO);
        }
        service.regTranLogCallbackInternal(callback);
    }

    /**
     * 取消注册日志回调
     *
     * @param callback 日志回调
     */
    public static void unregTranLogCallback(TranTrancareCallback callback) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        if (callback == null) {
            throw new NullPointerException(PARAMETER_NULL_INFO);
        }
        service.unregTranLogCallbackInternal(callback);
    }

    /**
     * Only the callback is validated here; client and key are forwarded as given, even if null or
     * empty.
     */
    public static void regCloudEngineCallback(String client, String key,
                                              ITranCloudEngineCallback callback) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        if (callback == null) {
            throw new NullPointerException(PARAMETER_NULL_INFO);
        }
        service.regCloudEngineCallbackInternal(client, key, callback);
    }

    public static void unregCloudEngineCallback(String key, ITranCloudEngineCallback callback) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        // Unregistering also rejects a null or empty key, which registration does not, and throws
        // the same NullPointerException. For example, key "" with a valid callback throws before
        // the adapter is reached.
        if (callback == null || TextUtils.isEmpty(key)) {
            throw new NullPointerException(PARAMETER_NULL_INFO);
        }
        service.unregCloudEngineCallbackInternal(key, callback);
    }

    /**
     * name is forwarded unchecked, and the path returned is whatever the adapter returns.
     */
    public static String getFilePath(String name) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        return service.getFilePathInternal(name);
    }

    /**
     * The putAs methods store one value or one array under a subname and key through the adapter.
     * None of them checks its arguments, so a null subname, key or array reaches the adapter
     * unchanged.
     */
    public static void putAsBoolean(String subname, String key, boolean value) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        service.putAsBooleanInternal(subname, key, value);
    }

    public static void putAsLong(String subname, String key, long value) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        service.putAsLongInternal(subname, key, value);
    }

    public static void putAsString(String subname, String key,
                                   String value) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        service.putAsStringInternal(subname, key, value);
    }

    public static void putAsBooleanArray(String subname, String key,
                                         boolean[] list) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        service.putAsBooleanArrayInternal(subname, key, list);
    }

    public static void putAsLongArray(String subname, String key,
                                      long[] list) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        service.putAsLongArrayInternal(subname, key, list);
    }

    public static void putAsStringArray(String subname, String key,
                                        String[] list) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        service.putAsStringArrayInternal(subname, key, list);
    }

    /**
     * Every getAs reader takes a boolean third argument, defaultV, whatever its return type, and
     * forwards it unchanged; its effect is decided by the adapter.
     */
    public static boolean getAsBoolean(String subname, String key,
                                       boolean defaultV) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        return service.getAsBooleanInternal(subname, key, defaultV);
    }

    public static long getAsLong(String subname, String key, boolean defaultV) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        return service.getAsLongInternal(subname, key, defaultV);
    }

    public static String getAsString(String subname, String key,
                                     boolean defaultV) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        return service.getAsStringInternal(subname, key, defaultV);
    }

    public static boolean[] getAsBooleanArray(String subname, String key,
                                              boolean defaultV) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        return service.getAsBooleanArrayInternal(subname, key, defaultV);
    }

    public static long[] getAsLongArray(String subname, String key,
                                        boolean defaultV) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        return service.getAsLongArrayInternal(subname, key, defaultV);
    }

    public static String[] getAsStringArray(String subname, String key,
                                            boolean defaultV) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        return service.getAsStringArrayInternal(subname, key, defaultV);
    }

    /**
     * Writes one config entry by key; the matching reader is getConfig, not getDefaultConfig.
     */
    public static void putConfig(String key, String value) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        service.putConfigInternal(key, value);
    }

    public static String getConfig(String key) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        return service.getConfigInternal(key);
    }

    /**
     * The default variants of config, file path and file content each map to their own adapter
     * method, so only the adapter decides how they differ from the plain forms.
     */
    public static String getDefaultConfig(String key) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        return service.getDefaultConfigInternal(key);
    }

    public static String getDefaultFilePath(String name) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        return service.getDefaultFilePathInternal(name);
    }

    /**
     * The only method that takes a Context; the Context is passed on with no null check.
     */
    public static String getConfigStatic(Context context, String key) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        return service.getConfigStaticInternal(context, key);
    }

    /**
     * The Def readers take a boolean def and also a subNameDef whose type matches the return type,
     * for example a long for getAsLongDef, and both go to the adapter unchanged.
     */
    public static boolean getAsBooleanDef(String name, String key, boolean def,
                                          boolean subNameDef) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        return service.getAsBooleanDefInternal(name, key, def, subNameDef);
    }

    public static long getAsLongDef(String name, String key, boolean def,
                                    long subNameDef) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        return service.getAsLongDefInternal(name, key, def, subNameDef);
    }

    public static String getAsStringDef(String name, String key, boolean def,
                                        String subNameDef) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        return service.getAsStringDefInternal(name, key, def, subNameDef);
    }

    /**
     * Reads content for a name and key pair; unlike getFilePath it takes a key as well.
     */
    public static String getFileContent(String name, String key) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        return service.getFileContentInternal(name, key);
    }

    public static String getDefaultFileContent(String name, String key) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        return service.getDefaultFileContentInternal(name, key);
    }

    /**
     * This name-based query takes a key as well as a fallback def, while getEnabled below takes
     * only a name and def.
     */
    public static boolean getEnabledAsName(String name, String key, boolean def) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        return service.getEnabledAsNameInternal(name, key, def);
    }

    /**
     * Like the serverLog overloads, this takes a numeric code, but only in long form.
     */
    public static boolean isEnabled(long what) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        return service.isEnabledInternal(what);
    }

    public static boolean getEnabled(String name, boolean def) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        return service.getEnabledInternal(name, def);
    }

    /**
     * 往服务器发送反馈数据
     *
     * @param tid 反馈的tid
     * @param data 数据内容
     */
    public static void feedBack(String tid, boolean data) {
        // tid is forwarded unchecked, even if null or empty.
        ITranTrancareManagerAdapter service = Singleton.getService();
        if (service == null){
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
        service.feedBackInternal(tid, data);
    }

    /**
     * Holds the adapter shared by every static method of the outer class. Tests reach it through
     * its VisibleForTesting members.
     */
    public static class Singleton{
        private static final TranSingletonUtils.Singleton<ITranTrancareManagerAdapter> SINGLETON
                = new TranSingletonUtils.Singleton<ITranTrancareManagerAdapter>() {
            @Override
            public ITranTrancareManagerAdapter create() {
                // The version check runs inside create(), so the adapter type stays fixed for as
                // long as the holder keeps the instance it built. This is unlike the per-call
                // getService of the telephony managers.
                if (TranVersion.isIntegratedThubCore("33101")){
                    TranSdkLog.i(TAG, "TranThubTrancareManager");
                    return new TranThubTrancareManager();
                }else{
                    TranSdkLog.i(TAG, "TranAospTrancareManager");
                    return new TranAospTrancareManager();
                }
            }
        };

        @VisibleForTesting
        public static void cleanService(){
            // Delegates to the holder's clean(); the next getService() returns whatever the holder
            // supplies after that.
            SINGLETON.clean();
        }

        @VisibleForTesting
        public static ITranTrancareManagerAdapter getService(){
            // Returns the holder's instance; the outer methods treat a null result as a missing
            // service and throw.
            return SINGLETON.get();
        }
    }
}
