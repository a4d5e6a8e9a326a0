/*
 * Static helpers only: each one reads a hidden field or calls a hidden static method of
 * UserHandle, except isSystem, which uses the public Process.myUserHandle(). The int helpers fall
 * back to 0 when the result is not an Integer. of() builds the user argument in
 * TranAospRoleManager.addRoleHolderAsUser.
 */
package com.transsion.hubsdk.aosp.os;

import android.os.Process;
import android.os.UserHandle;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;

import java.lang.reflect.Field;

/**
 * User handle helpers over the hidden members of android.os.UserHandle.
 */
public class TranAospUserHandle {
    private static final String TAG = TranAospUserHandle.class.getSimpleName();
    private static Class<?> sClassName = TranDoorMan.getClass("android.os.UserHandle");

    public static UserHandle getCurrent() {
        Field field = TranDoorMan.getField(sClassName, "CURRENT");
        try {
            // Any failure reading the field, a null field included, ends in the catch, which logs
            // it and returns null.
            return (UserHandle) field.get(null);
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "getCurrent fail " + e);
            return null;
        }
    }

    public static int getUserId(int uid) {
        Object result = TranDoorMan.invokeMethod(TranDoorMan.getMethod(sClassName, "getUserId", int.class), null, uid);
        return result instanceof Integer ? (int) result : 0;
    }

    public static boolean isSystem() {
        return Process.myUserHandle().isSystem();
    }

    public static int myUserId() {
        Object result = TranDoorMan.invokeMethod(TranDoorMan.getMethod(sClassName, "myUserId"), null);
        return result instanceof Integer ? (int) result : 0;
    }

    public static UserHandle of(int userId) {
        // Cast as returned, with no fallback.
        return (UserHandle) TranDoorMan.invokeMethod(TranDoorMan.getMethod(sClassName, "of", int.class), null, userId);
    }
}
