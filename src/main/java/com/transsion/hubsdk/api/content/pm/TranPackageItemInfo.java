/*
 * Exposes loadSafeLabel for a PackageItemInfo by forwarding to an ITranPackageItemInfo adapter.
 * TranVersion.isIntegratedThubCore picks the adapter for the fixed version string "33161", and
 * each adapter is cached once created.
 */
package com.transsion.hubsdk.api.content.pm;

import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;

import com.transsion.hubsdk.aosp.content.pm.TranAospPackageItemInfo;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.content.pm.TranThubPackageItemInfo;
import com.transsion.hubsdk.interfaces.content.pm.ITranPackageItemInfo;

public class TranPackageItemInfo {
    private static final String TAG = TranPackageItemInfo.class.getSimpleName();

    private TranAospPackageItemInfo mAospService;
    private TranThubPackageItemInfo mThubService;

    /**
     * Logs the chosen branch, then returns that branch's adapter, building it lazily on first use
     * and reusing it on later calls to this instance.
     */
    public ITranPackageItemInfo getService(String version){
        if (TranVersion.isIntegratedThubCore(version)){
            TranSdkLog.i(TAG,"TranThubPackageItemInfo");
            if (mThubService == null) {
                mThubService = new TranThubPackageItemInfo();
            }
            return mThubService;
        }else {
            TranSdkLog.i(TAG,"TranAospPackageItemInfo");
            if(mAospService == null){
                mAospService = new TranAospPackageItemInfo();
            }
            return mAospService;
        }
    }

    /**
     * All four arguments, including the ellipsize width in dip and the flags, go to the adapter
     * unchanged; nothing is validated here.
     */
    public CharSequence loadSafeLabel(PackageItemInfo packageItemInfo, PackageManager pm, float ellipsizeDip, int flags) {
        return getService("33161").loadSafeLabel(packageItemInfo,pm,ellipsizeDip,flags);
    }
}
