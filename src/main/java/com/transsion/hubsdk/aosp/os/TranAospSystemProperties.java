/*
 * Reads and writes system properties through reflection on the static methods of
 * android.os.SystemProperties. Each typed getter resolves its Method once, caches it in its own
 * instance field, invokes it with the key and default, and keeps the default unless the call
 * returns a value of the expected boxed type. Throwables from the invoke step are swallowed by the
 * getters and logged by set.
 */
package com.transsion.hubsdk.aosp.os;

import android.os.RemoteException;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.os.ITranSystemPropertiesAdapter;

import java.lang.reflect.Method;

public class TranAospSystemProperties implements ITranSystemPropertiesAdapter {
    private static final String TAG = TranAospSystemProperties.class.getSimpleName();
    private static Class<?> sClassName = TranDoorMan.getClass("android.os.SystemProperties");

    /**
     * One cached handle per accessor, each set on first use by its own method and never cleared.
     */
    private Method mMethodNameGet = null;
    private Method mMethodNameGetInt = null;
    private Method mMethodNameGetLong = null;
    private Method mMethodNameGetBoolean = null;
    private Method mMethodNameSet = null;

    @Override
    public String get(String key, String def) throws RemoteException {
        if (mMethodNameGet == null) {
            mMethodNameGet = TranDoorMan.getMethod(sClassName, "get", String.class, String.class);
        }
        // Starting from def means a failed or non-String call still yields the caller's default;
        // for example get("k", "x") returns "x" if invoke throws.
        String result = def;
        try {
            mMethodNameGet.setAccessible(true);
            Object retval = mMethodNameGet.invoke(sClassName, key, def);
            if (retval != null && retval instanceof String) {
                result = (String)retval;
            }
        } catch (Throwable e) {
        }
        return result;
    }

    @Override
    public boolean getBoolean(String key, boolean def)  throws RemoteException {
        if (mMethodNameGetBoolean == null) {
            mMethodNameGetBoolean = TranDoorMan.getMethod(sClassName, "getBoolean", String.class, boolean.class);
        }
        boolean result = def;
        try {
            mMethodNameGetBoolean.setAccessible(true);
            Object retval = mMethodNameGetBoolean.invoke(sClassName, key, def);
            if (retval != null && retval instanceof Boolean) {
                // Unboxes the Boolean; a null or differently typed result keeps def.
                result = (boolean)retval;
            }
        } catch (Throwable e) {
        }
        return result;
    }

    @Override
    public int getInt(String key, int def)  throws RemoteException {
        if (mMethodNameGetInt == null) {
            mMethodNameGetInt = TranDoorMan.getMethod(sClassName, "getInt", String.class, int.class);
        }
        // The int default is both boxed into the reflective call and kept as the fallback.
        int result = def;
        try {
            mMethodNameGetInt.setAccessible(true);
            Object retval = mMethodNameGetInt.invoke(sClassName, key, def);
            if (retval != null && retval instanceof Integer) {
                result = (int)retval;
            }
        } catch (Throwable e) {
        }
        return result;
    }

    @Override
    public long getLong(String key, long def)  throws RemoteException {
        if (mMethodNameGetLong == null) {
            mMethodNameGetLong = TranDoorMan.getMethod(sClassName, "getLong", String.class, long.class);
        }
        long result = def;
        try {
            mMethodNameGetLong.setAccessible(true);
            Object retval = mMethodNameGetLong.invoke(sClassName, key, def);
            if (retval != null && retval instanceof Long) {
                // As in getInt, only a boxed Long replaces def, so a getLong(key, -1L) whose
                // invoke fails returns -1.
                result = (long)retval;
            }
        } catch (Throwable e) {
        }
        return result;
    }

    @Override
    public void set(String key, String val) throws RemoteException {
        if (mMethodNameSet == null) {
            mMethodNameSet = TranDoorMan.getMethod(sClassName, "set", String.class, String.class);
        }
        try {
            mMethodNameSet.setAccessible(true);
            // The return value is discarded and failures are only logged, so callers cannot tell
            // whether the write succeeded.
            mMethodNameSet.invoke(sClassName, key, val);
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "set fail " + e);
        }
    }

}
