/*
 * Forwards Wi-Fi P2P channel setting to an ITranWifiP2pManagerAdapter picked by
 * TranVersion.isIntegratedThubCore. The Thub or Aosp implementation is created on first use and
 * then reused from its field.
 */
package com.transsion.hubsdk.api.net.wifi;

import com.transsion.hubsdk.aosp.net.wifi.TranAospWifiP2pManager;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.net.wifi.TranThubWifiP2pManager;
import com.transsion.hubsdk.interfaces.net.wifi.ITranWifiP2pManagerAdapter;

public class TranWifiP2pManager {

    private static final String TAG = "TranWifiP2pManager";

    private TranThubWifiP2pManager mThubService;
    private TranAospWifiP2pManager mAospService;

    public interface TranChannelListener {
        void onChannelDisconnected();
    }

    public interface TranActionListener {
        void onSuccess();
        void onFailure(int reason);
    }

    public ITranWifiP2pManagerAdapter getService(String versionCode) {
        ITranWifiP2pManagerAdapter wifiP2pManagerService;

        if (TranVersion.isIntegratedThubCore(versionCode)) {
            if (mThubService == null) {
                mThubService = new TranThubWifiP2pManager();
            }
            wifiP2pManagerService = mThubService;
        } else {
            if (mAospService == null) {
                mAospService = new TranAospWifiP2pManager();
            }
            wifiP2pManagerService = mAospService;
        }
        return wifiP2pManagerService;
    }

    /**
     * lc, oc and both listeners go to the adapter unchanged. This wrapper does no range or null
     * checks, so any validation, and any call back to the listeners, comes from the adapter.
     */
    public void setWifiP2pChannels(int lc, int oc, TranChannelListener tl, TranActionListener tal) {
        getService("33131").setWifiP2pChannels(lc, oc, tl, tal);
    }
}
