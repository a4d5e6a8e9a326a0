/*
 * Reports a remaining-battery-time figure by forwarding to an ITranBatteryStatsAdapter. getService
 * picks the Thub or Aosp implementation with TranVersion.isIntegratedThubCore and logs the choice.
 * It creates that implementation once and reuses it from a field.
 */
package com.transsion.hubsdk.api.os;

import com.transsion.hubsdk.aosp.os.TranAospBatteryStats;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.os.TranThubBatteryStats;
import com.transsion.hubsdk.interfaces.os.ITranBatteryStatsAdapter;

public class TranBatteryStats {

    private static final String TAG = TranBatteryStats.class.getSimpleName();

    private TranThubBatteryStats mThubService;
    private TranAospBatteryStats mAospService;

    public ITranBatteryStatsAdapter getService(String versionCode) {
        ITranBatteryStatsAdapter batteryStatsService;

        if (TranVersion.isIntegratedThubCore(versionCode)) {
            TranSdkLog.i(TAG, "TranThubBatteryStats");
            if (mThubService == null) {
                mThubService = new TranThubBatteryStats();
            }
            batteryStatsService = mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospBatteryStats");
            if (mAospService == null) {
                mAospService = new TranAospBatteryStats();
            }
            batteryStatsService = mAospService;
        }

        return batteryStatsService;
    }

    /**
     * Returns the adapter's long unchanged; this class does no unit conversion and no check for
     * negative values.
     */
    public long computeBatteryTimeRemaining() {
        return getService("33141").computeBatteryTimeRemaining();
    }

}
