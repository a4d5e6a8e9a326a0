package com.transsion.hubsdk.aosp.os;

import android.content.Context;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.api.os.TranBatteryUsageStats;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.os.ITranBatteryStatsManagerAdapter;

public class TranAospBatteryStatsManager implements ITranBatteryStatsManagerAdapter {
    private static final String TAG = TranAospBatteryStatsManager.class.getSimpleName();

    private Context mContext;

    public TranAospBatteryStatsManager() {
        mContext = TranHubSdkManager.getContext();
    }

    @Override
    public TranBatteryUsageStats getBatteryUsageStats() {
        // The class is resolved by name on every call, so there is no cached lookup to keep in
        // step with the platform.
        Class classname = TranDoorMan.getClass("android.os.BatteryStatsManager");
        Object obj = TranDoorMan.invokeMethod(TranDoorMan.getMethod(classname, "getBatteryUsageStats"), classname);
        // A result of another type throws ClassCastException here, and a null result passes
        // through to the caller.
        TranBatteryUsageStats mTranBatteryUsageStats = (TranBatteryUsageStats) obj;
        TranSdkLog.d(TAG, " mTranBatteryUsageStats: " + mTranBatteryUsageStats);
        return mTranBatteryUsageStats;
    }
}
