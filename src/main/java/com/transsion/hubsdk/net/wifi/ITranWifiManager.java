/*
 * Declares a Binder interface over IInterface for Wi-Fi control: saving, forgetting and connecting
 * networks, reading configured networks as one JSON string, setting and reading access point
 * configuration, starting and stopping a soft AP or a local-only hotspot, registering a soft AP
 * callback, reading AP state, setting a default country code, reading factory MAC addresses and
 * setting a static IP. save, forget, connect and connectSsid return void and take an
 * ITranActionListener. Every method declares RemoteException, and the nested Stub and Default
 * classes throw RuntimeException from every constructor and method.
 */
package com.transsion.hubsdk.net.wifi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranWifiManager extends IInterface {
    static final String DESCRIPTOR = "com.transsion.hubsdk.net.wifi.ITranWifiManager";

    void save(TranWifiConfiguration config, ITranActionListener listener) throws android.os.RemoteException;

    /**
     * Returns the configured networks as one JSON String rather than as typed objects, so callers
     * must parse it. Its schema is not fixed by this declaration.
     */
    String getPrivilegedConfiguredNetworksToJsonString() throws android.os.RemoteException;

    /**
     * Identifies the network by an int netId rather than by a TranWifiConfiguration, unlike save
     * and connect. The caller therefore needs the id of a network the receiver already knows.
     */
    void forget(int netId, ITranActionListener listener) throws android.os.RemoteException;

    /**
     * Connects by SSID string alone, while connect takes a full TranWifiConfiguration. Both return
     * void and take the same listener type.
     */
    void connectSsid(String ssid, ITranActionListener listener) throws android.os.RemoteException;

    void connect(TranWifiConfiguration config, ITranActionListener listener) throws android.os.RemoteException;

    /**
     * The AP configuration is written and read back here as a TranWifiConfiguration, while
     * getSoftApConfiguration returns a TranSoftApConfiguration instead.
     */
    boolean setWifiApConfiguration(TranWifiConfiguration wifiConfig) throws android.os.RemoteException;

    TranWifiConfiguration getWifiApConfiguration() throws android.os.RemoteException;

    TranSoftApConfiguration getSoftApConfiguration() throws android.os.RemoteException;

    /**
     * stopSoftAp takes no argument, so it does not name which AP to stop. Both this call and
     * stopSoftAp return a boolean result.
     */
    boolean startSoftAp(TranWifiConfiguration wifiConfig) throws android.os.RemoteException;

    boolean stopSoftAp() throws android.os.RemoteException;

    /**
     * Unlike startSoftAp, this takes a TranSoftApConfiguration and returns void. The started
     * configuration or the failure reason arrives through the callback's onStarted or onFailed.
     */
    void startLocalOnlyHotspot(TranSoftApConfiguration config, ITranLocalOnlyHotspotCallback callback) throws android.os.RemoteException;

    void registerSoftApCallback(ITranSoftApCallback callback) throws android.os.RemoteException;

    boolean isWifiApEnabled() throws android.os.RemoteException;

    int getWifiApState() throws android.os.RemoteException;

    void setDefaultCountryCode(String countryCode) throws RemoteException;

    /**
     * Returns an array, so callers should handle zero, one or several entries.
     */
    String[] getFactoryMacAddresses() throws RemoteException;

    /**
     * Takes the IP, gateway and DNS server as separate strings along with the network's
     * configuration. Their text format is left to the receiver.
     */
    boolean setStaticIpConfiguration(TranWifiConfiguration config, String ip, String gateway, String dnsServer) throws RemoteException;

    public static abstract class Stub extends Binder implements ITranWifiManager {
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        public static ITranWifiManager asInterface(IBinder obj) {
            throw new RuntimeException("Stub!");
        }

        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }

    public static class Default implements ITranWifiManager {
        public Default() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void save(TranWifiConfiguration config, ITranActionListener listener) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public String getPrivilegedConfiguredNetworksToJsonString() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void forget(int netId, ITranActionListener listener) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void connectSsid(String ssid, ITranActionListener listener) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void connect(TranWifiConfiguration config, ITranActionListener listener) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean setWifiApConfiguration(TranWifiConfiguration wifiConfig) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public TranWifiConfiguration getWifiApConfiguration() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public TranSoftApConfiguration getSoftApConfiguration() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean startSoftAp(TranWifiConfiguration wifiConfig) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean stopSoftAp() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void startLocalOnlyHotspot(TranSoftApConfiguration config, ITranLocalOnlyHotspotCallback callback) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void registerSoftApCallback(ITranSoftApCallback callback) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean isWifiApEnabled() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int getWifiApState() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void setDefaultCountryCode(String countryCode) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public String[] getFactoryMacAddresses() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean setStaticIpConfiguration(TranWifiConfiguration config, String ip, String gateway, String dnsServer) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }
}
