/*
 * Adapts the appm service for SDK callers, passing policy version queries, client notifications,
 * events and callback registration to a binder looked up under the name "appm_service". Every
 * remote step, including the lookup in the constructor, runs inside a
 * TranTimeOutOrExceptionExecute helper tagged with that name. The binder is held in a static
 * field, so all instances share it and each new constructor or setService call replaces it. When
 * it is null, getPolicyVersion gives "unkown" and the other calls do nothing, while callback
 * bookkeeping is left to TranThubAppmCallbackWrapper.
 */
package com.transsion.hubsdk.core.appm;

import android.os.RemoteException;

import androidx.annotation.VisibleForTesting;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.api.appm.ITranAppmCallbackWrapper;
import com.transsion.hubsdk.appm.ITranAppmManager;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.interfaces.appm.ITranAppmServiceManagerAdapter;

public class TranThubAppmServiceManager implements ITranAppmServiceManagerAdapter {
    private static final String TAG = TranThubAppmServiceManager.class.getSimpleName();
    private static ITranAppmManager mService;

    public TranThubAppmServiceManager() {
        new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(
            () -> {
                // Only the assignment to the static field matters here, so the lambda returns
                // null.
                mService = ITranAppmManager.Stub.asInterface(TranServiceManager.getServiceIBinder("appm_service"));
                return null;
            },
            "appm_service");

    }

    @Override
    public String getPolicyVersion(String policyId) {
        // The literal "unkown" is returned only when no binder is held; any result on timeout or
        // exception comes from the helper.
        return new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(
            () -> mService != null ? mService.getPolicyVersion(policyId) : "unkown",
            "appm_service");
    }

    @Override
    public void notifyClient(String policyId, String param) {
        new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(
            () -> {
                if (mService != null) {
                    mService.notifyClient(policyId, param);
                }
                return null;
            },
            "appm_service");
    }

    @Override
    public void registerAppmCallback(ITranAppmCallbackWrapper callback) {
        new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(
            () -> {
                if (mService != null) {
                    // The current binder is passed so the wrapper registers its own stub with it;
                    // the wrapper's list is static, so pairs outlive this adapter instance.
                    TranThubAppmCallbackWrapper.registerAppmCallback(mService, callback);
                }
                return null;
            },
            "appm_service");
    }

    @Override
    public void sendEvent(String event, String params) {
        new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(
            () -> {
                if (mService != null) {
                    mService.sendEvent(event, params);
                }
                return null;
            },
            "appm_service");
    }

    @VisibleForTesting
    public void setService(ITranAppmManager service) {
        // Because the field is static, this swaps the binder for every instance, not just this
        // one.
        mService = service;
    }

    @Override
    public void unregisterAppmCallback(ITranAppmCallbackWrapper callback) {
        new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(
            () -> {
                if (mService != null) {
                    TranThubAppmCallbackWrapper.unregisterAppmCallback(mService, callback);
                }
                return null;
            },
            "appm_service");
    }
}
