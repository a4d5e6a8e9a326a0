/*
 * Declares native-side trancare writes. Local log content goes to a file or a group, in keep,
 * keep-replace, raw or immediate form. NV values are set as a string, or per subscription id as an
 * int, float or long.
 */
package com.transsion.hubsdk.interfaces.trancare;

import com.transsion.hubsdk.common.exception.TranThubIncompatibleException;

public interface ITranTrancareNativeAdapter {

    void localLog(String filename, String content);

    void localLogKeep(String group, String content);

    /**
     * This is the only method here whose throws clause names TranThubIncompatibleException.
     */
    void localLogKeepReplace(String group, String content) throws TranThubIncompatibleException;

    void localRaw(String group, String content);

    void localLogImmediately(String filename, String content);

    void setNvString(String key, String value);

    void setNvInt(String key, int value, int subId);

    void setNvFloat(String key, float value, int subId);

    void setNvLong(String key, long value, int subId);
}
