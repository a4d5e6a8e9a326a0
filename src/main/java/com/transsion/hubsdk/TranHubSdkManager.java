/*
 * Process-wide SDK entry: getInstance lazily creates one instance, init stores and verifies the
 * application context, and getContext returns null until init has run.
 */
package com.transsion.hubsdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.transsion.hubsdk.api.verifykey.TranVerifyKeyManager;
import com.transsion.hubsdk.common.util.TranSdkLog;

public class TranHubSdkManager {

    private static final String TAG = "TranHubSdkManager";
    private static Context sContext = null;
    private static TranHubSdkManager sInstance = null;

    private TranHubSdkManager() {}

    public static Context getContext() {
        return sContext;
    }

    public static TranHubSdkManager getInstance() {
        if (null == sInstance) {
            sInstance = new TranHubSdkManager();
        }
        return sInstance;
    }

    public void init(@NonNull Context context) {
        // Keeping the application context stops a static field from holding an Activity alive; a
        // null argument throws NullPointerException here.
        sContext = context.getApplicationContext();
        TranVerifyKeyManager.verify(sContext);
        TranSdkLog.setLogLevel(0);
    }

}
