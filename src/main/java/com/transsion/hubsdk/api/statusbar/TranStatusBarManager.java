/*
 * Routes status bar requests to a Thub or AOSP backend behind ITranStatusBarManagerAdapter:
 * collapsing panels, disabling features, setting icons and their visibility, and showing the
 * pinning escape toast. Each public method hands getService its own feature code, so different
 * methods of the same object can be served by different backends. The two icon methods share one
 * code, so the same check decides both. Backends are created on first use and cached in fields.
 */
package com.transsion.hubsdk.api.statusbar;

import com.transsion.hubsdk.aosp.statusbar.TranAospStatusBarManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.statusbar.TranThubStatusBarManager;
import com.transsion.hubsdk.interfaces.statusbar.ITranStatusBarManagerAdapter;

public class TranStatusBarManager {
    private static final String TAG = TranStatusBarManager.class.getSimpleName();
    private TranAospStatusBarManager mAospService;
    private TranThubStatusBarManager mThubService;

     public void collapsePanels() {
        getService("33151").collapsePanels();
    }

    public void disable(int what) {
        getService("33111").disable(what);
    }

    public void setIcon(String slot, int iconId, int iconLevel, String contentDescription) {
        getService("33161").setIcon(slot,iconId,iconLevel,contentDescription);
    }

    public void showPinningEscapeToast() {
        getService("33171").showPinningEscapeToast();
    }


    public void setIconVisibility(String slot, boolean visible) {
        getService("33161").setIconVisibility(slot,visible);
    }


    /**
     * Unlike the AOSP branch, the Thub branch writes no log line before returning its cached
     * backend.
     */
    public ITranStatusBarManagerAdapter getService(String fetureCode) {
        if (TranVersion.isIntegratedThubCore(fetureCode)) {
            if (mThubService == null) {
                mThubService = new TranThubStatusBarManager();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospStatusBarManager");
            if (mAospService == null) {
                mAospService = new TranAospStatusBarManager();
            }
            return mAospService;
        }
    }


}
