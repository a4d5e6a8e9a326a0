/*
 * Forwards per-package notification settings and queries, zen mode control and listener access
 * grants to a notification binder service fetched from TranServiceManager under the
 * NOTIFICATION_SERVICE name. Each method checks the cached binder and makes one remote call. On
 * RemoteException it logs and falls back: void calls do nothing, boolean queries return false, and
 * getZenMode returns 0.
 */
package com.transsion.hubsdk.core.app;

import android.app.NotificationChannel;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.app.ITranNotificationManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.app.ITranNotificationManagerAdapter;

public class TranThubNotificationManager implements ITranNotificationManagerAdapter {
    private static final String TAG = TranThubNotificationManager.class.getSimpleName();
    /**
     * Assigned only in the constructor and never refreshed, so a service that becomes available
     * later is not picked up by this instance.
     */
    private ITranNotificationManager mService;

    public TranThubNotificationManager() {
        // The binder is looked up once here; if it is null, every later call returns at once.
        mService = ITranNotificationManager.Stub.asInterface(TranServiceManager.getServiceIBinder(Context.NOTIFICATION_SERVICE));
    }

    @Override
    public void updateNotificationChannelForPackage(String pkg, int uid, NotificationChannel channel) {
        try {
            if (mService == null) return;
            mService.updateNotificationChannelForPackage(pkg, uid, channel);
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "updateNotificationChannelForPackage e:" + e);
        }
    }

    @Override
    public boolean canShowBadge(String pkg, int uid) {
        try {
            if (mService == null) return false;
            return mService.canShowBadge(pkg, uid);
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "canShowBadge e:" + e);
        }
        // Reached only after a RemoteException, so callers cannot tell a failed call from a real
        // false answer.
        return false;
    }

    @Override
    public boolean areNotificationsEnabledForPackage(String pkg, int uid) {
        try {
            if (mService == null) return false;
            return mService.areNotificationsEnabledForPackage(pkg, uid);
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "areNotificationsEnabledForPackage e:" + e);
        }
        return false;
    }

    @Override
    public void setZenMode(int mode, Uri conditionId, String reason) {
        try {
            if (mService == null) return;
            mService.setZenMode(mode, conditionId, reason);
        } catch (RemoteException e) {
            // Unlike the other methods, this logs only the exception message, as a warning through
            // android.util.Log.
            Log.w(TAG, "setZenMode: e = " + e.getMessage());
        }
    }

    @Override
    public int getZenMode() {
        try {
            if (mService == null) return 0;
            return mService.getZenMode();
        } catch (RemoteException e) {
            Log.w(TAG, "getZenMode: e = " + e.getMessage());
        }
        // Both a missing binder and a failed call yield 0, the same value the service itself could
        // return as a mode.
        return 0;
    }

    @Override
    public void setNotificationListenerAccessGranted(ComponentName componentName, boolean granted) {
        try {
            if (mService == null) return;
            // The third argument is fixed at true, so callers of this adapter cannot choose it.
            mService.setNotificationListenerAccessGranted(componentName, granted, true);
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "setNotificationListenerAccessGranted e:" + e);
        }
    }
}
