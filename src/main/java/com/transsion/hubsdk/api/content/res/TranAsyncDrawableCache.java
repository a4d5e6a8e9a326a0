/*
 * Forwards a request to clear cached bitmaps to one of two backend adapters, choosing the backend
 * on every call by passing a function code to TranVersion.isIntegratedThubCore.
 */
package com.transsion.hubsdk.api.content.res;

import com.transsion.hubsdk.aosp.content.res.TranAospAsyncDrawableCache;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.content.res.TranThubAsyncDrawableCache;
import com.transsion.hubsdk.interfaces.content.res.ITranAsyncDrawableCacheAdapter;

public class TranAsyncDrawableCache {
    private TranThubAsyncDrawableCache mThubService;
    private TranAospAsyncDrawableCache mAospService;

    public TranAsyncDrawableCache() {
    }

    /**
     * Each branch creates its backend only on first use and returns that same instance afterwards;
     * if the check answers differently across calls, both instances stay held.
     */
    public ITranAsyncDrawableCacheAdapter getService(String functionCode) {
        if (TranVersion.isIntegratedThubCore(functionCode)) {
            if (mThubService == null) {
                mThubService = new TranThubAsyncDrawableCache();
            }
            return mThubService;
        } else {
            if (mAospService == null) {
                mAospService = new TranAospAsyncDrawableCache();
            }
            return mAospService;
        }
    }

    /**
     * Clears the cached bitmaps.
     * {@hide}
     */
    public void clearCacheBitmap() {
        getService("33141").clearCacheBitmap();
    }
}
