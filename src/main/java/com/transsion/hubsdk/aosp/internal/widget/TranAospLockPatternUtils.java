/*
 * One LockPatternUtils instance is built in the constructor with the SDK context and serves as the
 * receiver for every call. Each method goes through invoke(), which looks up the named method with
 * the given parameter types, and then maps the reflective result onto the interface's type with a
 * fixed fallback.
 */
package com.transsion.hubsdk.aosp.internal.widget;

import android.content.Context;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.internal.widget.ITranTranLockPatternUtilsAdapter;

import java.lang.reflect.Constructor;

/**
 * Lock screen settings through the hidden com.android.internal.widget.LockPatternUtils; a failed
 * read gives 0, false or null.
 */
public class TranAospLockPatternUtils implements ITranTranLockPatternUtilsAdapter {
    private static Class<?> sClassName = TranDoorMan.getClass("com.android.internal.widget.LockPatternUtils");
    private Object mLockPatternUtils;

    public TranAospLockPatternUtils() {
        Constructor<?> constructor = TranDoorMan.getConstructor(sClassName, Context.class);
        // A missing constructor and one that throws both end in the catch, since newInstance on
        // null throws too, and in either case the instance is left null.
        try {
            mLockPatternUtils = constructor.newInstance(TranHubSdkManager.getContext());
        } catch (Throwable e) {
            mLockPatternUtils = null;
        }
    }

    /**
     * The lookup is repeated on every call rather than cached; args must match types in the same
     * order.
     */
    private Object invoke(String name, Class<?>[] types, Object... args) {
        return TranDoorMan.invokeMethod(TranDoorMan.getMethod(sClassName, name, types), mLockPatternUtils, args);
    }

    @Override
    public boolean isSecure(int userId) {
        Object result = invoke("isSecure", new Class[]{int.class}, userId);
        return result instanceof Boolean && (boolean) result;
    }

    @Override
    public long getLockoutAttemptDeadline(int userId) {
        Object result = invoke("getLockoutAttemptDeadline", new Class[]{int.class}, userId);
        return result instanceof Long ? (long) result : 0L;
    }

    @Override
    public String getString(String key, int userId) {
        // Returned as cast from the result, with no fallback of its own.
        return (String) invoke("getString", new Class[]{String.class, int.class}, key, userId);
    }

    @Override
    public void setString(String key, String value, int userId) {
        // The result is ignored, so a failed write is not reported.
        invoke("setString", new Class[]{String.class, String.class, int.class}, key, value, userId);
    }

    @Override
    public boolean getPowerButtonInstantlyLocks(int userId) {
        Object result = invoke("getPowerButtonInstantlyLocks", new Class[]{int.class}, userId);
        return result instanceof Boolean && (boolean) result;
    }

    @Override
    public int getActivePasswordQuality(int userId) {
        Object result = invoke("getActivePasswordQuality", new Class[]{int.class}, userId);
        return result instanceof Integer ? (int) result : 0;
    }
}
