/*
 * Reads integer core settings through an ITranAppGlobals implementation. getService picks the
 * THub-core or the AOSP version from TranVersion's answer for a version string, creating each one
 * once and caching it.
 */
package com.transsion.hubsdk.api.app;

import com.transsion.hubsdk.aosp.app.TranAospAppGlobals;
import com.transsion.hubsdk.api.widget.TranToastPresenter;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.app.TranThubAppGlobals;
import com.transsion.hubsdk.interfaces.app.ITranAppGlobals;

public class TranAppGlobals {
    private static final String TAG = TranToastPresenter.class.getSimpleName();
    private TranThubAppGlobals mThubService;
    private TranAospAppGlobals mAospService;

    /**
     * The key and default are passed through unchanged, so the adapter decides what is returned
     * when the key is absent.
     */
    public int getIntCoreSetting(String key, int defaultValue) {
        return getService("33181").getIntCoreSetting(key, defaultValue);
    }

    public ITranAppGlobals getService(String version) {
        // The branch is re-evaluated on every call, and each branch logs which implementation it
        // returns.
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubAppGlobals");
            if (mThubService == null) {
                mThubService = new TranThubAppGlobals();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospAppGlobals");
            if (mAospService == null) {
                mAospService = new TranAospAppGlobals();
            }
            return mAospService;
        }
    }
}
