/*
 * Declares acquiring a performance lock from a handle, a duration and a resource array, and
 * releasing it by handle.
 */
package com.transsion.hubsdk.interfaces.powerhalmgr;

public interface ITranPowerHalMgrAdapter {
    int perfLockAcquire(int handle, int duration, int[] resources);

    void perfLockRelease(int handle);
}
