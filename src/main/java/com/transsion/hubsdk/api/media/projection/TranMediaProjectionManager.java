/*
 * Builds an Intent for media projection by forwarding a uid, package name, display id and
 * basic-mode flag to an adapter chosen via TranVersion.isIntegratedThubCore. The Thub and Aosp
 * delegates are created lazily and kept in instance fields.
 */
package com.transsion.hubsdk.api.media.projection;

import android.content.Intent;

import com.transsion.hubsdk.aosp.media.projection.TranAospMediaProjectionManager;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.media.projection.TranThubMediaProjectionManager;
import com.transsion.hubsdk.interfaces.media.projection.ITranMediaProjectionManagerAdapter;

public class TranMediaProjectionManager {

    private TranThubMediaProjectionManager mThubService;
    private TranAospMediaProjectionManager mAospService;

    public ITranMediaProjectionManagerAdapter getService(String stag) {
        if (TranVersion.isIntegratedThubCore(stag)) {

            if (mThubService == null) {
                mThubService = new TranThubMediaProjectionManager();
            }

            return mThubService;
        } else {
            if (mAospService == null) {
                mAospService = new TranAospMediaProjectionManager();
            }

            return mAospService;
        }
    }

    /**
     * All four arguments pass through unchanged, and the Intent is returned exactly as the adapter
     * produced it, with no check here.
     */
    public Intent getPutIBindIntent(int uid, String packageName, int displayId, boolean restoreBasicMode) {
        return getService("33141").getPutIBindIntent(uid, packageName, displayId, restoreBasicMode);
    }

}
