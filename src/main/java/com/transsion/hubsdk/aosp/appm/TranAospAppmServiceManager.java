/*
 * Every method completes locally without contacting any service. The version query answers with
 * one fixed string whatever the policy name, and the other methods only write a warning to the
 * log. Nothing is stored, so registering keeps no reference to the callback and unregistering has
 * nothing to remove.
 */
package com.transsion.hubsdk.aosp.appm;

import com.transsion.hubsdk.api.appm.ITranAppmCallbackWrapper;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.appm.ITranAppmServiceManagerAdapter;

/**
 * A platform without the OS core has no appm service: no policy version is known, events go
 * nowhere and no callback is ever called.
 */
public class TranAospAppmServiceManager implements ITranAppmServiceManagerAdapter {
    private static final String TAG = TranAospAppmServiceManager.class.getSimpleName();

    @Override
    public String getPolicyVersion(String policyName) {
        return "unkown";
    }

    @Override
    public void sendEvent(String policyName, String info) {
        // Only the policy name is logged; info is dropped unread.
        TranSdkLog.w(TAG, "sendEvent: no appm service, dropped " + policyName);
    }

    @Override
    public void notifyClient(String policyName, String info) {
        TranSdkLog.w(TAG, "notifyClient: no appm service, dropped " + policyName);
    }

    @Override
    public void registerAppmCallback(ITranAppmCallbackWrapper callback) {
        TranSdkLog.w(TAG, "registerAppmCallback: no appm service");
    }

    @Override
    public void unregisterAppmCallback(ITranAppmCallbackWrapper callback) {
        TranSdkLog.w(TAG, "unregisterAppmCallback: no appm service");
    }
}
