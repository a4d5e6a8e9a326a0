/*
 * Forwards notification queries and settings to hidden NotificationManager methods by reflection.
 * The constructor takes the SDK's shared Context from TranHubSdkManager and keeps its
 * NotificationManager system service, and every method except updateNotificationChannelForPackage
 * looks up its target on that object's runtime class and invokes it there.
 * updateNotificationChannelForPackage instead gets the service object from the static
 * NotificationManager.getService and calls it directly. None of these methods catches exceptions
 * itself, and results are cast straight from what TranDoorMan.invokeMethod returns.
 */
package com.transsion.hubsdk.aosp.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.app.ITranNotificationManagerAdapter;

import java.lang.reflect.Method;

public class TranAospNotificationManager implements ITranNotificationManagerAdapter {

    private Context mContext;
    private NotificationManager mNotificationManager;

    /**
     * TranHubSdkManager must already hold a Context when this adapter is built, because the system
     * service is fetched from it here.
     */
    public TranAospNotificationManager() {
        if (mNotificationManager == null) {
            mContext = TranHubSdkManager.getContext();
            mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    @Override
    public boolean areNotificationsEnabledForPackage(String pkg, int uid) {
        // The lookup uses the runtime class of mNotificationManager rather than
        // NotificationManager.class.
        Method method = TranDoorMan.getMethod(mNotificationManager.getClass(),
                "areNotificationsEnabledForPackage", new Class[]{String.class, int.class});
        Object result = TranDoorMan.invokeMethod(method, mNotificationManager, pkg, uid);
        return (boolean) result;
    }

    @Override
    public boolean canShowBadge(String pkg, int uid) {
        Method method = TranDoorMan.getMethod(mNotificationManager.getClass(),
                "canShowBadge", new Class[]{String.class, int.class});
        Object result = TranDoorMan.invokeMethod(method, mNotificationManager, pkg, uid);
        return (boolean) result;

    }

    @Override
    public int getZenMode() {
        Method method =
                TranDoorMan.getMethod(mNotificationManager.getClass(), "getZenMode", new Class[]{});
        Object result = TranDoorMan.invokeMethod(method, mNotificationManager);
        return (int) result;
    }

    @Override
    public void setNotificationListenerAccessGranted(ComponentName component, boolean granted) {
        // The third boolean argument is always true; callers control only the component and the
        // granted flag.
        Method method =
                TranDoorMan.getMethod(
                        mNotificationManager.getClass(),
                        "setNotificationListenerAccessGranted",
                        new Class[] {ComponentName.class, boolean.class, boolean.class});
        TranDoorMan.invokeMethod(method, mNotificationManager, component, granted, true);
    }

    @Override
    public void setZenMode(int mode, Uri conditionId, String reason) {
        Method method =
                TranDoorMan.getMethod(
                        mNotificationManager.getClass(),
                        "setZenMode",
                        new Class[] {int.class, Uri.class, String.class});
        // mode, conditionId and reason go unchanged to the hidden three-argument setZenMode.
        TranDoorMan.invokeMethod(method, mNotificationManager, mode, conditionId, reason);
    }

    @Override
    public void updateNotificationChannelForPackage(String pkg, int uid, NotificationChannel channel) {
        Method m1 =
                TranDoorMan.getMethod(
                        NotificationManager.class,
                        "getService",
                        new Class[] {});
        // getService is static, so the receiver is null; the service object it returns is used
        // below in place of mNotificationManager.
        Object iNotificationManager = TranDoorMan.invokeMethod(m1, null);

        Method method =
                TranDoorMan.getMethod(iNotificationManager.getClass(),
                        "updateNotificationChannelForPackage",
                        new Class[] {String.class, int.class, NotificationChannel.class});
        // The lookup uses the runtime class of that service object, and pkg, uid and channel are
        // forwarded unchanged.
        TranDoorMan.invokeMethod(method, iNotificationManager, pkg, uid, channel);

    }

}
