package com.transsion.hubsdk.interfaces.content.res;

/**
 * Controls an asynchronous drawable cache.
 */
public interface ITranAsyncDrawableCacheAdapter {
    /**
     * Clear cached bitmap.
     *
     * @hide
     */
    void clearCacheBitmap();
}
