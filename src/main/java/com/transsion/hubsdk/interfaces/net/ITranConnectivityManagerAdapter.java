/*
 * Declares tethering and connectivity controls: Wi-Fi tether interface patterns, starting and
 * stopping tethering by type, support checks, host routing, airplane mode and USB tethering.
 */
package com.transsion.hubsdk.interfaces.net;

import com.transsion.hubsdk.aosp.net.TranAospConnectivityManagerExt;
import com.transsion.hubsdk.net.ITranOnStartTetheringCallback;

public interface ITranConnectivityManagerAdapter {
    String[] getTetherableWifiRegexs();
    /**
     * The two start variants differ only in their callback type, and stopTethering takes the same
     * type int.
     */
    void startTetheringExt(int type, boolean showProvisioningUi, TranAospConnectivityManagerExt.TranOnStartTetheringCallback callback);
    void startTethering(int type, boolean showProvisioningUi, ITranOnStartTetheringCallback onStartTetherCallback);
    void stopTethering(int type);
    boolean isTetheringSupported();
    /**
     * The host address is passed as an int rather than an address object.
     */
    boolean requestRouteToHost(int addressType, int hostAddress);
    boolean isNetworkSupported(int connectivityType);
    void setAirplaneMode(boolean enabled);
    void setUsbTethering(boolean enabled);
}
