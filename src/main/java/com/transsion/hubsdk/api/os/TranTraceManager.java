/*
 * Sends trace begin and end calls to one of two backend adapters, chosen on each call by
 * TranVersion.isIntegratedThubCore for a fixed version string. getService builds each backend on
 * first use and keeps it in its own field, so later calls reuse that instance, and both trace
 * methods reach their backend only through getService.
 */
package com.transsion.hubsdk.api.os;

import com.transsion.hubsdk.aosp.os.TranAospTraceManager;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.os.TranThubTraceManager;
import com.transsion.hubsdk.interfaces.os.ITranTraceManagerAdapter;

public class TranTraceManager {
    private static final String TAG = "TranTraceManager";

    private TranAospTraceManager mAospService;
    private TranThubTraceManager mThubService;

    /**
     * Logs which backend it picked on every call, then returns it as the shared
     * ITranTraceManagerAdapter interface so callers never depend on a concrete backend.
     */
    public ITranTraceManagerAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubTraceManager");
            if (mThubService == null) {
                mThubService = new TranThubTraceManager();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospTraceManager");
            if (mAospService == null) {
                mAospService = new TranAospTraceManager();
            }
            return mAospService;
        }
    }

    @TranLevel(level = 1)
    public void traceBegin(long traceTag, String methodName) {
        // traceBegin and traceEnd pass the same version string, so both always reach the same
        // backend instance.
        getService("33101")
                .traceBegin(traceTag, methodName);
    }

    @TranLevel(level = 1)
    public void traceEnd(long traceTag) {
        getService("33101")
                .traceEnd(traceTag);
    }
}
