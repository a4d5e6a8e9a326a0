/*
 * Declares mapping between slot index and subscription ids, reading the default data subscription
 * and the active ids, and setting the default data subscription. getSubId returns an array, so one
 * slot can yield several ids.
 */
package com.transsion.hubsdk.interfaces.telephony;

import android.telephony.SubscriptionInfo;

public interface ITranSubscriptionManagerAdapter {
    int[] getSubId(int slotIndex);

    int getSlotIndex(int subId);

    SubscriptionInfo getDefaultDataSubscriptionInfo();

    int[] getActiveSubscriptionIdList();

    void setDefaultDataSubId(int subId);
}
