/*
 * Declares a wrapper built from a NotificationListenerService, with a register call taking a
 * Context, a ComponentName and an int user, and an unregister call that takes no arguments. The
 * constructor and both calls throw RuntimeException as written.
 */
package com.transsion.hubsdk.notification;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;
import android.service.notification.NotificationListenerService;

public class TranNotificationListenerService {

    public TranNotificationListenerService(NotificationListenerService notificationListenerService) {
        throw new RuntimeException("Stub!");
    }

    public void registerAsSystemService(Context context, ComponentName componentName, int currentUser) throws RemoteException {
        throw new RuntimeException("Stub!");
    }

    public void unregisterAsSystemService() throws RemoteException {
        throw new RuntimeException("Stub!");
    }
}
