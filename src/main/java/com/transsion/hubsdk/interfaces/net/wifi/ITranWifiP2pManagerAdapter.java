/*
 * Declares one operation that sets the Wi-Fi P2P listening and operating channels. It takes both a
 * channel listener and an action listener.
 */
package com.transsion.hubsdk.interfaces.net.wifi;

import com.transsion.hubsdk.api.net.wifi.TranWifiP2pManager;

public interface ITranWifiP2pManagerAdapter {
    void setWifiP2pChannels(int listeningChannel, int operatingChannel,
                            TranWifiP2pManager.TranChannelListener channelListener, TranWifiP2pManager.TranActionListener listener);
}
