/*
 * Reads an integer core setting through the hidden static AppGlobals.getIntCoreSetting, falling
 * back to the caller's defaultValue.
 */
package com.transsion.hubsdk.aosp.app;

import android.util.Log;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.app.ITranAppGlobals;

import java.lang.reflect.Method;

public class TranAospAppGlobals implements ITranAppGlobals {
    private static final String TAG = TranAospAppGlobals.class.getSimpleName();
    private static Class<?> sClassName = TranDoorMan.getClass(
            "android.app.AppGlobals");

    @Override
    public int getIntCoreSetting(String key, int defaultValue) {
        try {
            Method method = TranDoorMan.getMethod(sClassName,
                    "getIntCoreSetting", new Class[]{String.class, int.class});
            // Static call, so the receiver is null; for example, getIntCoreSetting("k", 5) returns
            // the Integer the call yields, and otherwise drops to the final return of 5.
            Object res = method.invoke(null, key, defaultValue);
            if (res instanceof Integer) {
                return (int) res;
            }
        } catch (Throwable e) {
            // Failures are logged at info level with only the exception message.
            Log.i(TAG, "getPhysicalDisplayToken failed: " + e.getMessage());
            // On failure or a non-Integer result this returns defaultValue.
            return defaultValue;
        }
        return defaultValue;
    }
}
