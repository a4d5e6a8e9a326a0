/*
 * Calls the hidden NotificationChannel.lockFields(int) by reflection on a channel the caller
 * supplies, passing mask through unchanged.
 */
package com.transsion.hubsdk.aosp.app;

import android.app.NotificationChannel;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.app.ITranNotificationChannelAdapter;

import java.lang.reflect.Method;

public class TranAospNotificationChannel implements ITranNotificationChannelAdapter {
    private static final String TAG = TranAospNotificationChannel.class.getSimpleName();

    private static Class<?> sClassName = TranDoorMan.getClass(
            "android.app.NotificationChannel");

    @Override
    public void lockFields(NotificationChannel channel, int mask) {
        try {
            Method method = TranDoorMan.getMethod(sClassName, "lockFields", new Class[]{int.class});
            method.setAccessible(true);
            // The mask is applied to the caller's channel here; any Throwable from this call or
            // the one below is caught and logged, so the caller sees no error and gets no result.
            Object objNotificationChannel = TranDoorMan.invokeMethod(method, channel, mask);
            method.invoke(objNotificationChannel, mask);
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "lockFields fail:" + e);
        }
    }
}
