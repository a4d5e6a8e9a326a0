/*
 * Wraps android.app.ActivityOptions through reflection, looking up each hidden method by name and
 * parameter types on the class held in sClassName. The methods without an options argument act on
 * the adapter's own mActivityOptions, and toBundle serializes that same instance, so those setters
 * must run before toBundle for their values to show up in the bundle. The methods that take an
 * options argument, and fromBundle, work on objects the caller supplies and leave mActivityOptions
 * untouched. Failures inside the try blocks are logged and swallowed, so the caller gets null or
 * no effect instead of an exception.
 */
package com.transsion.hubsdk.aosp.app;

import android.app.ActivityOptions;
import android.os.Bundle;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.app.ITranActivityOptionsAdapter;

import java.lang.reflect.Method;

public class TranAospActivityOptions implements ITranActivityOptionsAdapter {
    private static final String TAG = TranAospActivityOptions.class.getSimpleName();

    /**
     * Resolved once when the class loads and shared by every instance; each method lookup below
     * goes through it.
     */
    private static Class<?> sClassName = TranDoorMan.getClass(
            "android.app.ActivityOptions");

    /**
     * The options that the setters without an options argument change and toBundle gives.
     */
    private final ActivityOptions mActivityOptions = ActivityOptions.makeBasic();

    /**
     * Reflects ActivityOptions.fromBundle(Bundle).
     */
    @Override
    public ActivityOptions fromBundle(Bundle bOptions) {
        try {
            Method method = TranDoorMan.getMethod(sClassName,
                    "fromBundle", new Class[]{Bundle.class});
            method.setAccessible(true);
            // fromBundle is static, so the receiver is null, and bOptions is passed on unchanged,
            // even when it is null.
            Object object = method.invoke(null, bOptions);
            // Any result that is not an ActivityOptions falls through to the null return.
            if (object != null && object instanceof ActivityOptions) {
                return ((ActivityOptions) object);
            }
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "fromBundle fail:" + e);
        }
        return null;

    }

    /**
     * Reflects ActivityOptions.setDisallowEnterPictureInPictureWhileLaunching(boolean).
     */
    @Override
    public void setDisallowEnterPictureInPictureWhileLaunching(boolean disallow) {
        // Changes only mActivityOptions, not any options the caller holds; the value reaches
        // callers only through a later toBundle.
        TranDoorMan.invokeMethod(TranDoorMan.getMethod(sClassName,
                "setDisallowEnterPictureInPictureWhileLaunching", new Class[]{boolean.class}), mActivityOptions, disallow);
    }

    /**
     * Reflects ActivityOptions.setLaunchTaskId(int).
     */
    @Override
    public void setLaunchTaskId(ActivityOptions activityOptions, int taskId) {
        try {
            Method method = TranDoorMan.getMethod(sClassName,
                    "setLaunchTaskId", new Class[]{int.class});
            method.setAccessible(true);
            // Changes the caller's activityOptions in place; any Throwable, including one from a
            // null receiver, is caught and only logged.
            method.invoke(activityOptions, taskId);
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "setLaunchTaskId fail:" + e);
        }
        return;
    }

    /**
     * Reflects ActivityOptions.setLaunchWindowingMode(int) on the given options in place; failures
     * are logged, not thrown.
     */
    @Override
    public void setLaunchWindowingMode(ActivityOptions activityOptions, int windowingMode) {
        try {
            Method method = TranDoorMan.getMethod(sClassName,
                    "setLaunchWindowingMode", new Class[]{int.class});
            method.setAccessible(true);
            method.invoke(activityOptions, windowingMode);
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "setLaunchWindowingMode fail:" + e);
        }
        return;
    }

    /**
     * Reflects ActivityOptions.setRotationAnimationHint(int).
     */
    @Override
    public void setRotationAnimationHint(int hint) {
        TranDoorMan.invokeMethod(TranDoorMan.getMethod(sClassName,
                "setRotationAnimationHint", new Class[]{int.class}), mActivityOptions, hint);
    }

    /**
     * Serializes mActivityOptions with whatever the no-argument setters have set on it; if the
     * call yields anything other than a Bundle, a new empty Bundle is returned instead, so the
     * result is not null.
     */
    @Override
    public Bundle toBundle() {
        Object result =  TranDoorMan.invokeMethod(TranDoorMan.getMethod(sClassName,
                "toBundle", new Class[]{}), mActivityOptions);
        Bundle bundle = new Bundle();
        if (result instanceof Bundle) {
            bundle = (Bundle) result;
        }
        return bundle;
    }

}
