/*
 * Keeps a snapshot of Wi-Fi state from broadcast intents forwarded to onReceive. It records the
 * radio state and enabled flag, connection status with WifiInfo, and RSSI with its derived signal
 * level. A state-change broadcast only refreshes the radio state. A network-change broadcast also
 * refreshes the connection and, when connected, the current RSSI. An RSSI broadcast updates the
 * signal only. No receiver is registered here, so the caller must pass the intents in.
 */
package net.zennora;

import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

public class WifiTracker {
    public int rssi;
    public int level;
    public WifiInfo wifiInfo;
    public boolean wifiEnabled;
    public boolean connected;
    public int wifiState;
    public final WifiManager wifiManager;

    public WifiTracker(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    public void onReceive(Intent intent) {
        // Without a WifiManager every broadcast is ignored, which also keeps updateRssi from using
        // a null manager.
        if (wifiManager == null) {
            return;
        }

        String action = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            updateWifiState();
            return;
        }
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            updateWifiState();
            NetworkInfo networkInfo =
                    (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            connected = networkInfo != null && networkInfo.isConnected();
            // Cleared on every network change, so a stale WifiInfo never survives a disconnect.
            wifiInfo = null;
            if (connected) {
                WifiInfo wi = wifiManager.getConnectionInfo();
                wifiInfo = wi;
                if (wi != null) {
                    updateRssi(wi.getRssi());
                }
            }
        } else if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
            int rssi = intent.getIntExtra(
                    WifiManager.EXTRA_NEW_RSSI, -200);
            updateRssi(rssi);
        }
    }

    public void updateRssi(int newRssi) {
        rssi = newRssi;
        // Maps the RSSI onto the manager's own level scale, from 0 up to getMaxSignalLevel().
        level = wifiManager.calculateSignalLevel(rssi);
        Log.d("WifiTracker", "newRssi   " + newRssi + "   signalstrengths   " + rssi + "   level   " + level);
    }

    public void updateWifiState() {
        wifiState = wifiManager.getWifiState();
        wifiEnabled = (wifiState == WifiManager.WIFI_STATE_ENABLED);
    }
}
