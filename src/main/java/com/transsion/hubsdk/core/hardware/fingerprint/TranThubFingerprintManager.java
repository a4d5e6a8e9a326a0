/*
 * Passes fingerprint queries to a remote service looked up under the name "fingerprint" and
 * converts its results into SDK types. Most calls run the binder call inside a
 * TranTimeOutOrExceptionExecute lambda tagged "fingerprint" and log the value it returns.
 * setMyClientVisible instead calls the service directly and catches RemoteException itself. Every
 * service call first checks mService, which the constructor fills and setService can replace, so a
 * missing service gives null, 0 or no action rather than an exception. getBiometricId is the one
 * method that does not touch the service.
 */
package com.transsion.hubsdk.core.hardware.fingerprint;

import android.hardware.fingerprint.FingerprintManager;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.VisibleForTesting;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.aosp.hardware.fingerprint.TranAospFingerprintManager;
import com.transsion.hubsdk.api.hardware.fingerprint.TranFingerprintInfo;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.hardware.fingerprint.ITranFingerprintService;
import com.transsion.hubsdk.hardware.fingerprint.TranFingerprint;
import com.transsion.hubsdk.interfaces.hardware.fingerprint.ITranFingerprintManagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TranThubFingerprintManager implements ITranFingerprintManagerAdapter {
    private static final String TAG = "TranThubFingerprintManager";

    private ITranFingerprintService mService;

    public TranThubFingerprintManager() {
        mService = ITranFingerprintService.Stub.asInterface(TranServiceManager.getServiceIBinder("fingerprint"));
    }

    @Override
    public String getAppPackagename(final int uid) {
        // The lambda yields null when no service is bound; whatever the executor returns is logged
        // and passed back unchanged.
        String packageName = new TranTimeOutOrExceptionExecute<String>()
                .timeOutAndExceptionRun(() -> {
                    if (mService != null) {
                        return mService.getAppPackagename(uid);
                    }
                    return null;
                }, "fingerprint");
        TranSdkLog.i(TAG, "getAppPackagename packageName: " + packageName);
        return packageName;
    }

    @Override
    public int getAppUserId(final int uid) {
        // With no service bound, the lambda yields user id 0.
        int userId = new TranTimeOutOrExceptionExecute<Integer>()
                .timeOutAndExceptionRun(() -> {
                    if (mService != null) {
                        return mService.getAppUserId(uid);
                    }
                    return 0;
                }, "fingerprint");
        TranSdkLog.i(TAG, "getAppUserId userId: " + userId);
        return userId;
    }

    @Override
    public int getBiometricId(final FingerprintManager.AuthenticationResult result) {

        // Reads the id from the framework result through a new TranAospFingerprintManager on each
        // call, independent of mService.
        return new TranAospFingerprintManager().getBiometricId(result);
    }

    @Override
    public List<TranFingerprintInfo> getEnrolledFingerprints(final int userId) {
        List<TranFingerprint> tranFingerprints = new TranTimeOutOrExceptionExecute<List<TranFingerprint>>()
                .timeOutAndExceptionRun(() -> {
            if (mService != null) {
                return  mService.getEnrolledFingerprints(userId);
            }
            return null;
        }, "fingerprint");
        TranSdkLog.i(TAG, "getEnrolledFingerprints tranFingerprints: " + tranFingerprints);
        // A null list is passed on as null rather than as an empty list; an empty list from the
        // service yields an empty result.
        if (tranFingerprints == null) {
            return null;
        }
        List<TranFingerprintInfo> fingerprintInfos = new ArrayList<>();
        // Each TranFingerprint is copied field by field into a new TranFingerprintInfo, keeping
        // the service's order; for example, two enrolled prints give a two-element list.
        for (TranFingerprint fingerprint : tranFingerprints) {
            TranFingerprintInfo fingerprintInfo = new TranFingerprintInfo();
            fingerprintInfo.setUserId(fingerprint.getUserId());
            fingerprintInfo.setName(fingerprint.getName());
            fingerprintInfo.setAppPkgName(fingerprint.getAppPkgName());
            fingerprintInfo.setDeviceId(fingerprint.getDeviceId());
            fingerprintInfo.setGroupId(fingerprint.getGroupId());
            fingerprintInfo.setBiometricId(fingerprint.getBiometricId());
            fingerprintInfos.add(fingerprintInfo);
        }
        return fingerprintInfos;
    }

    @Override
    public void setAppAndUserIdForBiometrics(final int uid, final String packageName, final int userId) {
        new TranTimeOutOrExceptionExecute<Integer>()
                .timeOutAndExceptionRun(() -> {
            if (mService != null) {
                mService.setAppAndUserIdForBiometrics(uid, packageName, userId);
            }
            // The lambda returns null only because it must produce a value of the executor's type;
            // this call has no result.
            return null;
        }, "fingerprint");
        TranSdkLog.i(TAG, "getAppUserId.");
    }

    @Override
    public void setMyClientVisible(String packageName, boolean visible) {
        // Unlike the other service calls, this one skips the executor, so a RemoteException is
        // only logged and the method returns normally.
        if (mService == null) {
            return;
        }
        try {
            mService.setMyClientVisible(packageName, visible);
        } catch (RemoteException e) {
            Log.e(TAG, "setMyClientVisible: ", e);
        }
    }

    @VisibleForTesting
    public void setService(ITranFingerprintService service) {
        this.mService = service;
    }
}
