/*
 * Forwards role-holder changes to a role adapter chosen on each call by getService, where
 * TranVersion decides from a fixed version string whether the Thub core implementation or the AOSP
 * one is used. Each implementation is built lazily on first use and kept in its field, so repeated
 * calls on one instance reuse it. The two controller methods return the adapter's boolean result
 * unchanged, while addRoleHolderAsUser returns nothing.
 */
package com.transsion.hubsdk.api.app.role;

import com.transsion.hubsdk.aosp.app.role.TranAospRoleManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.app.role.TranThubRoleManager;
import com.transsion.hubsdk.interfaces.app.role.ITranRoleManagerAdapter;

public class TranRoleManager {

    private static final String TAG = TranRoleManager.class.getSimpleName();

    /**
     * Logs which implementation was selected on every call, including cache hits.
     */
    public ITranRoleManagerAdapter getService(String version) {
        if(TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubRoleManager");
            if(mThubService == null) {
                mThubService = new TranThubRoleManager();
            }
            return mThubService;
        }else {
            TranSdkLog.i(TAG, "TranAospRoleManager");
            if(mAospService == null) {
                mAospService = new TranAospRoleManager();
            }
            return mAospService;
        }
    }

    private TranThubRoleManager mThubService;
    private TranAospRoleManager mAospService;

    public boolean removeRoleHolderFromController(String role, String packageName) {
        return getService("33151").
                removeRoleHolderFromController(role, packageName);
    }

    public void addRoleHolderAsUser(String roleName, String packageName, int flags, int userId) {
        getService("33111").
                addRoleHolderAsUser(roleName, packageName, userId, flags);
    }

    public boolean addRoleHolderFromController(String roleName, String packageName) {
        return getService("33151").
                addRoleHolderFromController(roleName,packageName);
    }
}
