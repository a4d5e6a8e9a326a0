/*
 * Wraps one NotificationListenerService, given in the constructor, and forwards registration as a
 * system service to an adapter selected by TranVersion.isIntegratedThubCore. The adapter for a
 * branch is created on the first getService call for that branch and receives the wrapped service
 * at that point; later calls reuse it. Register and unregister pass the same version code, so both
 * reach the same adapter object.
 */
package com.transsion.hubsdk.api.notification;

import android.content.ComponentName;
import android.content.Context;
import android.service.notification.NotificationListenerService;

import com.transsion.hubsdk.aosp.notification.TranAospNotificationListenerService;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.notification.TranThubNotificationListenerService;
import com.transsion.hubsdk.interfaces.notification.ITranNotificationListenerServiceAdapter;

public class TranNotificationListenerService {

    private static final String TAG = "TranNotificationListenerService";
    private NotificationListenerService mListenerService;

    private TranThubNotificationListenerService mThubService;
    private TranAospNotificationListenerService mAospService;

    public ITranNotificationListenerServiceAdapter getService(String versionCode) {
        ITranNotificationListenerServiceAdapter notificationListenerService;

        if (TranVersion.isIntegratedThubCore(versionCode)) {
            if (mThubService == null) {
                // mListenerService is assigned only in the constructor, so the adapter is always
                // built with the service this wrapper was created for. A null service is passed on
                // as is.
                mThubService = new TranThubNotificationListenerService(mListenerService);
            }
            notificationListenerService = mThubService;
        } else {
            if (mAospService == null) {
                mAospService = new TranAospNotificationListenerService(mListenerService);
            }
            notificationListenerService = mAospService;
        }
        return notificationListenerService;
    }

    public TranNotificationListenerService(NotificationListenerService service) {
        mListenerService = service;
    }

    /**
     * context, componentName and currentUser are passed straight through, and this wrapper keeps
     * no record of whether registration succeeded.
     */
    public void registerAsSystemService(Context context, ComponentName componentName, int currentUser) {
        getService("33141").registerAsSystemService(context, componentName, currentUser);
    }

    public void unregisterAsSystemService() {
        getService("33141").unregisterAsSystemService();
    }

}
