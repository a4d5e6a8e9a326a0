/*
 * Exposes subscription lookups and the default-data setting by handing each call to an adapter
 * chosen at call time. Every public method passes its own fixed version string to getService,
 * which asks TranVersion whether that version is integrated in the Thub core and returns the Thub
 * or the AOSP adapter to match. Two methods on one object can therefore be served by different
 * adapters.
 */
package com.transsion.hubsdk.api.telephony;

import android.telephony.SubscriptionInfo;

import com.transsion.hubsdk.aosp.telephony.TranAospSubscriptionManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.telephony.TranThubSubscriptionManager;
import com.transsion.hubsdk.interfaces.telephony.ITranSubscriptionManagerAdapter;

public class TranSubscriptionManager {
    private static final String TAG = TranSubscriptionManager.class.getSimpleName();

    /**
     * Built on the first call whose version selects the Thub path and reused after that; null
     * until then.
     */
    private TranThubSubscriptionManager mThubService;

    private TranAospSubscriptionManager mAospService;

    public int getSlotIndex(int subId) {
        return getService("33141").getSlotIndex(subId);
    }

    public int[] getSubId(int slotIndex) {
        return getService("33141").getSubId(slotIndex);
    }

    public int[] getActiveSubscriptionIdList() {
        return getService("33131").getActiveSubscriptionIdList();
    }

    public void setDefaultDataSubId(int subId) {
        getService("33141").setDefaultDataSubId(subId);
    }

    public SubscriptionInfo getDefaultDataSubscriptionInfo() {
        return getService("33181").getDefaultDataSubscriptionInfo();
    }

    /**
     * Each branch builds its adapter once and caches it. If one version tests true and another
     * false, both fields end up set and each is reused for its own versions. The chosen branch is
     * logged on every call, not only on creation.
     */
    public ITranSubscriptionManagerAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubSubscriptionManager");
            if (mThubService == null) {
                mThubService = new TranThubSubscriptionManager();
            }
            return mThubService;
        }
        TranSdkLog.i(TAG, "TranAospSubscriptionManager");
        if (mAospService == null) {
            mAospService = new TranAospSubscriptionManager();
        }
        return mAospService;
    }
}
