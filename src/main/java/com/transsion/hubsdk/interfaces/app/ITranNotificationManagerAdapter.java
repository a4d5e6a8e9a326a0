/*
 * Declares notification-manager calls. They grant listener access, update a package's channel,
 * check per package and uid whether notifications are enabled or badges can show, and set or read
 * the zen mode.
 */
package com.transsion.hubsdk.interfaces.app;

import android.app.NotificationChannel;
import android.content.ComponentName;
import android.net.Uri;

public interface ITranNotificationManagerAdapter {
    void setNotificationListenerAccessGranted(ComponentName listener, boolean granted);

    void updateNotificationChannelForPackage(String packageName, int uid, NotificationChannel notificationChannel);

    boolean areNotificationsEnabledForPackage(String pkg, int uid);

    void setZenMode(int mode, Uri conditionId, String reason);

    int getZenMode();

    boolean canShowBadge(String pkg, int uid);
}
