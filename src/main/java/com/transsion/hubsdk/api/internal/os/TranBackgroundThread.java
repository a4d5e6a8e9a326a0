/*
 * Supplies the Handler of a background thread through an adapter picked by
 * TranVersion.isIntegratedThubCore. Unlike the static wrappers, the backend objects here are
 * cached in instance fields. Each TranBackgroundThread therefore creates its own adapter on first
 * use.
 */
package com.transsion.hubsdk.api.internal.os;

import android.os.Handler;

import com.transsion.hubsdk.aosp.internal.os.TranAospBackgroundThread;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.internal.os.TranThubBackgroundThread;
import com.transsion.hubsdk.interfaces.internal.os.ITranBackgroundThreadAdapter;

public class TranBackgroundThread {

    private static final String TAG = "TranBackgroundThread";

    private TranThubBackgroundThread mThubService;
    private TranAospBackgroundThread mAospService ;

    /**
     * Returns the Thub-core or AOSP backend for feature_version, creating it lazily and reusing it
     * on later calls from this instance.
     */
    public ITranBackgroundThreadAdapter getService(String feature_version){
        if (TranVersion.isIntegratedThubCore(feature_version)) {
            if(mThubService == null ){
                mThubService = new TranThubBackgroundThread();
            }
            return mThubService;
        } else {
            if(mAospService == null ){
                mAospService = new TranAospBackgroundThread();
            }
            return mAospService;
        }
    }

    /**
     * Get the handler of background thread.
     */
    @TranLevel(level = 0)
    public Handler getHandler() {
        // The Handler comes straight from the adapter. This class creates no thread or Looper
        // itself.
        return getService("33111").getHandler();
    }

}
