/*
 * Declares trancare configuration reads, key-value storage, cloud-engine callbacks and server
 * logging, with every method name ending in Internal. Values are read and written by file name and
 * key as strings, booleans and longs, and as arrays of each. Some getters also take a default.
 * Callbacks are registered and unregistered in pairs, one pair for the cloud engine and one for
 * TranTrancareCallback logging.
 */
package com.transsion.hubsdk.interfaces.trancare;

import android.content.Context;
import android.os.Bundle;

import com.transsion.hubsdk.api.trancare.ITranCloudEngineCallback;
import com.transsion.hubsdk.api.trancare.TranTrancareCallback;

import java.util.ArrayList;

public interface ITranTrancareManagerAdapter {

    String getFileContentInternal(String filename, String key);

    String getConfigStaticInternal(Context context, String key);

    /**
     * Registration takes a module and a URL, while the matching unregister method takes a file
     * name and the callback.
     */
    void regCloudEngineCallbackInternal(String module, String url, ITranCloudEngineCallback cb);

    void unregCloudEngineCallbackInternal(String filename, ITranCloudEngineCallback temp);

    String getDefaultConfigInternal(String filename);

    void appRequestInternal(int app);

    String getDefaultFilePathInternal(String filename);

    String getDefaultFileContentInternal(String filename, String key);

    void putAsBooleanArrayInternal(String filename, String key, boolean[] value);

    void putAsLongArrayInternal(String filename, String key, long[] value);

    void putAsStringArrayInternal(String filename, String key, String[] value);

    /**
     * The trailing boolean is named isTemp on the boolean and long array getters, but encrypt on
     * the string array getter and on the scalar getters, so its meaning has to be checked per
     * method.
     */
    boolean[] getAsBooleanArrayInternal(String filename, String key, boolean isTemp);

    long[] getAsLongArrayInternal(String filename, String key, boolean isTemp);

    String[] getAsStringArrayInternal(String filename, String key, boolean encrypt);

    /**
     * Unlike the other Def getters, this one puts its default before the trailing flag rather than
     * last.
     */
    boolean getAsBooleanDefInternal(String filename, String key, boolean defaultValue,
            boolean isTemp);

    void putAsStringInternal(String filename, String key, String value);
    void putAsBooleanInternal(String filename, String key, boolean value);

    void putAsLongInternal(String filename, String key, long value);

    String getFilePathInternal(String filename);

    String getAsStringInternal(String filename, String key, boolean encrypt);

    boolean getAsBooleanInternal(String filename, String key, boolean encrypt);

    void regTranLogCallbackInternal(TranTrancareCallback cb);

    void unregTranLogCallbackInternal(TranTrancareCallback cb);

    void putConfigInternal(String filename, String value);

    String getConfigInternal(String filename);

    long getAsLongInternal(String filename, String key, boolean encrypt);

    /**
     * The long and string Def getters add their default as the last parameter, after encrypt.
     */
    long getAsLongDefInternal(String filename, String key, boolean encrypt, long temp);

    String getAsStringDefInternal(String filename, String key, boolean encrypt, String temp1);

    boolean getEnabledInternal(String filename, boolean temp);

    boolean getEnabledAsNameInternal(String filename, String key, boolean temp);

    boolean isEnabledInternal(long id);

    void feedBackInternal(String message, boolean temp);

    /**
     * serverLogInternal has six overloads. The type is either an int or a long, and each type form
     * has three variants: with only a name, with an int and a Bundle, or with an int, a Bundle
     * list and a Bundle.
     */
    void serverLogInternal(int type, String name, int name1, ArrayList<Bundle> name2, Bundle arg1);

    void serverLogInternal(int type, String name, int name1, Bundle arg1);

    void serverLogInternal(int type, String name);

    void serverLogInternal(long type, String name, int name1, Bundle arg1);

    void serverLogInternal(long type, String name, int name1, ArrayList<Bundle> name2, Bundle arg1);

    void serverLogInternal(long type, String name);
}
