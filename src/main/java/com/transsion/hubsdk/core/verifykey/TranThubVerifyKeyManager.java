/*
 * Asks the "verify_key" system service whether the calling app passes verification, sending its
 * package name, signing-certificate SHA-1 and the app key read from its manifest meta-data. Every
 * local failure path (no service, no context, package lookup failure or remote failure) returns
 * RESULT_ERROR_APP_NOT_VERIFY. Otherwise the service's own integer result is returned unchanged.
 */
package com.transsion.hubsdk.core.verifykey;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.VisibleForTesting;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.verifykey.ITranVerifyKeyManagerAdapter;
import com.transsion.hubsdk.util.TranSignUtils;
import com.transsion.hubsdk.verifykey.ITranVerifyKeyManager;

public class TranThubVerifyKeyManager implements ITranVerifyKeyManagerAdapter{
    /**
     * Static, so every constructor call re-fetches the binder and replaces the service seen by all
     * instances; setService swaps it in tests.
     */
    private static ITranVerifyKeyManager sService;
    private static final String TAG = TranThubVerifyKeyManager.class.getSimpleName();
    public static final int RESULT_ERROR_APP_NOT_VERIFY = -8;
    /**
     * One Binder object shared by every verify call in this process, passed as the first argument
     * to the service.
     */
    private static Binder sBinder = new Binder();

    public TranThubVerifyKeyManager() {
        sService = ITranVerifyKeyManager.Stub.asInterface(
                TranServiceManager.getServiceIBinder("verify_key"));
    }

    @VisibleForTesting
    public static void setService(ITranVerifyKeyManager service) {
        sService = service;
    }

    public int verify(Context cxt) {
        if (sService == null || cxt == null) {
            TranSdkLog.w(TAG, "service or context  is null");
            return RESULT_ERROR_APP_NOT_VERIFY;
        }
        String packageName = cxt.getPackageName();
        String certSHA1 = TranSignUtils.getCertSHA1(cxt);
        String appkey = null;
        try {
            PackageManager pManager = cxt.getPackageManager();
            ApplicationInfo appInfo = pManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle data = appInfo.metaData;
            // Without meta-data the service is still asked, with appkey left null, rather than
            // failing locally.
            if (data == null) {
                TranSdkLog.w(TAG, "AppKey is null");
                return sService.verify(sBinder, appkey, packageName, certSHA1);
            }
            // Example: an app whose meta-data has no "com.transsion.appkey" entry gets null from
            // getString and is verified with a null key, just like the no-meta-data case.
            appkey = data.getString("com.transsion.appkey");
            return sService.verify(sBinder, appkey, packageName, certSHA1);
        } catch (PackageManager.NameNotFoundException | RemoteException e) {
            TranSdkLog.e(TAG, "TranVerifyKeyManager verify Exception:" + e);
            return RESULT_ERROR_APP_NOT_VERIFY;
        }
    }
}
