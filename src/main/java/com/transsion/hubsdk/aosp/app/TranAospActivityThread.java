/*
 * Gets the current process's Application by chaining two hidden ActivityThread calls: the static
 * currentActivityThread yields the thread object, and getApplication is then invoked on it.
 */
package com.transsion.hubsdk.aosp.app;

import android.app.Application;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.app.ITranActivityThreadAdapter;

import java.lang.reflect.InvocationTargetException;

public class TranAospActivityThread implements ITranActivityThreadAdapter {
    private static final String TAG = TranAospActivityThread.class.getSimpleName();

    private static Class<?> sClassName = TranDoorMan.getClass(
            "android.app.ActivityThread");

    /**
     * Returns null when the application is null or when a reflective invoke throws
     * IllegalAccessException or InvocationTargetException; any other throwable goes on to the
     * caller.
     */
    @Override
    public Application getApplication() {
        try {
            // currentActivityThread is static, hence the null receiver; its result becomes the
            // receiver for getApplication below.
            Object activityThread = TranDoorMan.getMethod(sClassName,
                    "currentActivityThread", new Class[]{}).invoke(null);
            Object application = TranDoorMan.getMethod(sClassName,
                    "getApplication", new Class[]{}).invoke(activityThread);
            if (application == null){
                return null;
            }
            return (Application) application;
        } catch (IllegalAccessException | InvocationTargetException e) {
            TranSdkLog.e(TAG, "getApplication fail" + e);
            return null;
        }
    }
}
