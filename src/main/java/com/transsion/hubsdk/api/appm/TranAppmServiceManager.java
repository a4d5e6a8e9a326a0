/*
 * Passes app-management callback registration, event sending, client notification and
 * policy-version lookups to an adapter from getService, which TranVersion steers toward the Thub
 * core or the AOSP implementation. Every method passes the same version string, so all five go
 * through the same selection, and each adapter is created once per instance and then cached. Only
 * getPolicyVersion returns a value, and it hands back whatever the adapter gives it.
 */
package com.transsion.hubsdk.api.appm;

import com.transsion.hubsdk.aosp.appm.TranAospAppmServiceManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.appm.TranThubAppmServiceManager;
import com.transsion.hubsdk.interfaces.appm.ITranAppmServiceManagerAdapter;

public class TranAppmServiceManager {

    private static final String TAG = TranAppmServiceManager.class.getSimpleName();

    /**
     * Logs the chosen implementation on each call, including calls that reuse the cached one.
     */
    public ITranAppmServiceManagerAdapter getService(String version) {
        if(TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubAppmServiceManager");
            if (mThubService == null) {
                mThubService = new TranThubAppmServiceManager();
            }
            return mThubService;
        }else {
            TranSdkLog.i(TAG, "TranAospAppmServiceManager");
            if (mAospService == null) {
                mAospService = new TranAospAppmServiceManager();
            }
            return mAospService;
        }
    }
    private TranThubAppmServiceManager mThubService;
    private TranAospAppmServiceManager mAospService;

    public void registerAppmCallback(ITranAppmCallbackWrapper callback) {
        getService("33101").registerAppmCallback(callback);
    }

    public void unregisterAppmCallback(ITranAppmCallbackWrapper callback) {
        getService("33101").unregisterAppmCallback(callback);
    }

    public void sendEvent(String event, String msg) {
        getService("33101").sendEvent(event, msg);
    }

    public void notifyClient(String event, String msg) {
        getService("33101").notifyClient(event, msg);
    }

    public String getPolicyVersion(String policy) {
        return getService("33101").getPolicyVersion(policy);
    }
}
