/*
 * Adapts the power HAL manager interface by passing perf lock acquire and release calls unchanged
 * to a TranPowerHalMgr built in the constructor.
 */
package com.transsion.hubsdk.core.powerhalmgr;

import com.transsion.hubsdk.interfaces.powerhalmgr.ITranPowerHalMgrAdapter;
import com.transsion.hubsdk.powerhalmgr.TranPowerHalMgr;

public class TranThubPowerHalMgr  implements ITranPowerHalMgrAdapter {
    private static final String TAG = "TranThubPowerHalMgr";
    private TranPowerHalMgr mManager;

    public TranThubPowerHalMgr() {
        mManager = new TranPowerHalMgr();
    }

    @Override
    public int perfLockAcquire(int handle, int duration, int[] list) {
        // The result comes straight from the manager, and handle, duration and list pass through
        // unchecked.
        return mManager.perfLockAcquire(handle, duration, list);
    }

    @Override
    public void perfLockRelease(int handle) {
        mManager.perfLockRelease(handle);
    }
}
