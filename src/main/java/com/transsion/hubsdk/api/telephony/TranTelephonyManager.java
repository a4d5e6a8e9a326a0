package com.transsion.hubsdk.api.telephony;

import com.transsion.hubsdk.aosp.telephony.TranAospTelephonyManager;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.telephony.TranThubTelephonyManager;
import com.transsion.hubsdk.interfaces.telephony.ITranTelephonyManagerAdapter;

public class TranTelephonyManager {

    /**
     * This is a public constant for callers comparing radio power state values. This class does
     * not reference it itself.
     */
    public static final int RADIO_POWER_ON = 1;

    private static final String TAG = TranTelephonyManager.class.getSimpleName();

    private TranThubTelephonyManager mThubService;

    private TranAospTelephonyManager mAospService;

    /**
     * Returns the IMEI of the device.
     */
    public String getImei() {
        // getImei, setDataEnabled and getSubscriberId share a version string, so they always go to
        // the same adapter.
        return getService("33151").getImei();
    }

    /**
     * Returns the service state information.
     */
    public TranServiceState getServiceState() {
        return getService("33101").getServiceState();
    }

    /**
     * Gets the Network Access Identifier (NAI) of a subscriber.
     */
    public String getNai() {
        return getService("33161").getNai();
    }

    public String getNaiForSlot(int slotIndex) {
        return getService("33161").getNaiForSlot(slotIndex);
    }

    /**
     * Enables or disables mobile data.
     * @param enable true: enable, false: disable
     */
    public void setDataEnabled(boolean enable) {
        getService("33151").setDataEnabled(enable);
    }
    /**
     * Returns whether mobile data is enabled.
     * @return true: enabled, false: disabled
     */
    @TranLevel(level = 0)
    public boolean getDataEnabled() {
        // getDataEnabled uses a different version string from setDataEnabled. A value written
        // through one adapter may be read back through the other.
        return getService("33101").getDataEnabled();
    }

    /**
     * Returns the unique subscriber ID, for example, the IMSI for a GSM phone.
     */
    public String getSubscriberId() {
        return getService("33151").getSubscriberId();
    }

    public boolean isPotentialEmergencyNumber(String number) {
        return getService("33151").isPotentialEmergencyNumber(number);
    }


    public boolean isRadioOnForSubscriber(int subId, String callingPackage) {
        // callingPackage is passed through unchanged to the selected adapter.
        return getService("33141").isRadioOnForSubscriber(subId, callingPackage);
    }
    /**
     * Returns the operator code of the SIM.
     */

    public String getSimOperator() {
        return getService("33161").getSimOperator();
    }

    public void setDataEnabledForSubId(int subId, boolean enable) {
        getService("33141").setDataEnabledForSubId(subId, enable);
    }



    /**
     * Get the radio power state.
     */
    @TranLevel(level = 0)
    public int getRadioPowerState() {
        return getService("33111").getRadioPowerState();
    }

    public int getSimState() {
        return getService("33181").getSimState();
    }


    /**
     * The adapter is chosen again on every call from the given version string. The Thub instance
     * is used when isIntegratedThubCore accepts it, and the AOSP instance otherwise.
     */
    public ITranTelephonyManagerAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubTelephonyManager");
            // Each adapter is built once per manager instance and cached. This check is not
            // synchronized, so two threads calling at the same time can each construct one.
            if (mThubService == null) {
                mThubService = new TranThubTelephonyManager();
            }
            return mThubService;
        }
        TranSdkLog.i(TAG, "TranAospTelephonyManager");
        if (mAospService == null) {
            mAospService = new TranAospTelephonyManager();
        }
        return mAospService;
    }

}
