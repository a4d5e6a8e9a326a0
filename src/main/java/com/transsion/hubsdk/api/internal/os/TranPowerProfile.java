/*
 * Reports the device battery capacity by asking TranPowerProfileExt for the battery.capacity key.
 * It uses the context that TranHubSdkManager supplies at construction. No version check or adapter
 * choice is involved here.
 */
package com.transsion.hubsdk.api.internal.os;

import android.content.Context;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.aosp.internal.os.TranPowerProfileExt;

public class TranPowerProfile {
    private static final String TAG = "TranPowerProfile";

    private Context mContext;
    private TranPowerProfileExt mTranPowerProfileExt;

    public static final String POWER_BATTERY_CAPACITY = "battery.capacity";

    /**
     * The context is read once, here, and the same TranPowerProfileExt is reused for every later
     * capacity query.
     */
    public TranPowerProfile(){
        mContext = TranHubSdkManager.getContext();
        mTranPowerProfileExt = new TranPowerProfileExt(mContext);
    }

    /**
     * Returns battery capacity
     *
     * @return Returns battery capacity
     */
    public double getBatteryCapacity(){
        // The key passed is always POWER_BATTERY_CAPACITY, and the double is returned unchanged.
        return mTranPowerProfileExt.getBatteryCapacity(POWER_BATTERY_CAPACITY);
    }
}
