/*
 * Serves telecom queries through a Thub or AOSP backend behind ITranTelecomManagerAdapter: ending
 * a call, reading a phone number by IMS for a phone id, and checking whether the phone is ringing.
 * Each method passes its own feature code to getService, which picks the backend from
 * TranVersion's answer for that code, builds it on first use and logs which one was chosen.
 * Results come back from the adapter unchanged.
 */
package com.transsion.hubsdk.api.telecom;

import com.transsion.hubsdk.aosp.telecom.TranAospTelecomManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.telecom.TranThubTelecomManager;
import com.transsion.hubsdk.interfaces.telecom.ITranTelecomManagerAdapter;

public class TranTelecomManager {

    private static final String TAG = TranTelecomManager.class.getSimpleName();
    private TranAospTelecomManager mAospService;
    private TranThubTelecomManager mThubService;

    public boolean endCall() {
        return getService("33171").endCall();
    }

    public String getPhoneNumberByIms(int phoneId) {
        return getService("33161").getPhoneNumberByIms(phoneId);
    }

    public boolean isRinging() {
        return getService("33111").isRinging();
    }

    public ITranTelecomManagerAdapter getService(String fetureCode) {
        if (TranVersion.isIntegratedThubCore(fetureCode)) {
            TranSdkLog.i(TAG, "TranThubTelecomManager");
            if (mThubService == null) {
                mThubService = new TranThubTelecomManager();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospTelecomManager");
            if (mAospService == null) {
                mAospService = new TranAospTelecomManager();
            }
            return mAospService;
        }
    }

}
