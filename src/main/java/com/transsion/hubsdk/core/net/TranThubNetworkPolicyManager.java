/*
 * Sets and reads the background data restriction through the "netpolicy" binder service. The
 * constructor binds it into a static field shared across instances. Both calls go through
 * TranTimeOutOrExceptionExecute with a null check on that field. A missing service makes the
 * setter do nothing and the getter report false.
 */
package com.transsion.hubsdk.core.net;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.interfaces.net.ITranNetworkPolicyManagerAdapter;
import com.transsion.hubsdk.net.ITranNetworkPolicyManager;

/**
 * Background data restriction through the OS core's "netpolicy" service; without the service
 * nothing changes and the restriction reads false.
 */
public class TranThubNetworkPolicyManager implements ITranNetworkPolicyManagerAdapter {
    private static final String SERVICE = "netpolicy";
    /**
     * Shared by all instances and overwritten by each constructor's lookup.
     */
    private static ITranNetworkPolicyManager mService;

    public TranThubNetworkPolicyManager() {
        new TranTimeOutOrExceptionExecute<String>().exceptionRun(() -> {
            mService = ITranNetworkPolicyManager.Stub.asInterface(TranServiceManager.getServiceIBinder(SERVICE));
            return null;
        }, SERVICE);
    }

    @Override
    public void setRestrictBackground(boolean restrictBackground) {
        // The void call runs as a task returning null so it fits the wrapper's generic result
        // type.
        new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            if (mService != null) {
                mService.setRestrictBackground(restrictBackground);
            }
            return null;
        }, SERVICE);
    }

    @Override
    public boolean getRestrictBackground() {
        Boolean result = new TranTimeOutOrExceptionExecute<Boolean>().timeOutAndExceptionRun(
                () -> mService != null && mService.getRestrictBackground(), SERVICE);
        // A null from the wrapper reads as not restricted instead of failing on unboxing.
        return result != null && result;
    }
}
