/*
 * Declares one accessor that returns battery usage statistics wrapped in TranBatteryUsageStats.
 */
package com.transsion.hubsdk.interfaces.os;

import com.transsion.hubsdk.api.os.TranBatteryUsageStats;

public interface ITranBatteryStatsManagerAdapter {
     TranBatteryUsageStats getBatteryUsageStats();
}
