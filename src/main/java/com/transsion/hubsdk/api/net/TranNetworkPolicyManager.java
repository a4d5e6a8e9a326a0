/*
 * Reads and sets the background-data restriction through one of two
 * ITranNetworkPolicyManagerAdapter backends, chosen per call by getService from the ability string
 * passed. Each backend is created the first time it is chosen and kept for later calls; the getter
 * and the setter pass different ability strings, so they can reach different backends.
 */
package com.transsion.hubsdk.api.net;

import com.transsion.hubsdk.aosp.net.TranAospNetworkPolicyManager;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.net.TranThubNetworkPolicyManager;
import com.transsion.hubsdk.interfaces.net.ITranNetworkPolicyManagerAdapter;

public class TranNetworkPolicyManager {
    private static final String TAG = "TranNetworkPolicyManager";

    private TranThubNetworkPolicyManager mThubService;
    private TranAospNetworkPolicyManager mAospService;

    public boolean getRestrictBackground() {
        return getService("33181").getRestrictBackground();
    }

    /**
     * The ability decides the backend on each call: integrated per TranVersion gives the Thub
     * backend, otherwise the AOSP one, each built once when first needed.
     */
    public ITranNetworkPolicyManagerAdapter getService(String ability){

        if(TranVersion.isIntegratedThubCore(ability)) {
            if (mThubService == null) {
                mThubService = new TranThubNetworkPolicyManager();
            }
            return mThubService;
        }else {
            if (mAospService == null) {
                mAospService = new TranAospNetworkPolicyManager();
            }
            return mAospService;
        }
    }

    @TranLevel(level = 2)
    public void setRestrictBackground(boolean restrictBackground) {
        getService("33121").setRestrictBackground(restrictBackground);
    }
}
