/*
 * Reads the device serial through a reflective call to the static getSerial on android.os.Build,
 * returning null when it cannot.
 */
package com.transsion.hubsdk.aosp.os;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.os.ITranBuildAdapter;

import java.lang.reflect.Method;

public class TranAospBuild implements ITranBuildAdapter {
    private static final String TAG = TranAospBuild.class.getSimpleName();
    /**
     * Resolved once when the class loads and shared by all instances.
     */
    private static Class<?> sClassName = TranDoorMan.getClass("android.os.Build");

    @Override
    public String getSerial() {
        String result = null;
        Method method = TranDoorMan.getMethod(sClassName, "getSerial");
        try {
            method.setAccessible(true);
            // Static method, so the receiver is null; a non-String result leaves result null, and
            // any throwable is logged instead of thrown.
            Object retval = method.invoke(null);
            if (retval != null && retval instanceof String) {
                result = (String)retval;
            }
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "getSerial fail " + e);
        }
        return result;
    }

}
