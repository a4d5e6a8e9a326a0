/*
 * Offers one operation that applies an int mask of fields to lock on a given NotificationChannel.
 */
package com.transsion.hubsdk.app;

import android.app.NotificationChannel;

public class TranNotificationChannel {
    public TranNotificationChannel() {
        throw new RuntimeException("Stub!");
    }

    public void lockFields(NotificationChannel channel, int mask) {
        throw new RuntimeException("Stub!");
    }
}
