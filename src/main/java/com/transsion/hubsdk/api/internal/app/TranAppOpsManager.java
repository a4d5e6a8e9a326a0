/*
 * Lists app-ops entries, reads their modes and sets a mode through an adapter picked by
 * TranVersion.isIntegratedThubCore. The three read methods all check one version string and
 * setMode checks another, so reads and writes can be served by different backends. Each backend
 * object is built lazily and then kept in an instance field.
 */
package com.transsion.hubsdk.api.internal.app;

import com.transsion.hubsdk.aosp.internal.app.TranAospAppOpsService;
import com.transsion.hubsdk.common.exception.TranThubIncompatibleException;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.internal.app.TranThubAppOpsService;
import com.transsion.hubsdk.interfaces.internal.app.ITranAppOpsServiceAdapter;

import java.util.List;

public class TranAppOpsManager {

    private static final String TAG = "TranAppOpsManager";

    public static final int OP_GET_USAGE_STATS = 43;
    public static final int OP_LOADER_USAGE_STATS = 95;
    private TranThubAppOpsService mThubService;
    private TranAospAppOpsService mAospService;

    /**
     * Declares TranThubIncompatibleException, as getOpsMode does, so callers must handle it.
     * getOpsForPackage checks the same version string but declares no checked exception.
     */
    public List<TranOpEntry> getOps(TranPackageOps packageOps) throws TranThubIncompatibleException{
        return getService("33161").getOps(packageOps);
    }

    public List<TranPackageOps> getOpsForPackage(int uid, String packageName, int[] ops){
        return getService("33161").getOpsForPackage(uid,packageName,ops);
    }

    public int getOpsMode(TranOpEntry opEntry) throws TranThubIncompatibleException{
        return getService("33161").getOpsMode(opEntry);
    }

    /**
     * Picks the Thub-core backend when the check passes for feature_version and the AOSP backend
     * otherwise, creating either one only on its first request.
     */
    public ITranAppOpsServiceAdapter getService(String feature_version){
        if (TranVersion.isIntegratedThubCore(feature_version)) {
            if(mThubService == null ){
                mThubService = new TranThubAppOpsService();
            }
            return mThubService;
        } else {
            if(mAospService == null ){
                mAospService = new TranAospAppOpsService();
            }
            return mAospService;
        }
    }

    /**
     * Uses a different version string from the read methods, so the backend that applies a mode
     * may differ from the one that reports it.
     */
    public void setMode(int code, int uid, String packageName, int mode){
        getService("33131").setMode(code,uid,packageName,mode);
    }


}
