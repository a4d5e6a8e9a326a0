/*
 * Reads and writes data by file name through an ITranNvramServiceAdapter chosen by
 * TranVersion.isIntegratedThubCore. The Thub or Aosp implementation is created on the first call
 * for its branch, logged on each selection, and then reused from a field. Both methods pass the
 * same version code, so they reach the same adapter.
 */
package com.transsion.hubsdk.api.os;

import com.transsion.hubsdk.aosp.os.TranAospNvramManager;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.os.TranThubNvramManager;
import com.transsion.hubsdk.interfaces.os.ITranNvramServiceAdapter;

import java.util.List;

public class TranNvramManager {

    private static final String TAG = TranNvramManager.class.getSimpleName();

    private TranThubNvramManager mThubService;
    private TranAospNvramManager mAospService;

    public ITranNvramServiceAdapter getService(String versionCode) {
        ITranNvramServiceAdapter nvram;
        if (TranVersion.isIntegratedThubCore(versionCode)) {
            TranSdkLog.i(TAG, "TranThubNvramManager");
            if (mThubService == null) {
                mThubService = new TranThubNvramManager();
            }
            nvram = mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospNvramManager");
            if (mAospService == null) {
                mAospService = new TranAospNvramManager();
            }
            nvram = mAospService;
        }
        return nvram;
    }

    /**
     * name and length go to the adapter unchanged. The returned String is whatever the adapter
     * gives, so its format and any length limit are set there.
     */
    @TranLevel(level = 2)
    public String readFileByName(String name, int length) {
        return getService("33111").readFileByName(name, length);
    }

    @TranLevel(level = 2)
    public byte writeFileByNamevec(String name, int len, List buffer) {
        return getService("33111").writeFileByNamevec(name, len, buffer);
    }
}
