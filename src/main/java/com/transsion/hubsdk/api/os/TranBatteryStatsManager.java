/*
 * Fetches battery usage figures as a TranBatteryUsageStats through an
 * ITranBatteryStatsManagerAdapter chosen per call by TranVersion.isIntegratedThubCore. The Thub or
 * Aosp implementation is created on first use, logged each time it is selected, and kept in a
 * field for reuse.
 */
package com.transsion.hubsdk.api.os;

import com.transsion.hubsdk.aosp.os.TranAospBatteryStatsManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.os.TranThubBatteryStatsManager;
import com.transsion.hubsdk.interfaces.os.ITranBatteryStatsManagerAdapter;

public class TranBatteryStatsManager {

    private static final String TAG = TranBatteryStats.class.getSimpleName();

    private TranThubBatteryStatsManager mThubService;
    private TranAospBatteryStatsManager mAospService;

    public ITranBatteryStatsManagerAdapter getService(String versionCode) {
        ITranBatteryStatsManagerAdapter batteryStatsManagerService;

        if (TranVersion.isIntegratedThubCore(versionCode)) {
            TranSdkLog.i(TAG, "TranThubBatteryStatsManager");
            if (mThubService == null) {
                mThubService = new TranThubBatteryStatsManager();
            }
            batteryStatsManagerService = mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospBatteryStatsManager");
            if (mAospService == null) {
                mAospService = new TranAospBatteryStatsManager();
            }
            batteryStatsManagerService = mAospService;
        }

        return batteryStatsManagerService;
    }

    /**
     * The returned object comes from the adapter, and this manager keeps no copy of it, so its
     * public setter does not affect anything stored here.
     */
    public TranBatteryUsageStats getBatteryUsageStats() {
        return getService("33141").getBatteryUsageStats();
    }

}
