/*
 * Declares one call that locks a field of a NotificationChannel, the field being chosen by an int.
 */
package com.transsion.hubsdk.interfaces.app;

import android.app.NotificationChannel;

public interface ITranNotificationChannelAdapter {
    void lockFields(NotificationChannel notificationChannel,int field);
}
