/*
 * Bridges the SDK's battery-usage adapter to the platform BatteryStatsManager by reflection.
 * getBatteryUsageStats looks up the hidden class, calls its getBatteryUsageStats on the battery
 * stats system service fetched through the SDK context, reads the remaining battery time from that
 * result, wraps it in a TranBatteryUsageStats and logs what it returns.
 */
package com.transsion.hubsdk.aosp.os;

import android.content.Context;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.api.os.TranBatteryUsageStats;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.os.ITranBatteryStatsManagerAdapter;

public class TranAospBatteryStatsManager implements ITranBatteryStatsManagerAdapter {
    private static final String TAG = TranAospBatteryStatsManager.class.getSimpleName();

    /**
     * Taken from TranHubSdkManager at construction; each call fetches the battery stats service
     * through it.
     */
    private Context mContext;

    public TranAospBatteryStatsManager() {
        mContext = TranHubSdkManager.getContext();
    }

    @Override
    public TranBatteryUsageStats getBatteryUsageStats() {
        Class classname = TranDoorMan.getClass("android.os.BatteryStatsManager");
        Object obj = TranDoorMan.invokeMethod(TranDoorMan.getMethod(classname, "getBatteryUsageStats"),
                mContext.getSystemService(Context.BATTERY_STATS_SERVICE));
        // The platform's stats carry over as their remaining battery time; a failed call gives null
        // to the caller.
        Object remainingMs = obj == null ? null
                : TranDoorMan.invokeMethod(TranDoorMan.getMethod(obj.getClass(), "getBatteryTimeRemainingMs"), obj);
        // Only a Long result yields stats, so a null or differently typed value gives null.
        TranBatteryUsageStats mTranBatteryUsageStats =
                remainingMs instanceof Long ? new TranBatteryUsageStats((Long) remainingMs) : null;
        TranSdkLog.d(TAG, " mTranBatteryUsageStats: " + mTranBatteryUsageStats);
        return mTranBatteryUsageStats;
    }
}
