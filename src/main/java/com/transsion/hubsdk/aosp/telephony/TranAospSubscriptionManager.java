/*
 * Reads and sets subscription ids through SubscriptionManager, mostly via hidden members reached
 * with TranDoorMan. Calls that need an instance use the manager fetched at construction, while
 * getSubId is static and is invoked with a null receiver. Any lookup or invoke failure comes back
 * as null, so callers of the array and info methods must expect null, and setDefaultDataSubId then
 * has no effect.
 */
package com.transsion.hubsdk.aosp.telephony;

import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.telephony.ITranSubscriptionManagerAdapter;

/**
 * Subscriptions through the platform SubscriptionManager (its hidden members by reflection); a
 * failed read gives null or -1.
 */
public class TranAospSubscriptionManager implements ITranSubscriptionManagerAdapter {
    private final SubscriptionManager mSubscriptionManager;

    public TranAospSubscriptionManager() {
        mSubscriptionManager = TranHubSdkManager.getContext().getSystemService(SubscriptionManager.class);
    }

    @Override
    public int[] getSubId(int slotIndex) {
        // The cast accepts the null that invokeMethod returns on failure, so this gives null
        // instead of throwing.
        return (int[]) TranDoorMan.invokeMethod(
                TranDoorMan.getMethod(SubscriptionManager.class, "getSubId", int.class), null, slotIndex);
    }

    @Override
    public int getSlotIndex(int subId) {
        // Public static API, called directly without reflection or the stored instance.
        return SubscriptionManager.getSlotIndex(subId);
    }

    @Override
    public SubscriptionInfo getDefaultDataSubscriptionInfo() {
        return (SubscriptionInfo) TranDoorMan.invokeMethod(
                TranDoorMan.getMethod(SubscriptionManager.class, "getDefaultDataSubscriptionInfo"), mSubscriptionManager);
    }

    @Override
    public int[] getActiveSubscriptionIdList() {
        return (int[]) TranDoorMan.invokeMethod(
                TranDoorMan.getMethod(SubscriptionManager.class, "getActiveSubscriptionIdList"), mSubscriptionManager);
    }

    @Override
    public void setDefaultDataSubId(int subId) {
        // A void method, so invokeMethod returns null whether the call worked or failed, and the
        // caller cannot tell the two apart.
        TranDoorMan.invokeMethod(TranDoorMan.getMethod(SubscriptionManager.class, "setDefaultDataSubId", int.class),
                mSubscriptionManager, subId);
    }
}
