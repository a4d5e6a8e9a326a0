/*
 * Answers classification questions about an ApplicationInfo (product, system app, system_ext,
 * platform signature) through a remote service that the constructor looks up once by name. Every
 * query follows the same pattern: start from false, ask the service only if the lookup produced an
 * interface, turn a RemoteException into a log line, then log and return the result.
 */
package com.transsion.hubsdk.core.content.pm;

import android.content.pm.ApplicationInfo;
import android.os.RemoteException;

import androidx.annotation.VisibleForTesting;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.content.pm.ITranApplicationInfoManager;
import com.transsion.hubsdk.interfaces.content.pm.ITranApplicationInfoManagerAdapter;

public class TranThubApplicationInfo implements ITranApplicationInfoManagerAdapter {
    private static final String TAG = TranThubApplicationInfo.class.getSimpleName();
    /**
     * Stays null when the lookup yields no binder; each query then returns false without any
     * remote call.
     */
    private ITranApplicationInfoManager mService = null;

    public TranThubApplicationInfo() {
        mService = ITranApplicationInfoManager.Stub.asInterface(
                TranServiceManager.getServiceIBinder("application_info"));
    }

    @Override
    public boolean isProduct(ApplicationInfo app) {
        boolean ret = false;
        // A RemoteException leaves ret at false, so a failed call looks the same to the caller as
        // a negative answer.
        try {
            if (mService != null) {
                ret = mService.isProduct(app);
            }
        } catch (RemoteException e) {
            TranSdkLog.i(TAG, "isProduct exception:" + e);
        }
        TranSdkLog.i(TAG, "isProduct res:" + ret);
        return ret;
    }

    @Override
    public boolean isSystemApp(ApplicationInfo app) {
        boolean ret = false;
        try {
            if (mService != null) {
                ret = mService.isSystemApp(app);
            }
        } catch (RemoteException e) {
            TranSdkLog.i(TAG, "isSystemApp exception:" + e);
        }
        TranSdkLog.i(TAG, "isSystemApp res:" + ret);
        return ret;
    }

    @Override
    public boolean isSystemExt(ApplicationInfo app) {
        boolean ret = false;
        try {
            if (mService != null) {
                ret = mService.isSystemExt(app);
            }
        } catch (RemoteException e) {
            TranSdkLog.i(TAG, "isSystemExt exception:" + e);
        }
        TranSdkLog.i(TAG, "isSystemExt res:" + ret);
        return ret;
    }

    @Override
    public boolean isSignedWithPlatformKey(ApplicationInfo app) {
        boolean ret = false;
        try {
            if (mService != null) {
                ret = mService.isSignedWithPlatformKey(app);
            }
        } catch (RemoteException e) {
            TranSdkLog.i(TAG, "isSignedWithPlatformKey exception:" + e);
        }
        TranSdkLog.i(TAG, "isSignedWithPlatformKey res:" + ret);
        return ret;
    }

    /**
     * Replaces the looked-up service, for example with a test double; passing null makes every
     * query return false.
     */
    @VisibleForTesting
    public void setService(ITranApplicationInfoManager service) {
        this.mService = service;
    }
}
