/*
 * Reads and sets subscription data through a binder proxy that the constructor looks up into a
 * static field. Every call runs through TranTimeOutOrExceptionExecute after a null check on the
 * proxy. Array and object reads return whatever the wrapper gives, null included. The slot index
 * is unboxed with -1 as its fallback.
 */
package com.transsion.hubsdk.core.telephony;

import android.telephony.SubscriptionInfo;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.interfaces.telephony.ITranSubscriptionManagerAdapter;
import com.transsion.hubsdk.telephony.ITranSubscriptionManager;

/**
 * Subscriptions through the OS core's "Subscription_manager" service; without the service a read
 * gives null or -1 and a write does nothing.
 */
public class TranThubSubscriptionManager implements ITranSubscriptionManagerAdapter {
    private static final String SERVICE = "Subscription_manager";
    private static ITranSubscriptionManager mService;

    public TranThubSubscriptionManager() {
        new TranTimeOutOrExceptionExecute<String>().exceptionRun(() -> {
            mService = ITranSubscriptionManager.Stub.asInterface(TranServiceManager.getServiceIBinder(SERVICE));
            return null;
        }, SERVICE);
    }

    @Override
    public int[] getSubId(int slotIndex) {
        // Null here means no proxy or no value from the wrapper, which is distinct from an empty
        // array the service itself may return.
        return new TranTimeOutOrExceptionExecute<int[]>().timeOutAndExceptionRun(
                () -> mService != null ? mService.getSubId(slotIndex) : null, SERVICE);
    }

    @Override
    public int getSlotIndex(int subId) {
        Integer result = new TranTimeOutOrExceptionExecute<Integer>().timeOutAndExceptionRun(
                () -> mService != null ? mService.getSlotIndex(subId) : -1, SERVICE);
        return result != null ? result : -1;
    }

    @Override
    public SubscriptionInfo getDefaultDataSubscriptionInfo() {
        return new TranTimeOutOrExceptionExecute<SubscriptionInfo>().timeOutAndExceptionRun(
                () -> mService != null ? mService.getDefaultDataSubscriptionInfo() : null, SERVICE);
    }

    @Override
    public int[] getActiveSubscriptionIdList() {
        return new TranTimeOutOrExceptionExecute<int[]>().timeOutAndExceptionRun(
                () -> mService != null ? mService.getActiveSubscriptionIdList() : null, SERVICE);
    }

    @Override
    public void setDefaultDataSubId(int subId) {
        // The lambda returns null only to fit the wrapper's callable shape; nothing is read back.
        new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            if (mService != null) {
                mService.setDefaultDataSubId(subId);
            }
            return null;
        }, SERVICE);
    }
}
