/*
 * Enables or disables NFC through an ITranNfcManagerAdapter chosen by
 * TranVersion.isIntegratedThubCore. The Thub or Aosp implementation is built on first use, cached
 * in a field and reused. enable and disable pass the same version code, so they reach the same
 * adapter.
 */
package com.transsion.hubsdk.api.nfc;

import com.transsion.hubsdk.aosp.nfc.TranAospNfcManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.nfc.TranThubNfcManager;
import com.transsion.hubsdk.interfaces.nfc.ITranNfcManagerAdapter;

public class TranNfcManager {

    private static final String TAG = TranNfcManager.class.getSimpleName();

    private TranThubNfcManager mThubService;
    private TranAospNfcManager mAospService;


    public ITranNfcManagerAdapter getService(String versionCode) {
        ITranNfcManagerAdapter nfcManagerService;

        // Logs the chosen branch on every call, not only when the adapter is created, so each
        // enable or disable writes one log line.
        if (TranVersion.isIntegratedThubCore(versionCode)) {
            TranSdkLog.i(TAG, "TranThubNfcManager");
            if (mThubService == null) {
                mThubService = new TranThubNfcManager();
            }
            nfcManagerService = mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospNfcManager");
            if (mAospService == null) {
                mAospService = new TranAospNfcManager();
            }
            nfcManagerService = mAospService;
        }
        return nfcManagerService;
    }

    public boolean enable() {
        return getService("33181").enable();
    }
    public boolean disable() {
        return getService("33181").disable();
    }
}
