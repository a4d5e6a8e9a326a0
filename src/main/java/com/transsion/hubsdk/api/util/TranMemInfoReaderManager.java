/*
 * Reads memory figures through an ITranMemInfoReaderAdapter chosen by getService. It uses the Thub
 * core implementation when TranVersion reports the version string as integrated, otherwise the
 * AOSP one, with each cached per manager instance.
 */
package com.transsion.hubsdk.api.util;

import com.transsion.hubsdk.aosp.util.TranAospMemInfoReaderManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.util.TranThubMemInfoReaderManager;
import com.transsion.hubsdk.interfaces.util.ITranMemInfoReaderAdapter;

public class TranMemInfoReaderManager {
    private static final String TAG = TranMemInfoReaderManager.class.getSimpleName();
    private TranThubMemInfoReaderManager mThubService;
    private TranAospMemInfoReaderManager mAospService;

    /**
     * All three methods pass the same version string. Whenever TranVersion gives the same answer,
     * readMemInfo and the size getters of one manager therefore act on the same cached adapter
     * object.
     */
    public void readMemInfo() {
        getService("33111").readMemInfo();
    }

    public long getFreeSize() {
        return getService("33111").getFreeSize();
    }

    public long getCachedSize() {
        return getService("33111").getCachedSize();
    }

    public ITranMemInfoReaderAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubMemInfoReaderManager");
            mThubService = (mThubService == null ? new TranThubMemInfoReaderManager() : mThubService);
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospMemInfoReaderManager");
            mAospService = (mAospService == null ? new TranAospMemInfoReaderManager() : mAospService);
            return mAospService;
        }
    }
}
