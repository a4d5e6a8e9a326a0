/*
 * Wraps a PowerProfile built from the given context and returns its average-power value for
 * whichever key name the caller passes.
 */
package com.transsion.hubsdk.aosp.internal.os;

import android.content.Context;

import com.android.internal.os.PowerProfile;

public class TranPowerProfileExt {
    private static final String TAG = "TranPowerProfileExt";
    private Context mContext;
    private PowerProfile mPowerProfile;
    public TranPowerProfileExt(Context context){
        this.mContext = context;
        mPowerProfile = new PowerProfile(mContext);
    }

    /**
     * Whatever average power PowerProfile holds under this key is returned.
     */
    public double getBatteryCapacity(String name) {
        return mPowerProfile.getAveragePower(name);
    }
}
