/*
 * Declares one query that returns the computed remaining battery time as a long.
 */
package com.transsion.hubsdk.interfaces.os;

public interface ITranBatteryStatsAdapter {
    long computeBatteryTimeRemaining();
}
