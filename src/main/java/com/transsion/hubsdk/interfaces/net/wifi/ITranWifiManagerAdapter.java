/*
 * Declares Wi-Fi control for both station and soft AP. It covers the country code, starting and
 * stopping the AP, and AP configuration as both TranWifiConfiguration and TranSoftApConfiguration.
 * It also covers static IP, soft AP callbacks, export of saved networks, and save, forget and
 * connect actions that report through TranActionListener.
 */
package com.transsion.hubsdk.interfaces.net.wifi;

import android.net.wifi.WifiConfiguration;
import android.os.Parcel;

import com.transsion.hubsdk.api.net.wifi.TranSoftApConfiguration;
import com.transsion.hubsdk.api.net.wifi.TranWifiConfiguration;
import com.transsion.hubsdk.api.net.wifi.TranWifiManager;

public interface ITranWifiManagerAdapter {
    void setDefaultCountryCode(String country);
    boolean startSoftAp(TranWifiConfiguration wifiConfig);
    boolean stopSoftAp();
    boolean setWifiApConfiguration(TranWifiConfiguration wifiConfig);
    TranWifiConfiguration getWifiApConfiguration();
    boolean isWifiApEnabled();
    /**
     * Takes the address, gateway and DNS as plain strings alongside the configuration they belong
     * to; the boolean reports the outcome.
     */
    boolean setStaticIpConfiguration(TranWifiConfiguration wifiConfig,
                                     String ipAddress, String gateWay, String dns);
    int getWifiApState();
    void registerSoftApCallback(TranWifiManager.TranSoftApCallback callback);
    void startLocalOnlyHotspot(TranSoftApConfiguration tranSoftApConfiguration,
                               TranWifiManager.TranLocalOnlyHotspotCallback callback);
    TranSoftApConfiguration getSoftApConfiguration();
    /**
     * Returns the privileged configured networks as a single JSON string rather than a list.
     */
    String getPrivilegedConfiguredNetworksToJsonString();
    String[] getFactoryMacAddresses();
    void save(TranWifiConfiguration config, TranWifiManager.TranActionListener listener);
    /**
     * Identifies the network by netId, while save and connect take a full configuration.
     */
    void forget(int netId, TranWifiManager.TranActionListener listener);
    void connect(TranWifiConfiguration config, TranWifiManager.TranActionListener listener);
    void connectSsid(String ssid, TranWifiManager.TranActionListener listener);
    /**
     * Reads a platform WifiConfiguration out of the given Parcel. It is the only method here that
     * returns the platform type instead of TranWifiConfiguration.
     */
    WifiConfiguration getWifiConfiguration(Parcel in);
}
