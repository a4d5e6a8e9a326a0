/*
 * Mutable holder for a single battery-time-remaining value in milliseconds, set by the constructor
 * and replaceable with the setter; any long, including zero or a negative value, is stored as
 * given.
 */
package com.transsion.hubsdk.api.os;

public class TranBatteryUsageStats {

    private long mBatteryTimeRemainingMs;

    public TranBatteryUsageStats(long batteryTimeRemainingMs) {
        mBatteryTimeRemainingMs = batteryTimeRemainingMs;
    }

    public long getBatteryTimeRemainingMs() {
        return mBatteryTimeRemainingMs;
    }

    public void setBatteryTimeRemainingMs(long batteryTimeRemainingMs) {
        mBatteryTimeRemainingMs = batteryTimeRemainingMs;
    }

}
