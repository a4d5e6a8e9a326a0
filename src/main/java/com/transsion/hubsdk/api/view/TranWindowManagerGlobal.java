/*
 * Forwards window-manager-global requests to one of two adapter implementations, chosen on each
 * call by whether TranVersion.isIntegratedThubCore accepts a version string. Each implementation
 * is created lazily the first time its branch is taken and is then reused from its field.
 */
package com.transsion.hubsdk.api.view;

import android.os.IBinder;

import com.transsion.hubsdk.aosp.view.TranAospWindowManagerGlobal;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.view.TranThubWindowManagerGlobal;
import com.transsion.hubsdk.interfaces.view.ITranWindowManagerGlobalAdapter;

/**
 * @hide
 */
public class TranWindowManagerGlobal {


    private static final String TAG = TranWindowManagerGlobal.class.getSimpleName();
    private TranAospWindowManagerGlobal mAospService;
    private TranThubWindowManagerGlobal mThubService;

    public ITranWindowManagerGlobalAdapter getService(String version) {
        if(TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubToastPresenter");
            if (mThubService == null) {
                mThubService = new TranThubWindowManagerGlobal();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospToastPresenter");
            if (mAospService == null) {
                mAospService = new TranAospWindowManagerGlobal();
            }
            return mAospService;
        }
    }


    /**
     * The fixed version string picks the adapter, and the arguments are passed to it unchanged. No
     * null check is done at this layer.
     */
    public void closeAll(IBinder who, String packageName, String viewName) {
        getService("33181").closeAll(who, packageName, viewName);
    }
}
