/*
 * Gives callers one Wi-Fi API whose calls are each forwarded to an ITranWifiManagerAdapter chosen
 * at call time. getService asks TranVersion.isIntegratedThubCore whether the given version code
 * selects the Thub implementation or the Aosp one. It creates that implementation on first use and
 * keeps it in a field, so later calls reuse the same object. Each public method passes a fixed
 * version-code string to getService and hands its arguments and result through unchanged. Because
 * the methods use different version codes, one TranWifiManager can end up holding both
 * implementations at once.
 */
package com.transsion.hubsdk.api.net.wifi;

import android.net.wifi.WifiConfiguration;
import android.os.Parcel;

import com.transsion.hubsdk.aosp.net.wifi.TranAospWifiManager;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.net.wifi.TranThubWifiManager;
import com.transsion.hubsdk.interfaces.net.wifi.ITranWifiManagerAdapter;

public class TranWifiManager {

    private static final String TAG = "TranWifiManager";

    private TranThubWifiManager mThubService;
    private TranAospWifiManager mAospService;

    /**
     * These are plain constants for callers; this class never reads them, and getWifiApState
     * returns whatever int the adapter produces.
     */
    public static final int WIFI_AP_STATE_ENABLED = 13;

    public static final String WIFI_AP_STATE_CHANGED_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED";

    public static final String EXTRA_WIFI_AP_STATE = "wifi_state";

    /**
     * These are callback contracts the caller implements. The listener objects go to the adapter
     * as given, so the selected adapter decides which method fires and when.
     */
    public interface TranActionListener {
        void onSuccess();
        void onFailure(int reason);
    }

    public interface TranLocalOnlyHotspotCallback {
        void onStarted(TranSoftApConfiguration config);
        void onStopped();
        void onFailed(int reason);
    }

    public interface TranSoftApCallback {
        void onStateChanged(int state, int failureReason);
    }

    /**
     * Returns the cached adapter for the branch the version code selects. Only the chosen branch
     * is created, so an instance whose calls all take the Aosp path never builds the Thub one.
     */
    public ITranWifiManagerAdapter getService(String versionCode) {
        ITranWifiManagerAdapter wifiManagerService;

        if (TranVersion.isIntegratedThubCore(versionCode)) {
            if (mThubService == null) {
                mThubService = new TranThubWifiManager();
            }
            wifiManagerService = mThubService;
        } else {
            if (mAospService == null) {
                mAospService = new TranAospWifiManager();
            }
            wifiManagerService = mAospService;
        }
        return wifiManagerService;
    }

    public void connect(TranWifiConfiguration config, TranActionListener listener) {
        getService("33131").connect(config, listener);
    }

    public void connectSsid(String ssid, TranActionListener listener) {
        getService("33131").connectSsid(ssid, listener);
    }

    public void forget(int netId, TranActionListener listener) {
        getService("33131").forget(netId, listener);
    }

    public String[] getFactoryMacAddresses() {
        return getService("33131").getFactoryMacAddresses();
    }

    public WifiConfiguration getWifiConfiguration(Parcel in) {
        return getService("33161").getWifiConfiguration(in);
    }

    public void save(TranWifiConfiguration config, TranActionListener listener) {
        getService("33131").save(config, listener);
    }

    public boolean setWifiApConfiguration(TranWifiConfiguration wifiConfig) {
        return getService("33131").setWifiApConfiguration(wifiConfig);
    }

    public TranWifiConfiguration getWifiApConfiguration() {
        return getService("33131").getWifiApConfiguration();
    }

    public TranSoftApConfiguration getSoftApConfiguration() {
        return getService("33131").getSoftApConfiguration();
    }

    public boolean startSoftAp(TranWifiConfiguration wifiConfig) {
        return getService("33131").startSoftAp(wifiConfig);
    }

    public boolean stopSoftAp() {
        return getService("33131").stopSoftAp();
    }

    public int getWifiApState() {
        return getService("33131").getWifiApState();
    }

    public boolean setStaticIpConfiguration(TranWifiConfiguration config, String strIp, String strMask, String strGateway) {
        return getService("33131").setStaticIpConfiguration(config, strIp, strMask, strGateway);
    }

    public void registerSoftApCallback(TranSoftApCallback callback) {
        // The null check runs before getService, so a null callback raises
        // IllegalArgumentException without creating or touching any adapter.
        if (callback == null) throw new IllegalArgumentException("callback cannot be null");
        getService("33131").registerSoftApCallback(callback);
    }

    public void startLocalOnlyHotspot(TranSoftApConfiguration config,
            TranLocalOnlyHotspotCallback callback) {
        // Uses a different version code from the soft AP methods above, so this call can go to a
        // different adapter than startSoftAp on the same instance.
        getService("33171").startLocalOnlyHotspot(config, callback);
    }

    public String getPrivilegedConfiguredNetworksToJsonString() {
        return getService("33171").getPrivilegedConfiguredNetworksToJsonString();
    }

    public boolean isWifiApEnabled() {
        return getService("33171").isWifiApEnabled();
    }

    public void setDefaultCountryCode(String countryCode) {
        getService("33171").setDefaultCountryCode(countryCode);
    }
}
