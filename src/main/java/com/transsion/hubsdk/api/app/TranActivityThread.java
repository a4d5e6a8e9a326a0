/*
 * Chooses between a THub-core and an AOSP implementation of ITranActivityThreadAdapter, using a
 * version string passed to getService. Each implementation is created once and cached in its
 * field. getApplication shares the AOSP field with getService.
 */
package com.transsion.hubsdk.api.app;

import android.app.Application;

import com.transsion.hubsdk.aosp.app.TranAospActivityThread;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.app.TranThubActivityThread;
import com.transsion.hubsdk.interfaces.app.ITranActivityThreadAdapter;

public class TranActivityThread {
    private static final String TAG = TranActivityThread.class.getSimpleName();
    private TranThubActivityThread mThubService;
    private TranAospActivityThread mAospService;

    /**
     * Always uses the AOSP implementation, without consulting TranVersion. It creates mAospService
     * if needed, so a later AOSP-routed getService call reuses the same instance.
     */
    public Application getApplication() {
        if (mAospService == null) {
            mAospService = new TranAospActivityThread();
        }
        return mAospService.getApplication();
    }

    public ITranActivityThreadAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubActivityThread");
            if (mThubService == null) {
                mThubService = new TranThubActivityThread();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospActivityThread");
            if (mAospService == null) {
                mAospService = new TranAospActivityThread();
            }
            return mAospService;
        }
    }
}
