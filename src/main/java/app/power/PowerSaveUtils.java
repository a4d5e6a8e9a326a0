/*
 * Estimates battery standby time from current display, radio and power settings. getStandByTime
 * reads the battery level and calls estimatePowerDraw for the extra current of the enabled
 * features. It adds the base current from battery_config and divides the scaled capacity by the
 * total. Each feature's current comes from a string resource; ultra mode and battery saver
 * subtract theirs. Settings are read through SettingsScope.provider, and auto sync and hotspot
 * state come from the IPCTunnelManager singleton.
 */
package app.power;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.util.Log;
import android.view.Display;

import com.transsion.gamespace.R;
import settings.SettingsScope;
import ipc.tunnel.IPCTunnelManager;

public abstract class PowerSaveUtils {

    /**
     * Snaps to 144, 120 or 90 when the rate lies within 0.01 of that value, and to 60 otherwise.
     * For example, 119.995 gives 120, 75 gives 60, and 165 gives 60.
     */
    public static int snapToRefreshRate(float maxRefreshRate) {
        if ((maxRefreshRate >= 143.99F && maxRefreshRate <= 144.01F)) {
            return 144;
        }
        if ((maxRefreshRate >= 119.99f && maxRefreshRate <= 120.01f)) {
            return 120;
        }
        if ((maxRefreshRate >= 89.99f && maxRefreshRate <= 90.01f)) {
            return 90;
        }
        return 60;
    }

    /**
     * context is not used; the answer is the tunnel's isEnabled.
     */
    public static boolean isAutoSyncOn(Context context) {
        IPCTunnelManager manager = IPCTunnelManager.Companion.getInstance();
        return manager.isEnabled();
    }

    /**
     * Reads screen_brightness with a default of 125, and returns 125 if the read throws. The
     * scaling step divides by 255 and multiplies back, so the value read comes back unchanged
     * apart from float rounding.
     */
    public static int getScreenBrightness() {
        int curBright = 125;
        int maxBrightValue = 255;
        try {
            curBright = SettingsScope.provider.get().
                    getInt("screen_brightness", 125, SettingsScope.brightnessScope);
            Log.d("GamePowerSaveUtils", "mCurrentBrightValue = " + curBright + ", maxBrightValue = " + maxBrightValue);
        } catch (Exception e) {
            Log.e("GamePowerSaveUtils", "getBrightness SettingNotFoundException");
            return curBright;
        }
        curBright = (int) ((1.0f * curBright / maxBrightValue) * maxBrightValue);
        return curBright;
    }

    /**
     * Returns 0 when the adapter is null or getState throws; otherwise returns the adapter's
     * state.
     */
    public static int getBluetoothState(BluetoothAdapter bluetoothAdapter) {
        int state = 0;
        if (bluetoothAdapter == null) {
            return state;
        }
        try {
            state = bluetoothAdapter.getState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * The turning-on state also counts as on.
     */
    public static boolean isBluetoothOn() {
        int state = getBluetoothState(BluetoothAdapter.getDefaultAdapter());
        return state == BluetoothAdapter.STATE_TURNING_ON ||
                state == BluetoothAdapter.STATE_ON;
    }

    /**
     * @return current
     */
    public static double estimatePowerDraw(Context context) {
        // The result is brightness times the per-level brightness current, plus the current of
        // each enabled feature, minus the ultra mode and battery saver currents. Every resource
        // string used must parse as a double, or NumberFormatException is thrown.
        Resources res = context.getResources();
        int brightness = getScreenBrightness();
        boolean isWifiOn = isWifiOn(context);
        boolean isWifiApOn = isWifiApOn(context);
        boolean isBluetoothOn = isBluetoothOn();
        boolean isMobileDataOn = isMobileDataOn(context);
        // Any preferred_network_mode other than -1 counts as on. The read defaults to 0, so a
        // missing setting also counts as on.
        boolean isThreeGOn = (getPreferredNetworkMode(context) != -1 ? true : false);
        boolean isGPSOn = !(getLocationMode(context) == 0);
        boolean isAutoSyncOn = isAutoSyncOn(context);
        boolean isUltraModeOn = isUltraModeOn(context);
        boolean isBatterySaverOn = isPowerSaveOn(context);
        Log.d("GamePowerSaveUtils",
                "adjust      bright  " + brightness +
                        "  wifiEnable  " + isWifiOn +
                        "  wifiApEnable  " + isWifiApOn +
                        "  btEnable  " + isBluetoothOn +
                        "  dataEnable  " + isMobileDataOn +
                        "  threeGEnable  " + isThreeGOn +
                        "  gpsEnable  " + isGPSOn +
                        "  autoSyncEnable  " + isAutoSyncOn +
                        "  isScreenModeOn  false" +
                        "  isUltraModeOn  " + isUltraModeOn +
                        "  isBatterySaverOn  " + isBatterySaverOn
        );
        // Example: if brightness is 100 with brightness_current 0.5, Wi-Fi is the only feature on
        // at 30, and battery saver is on at 10, the result is 100*0.5+30-10 = 70.
        double current = (brightness * (Double.parseDouble(res.getString(R.string.brightness_current)))
                + (isWifiOn == true ? (Double.parseDouble(res.getString(R.string.wifi_current)))
                : 0)
                + (isWifiApOn == true ? (Double.parseDouble(res.getString(R.string.wifi_ap_current)))
                : 0)
                + (isBluetoothOn == true ? (Double.parseDouble(res.getString(R.string.bluetooth_current)))
                : 0)
                + (isMobileDataOn == true ? (Double.parseDouble(res.getString(R.string.mobile_data_current)))
                : 0)
                + (isGPSOn == true ? (Double.parseDouble(res.getString(R.string.gps_current)))
                : 0)
                + (isThreeGOn == true ? (Double.parseDouble(res.getString(R.string.network_3g_current)))
                : 0)
                + (isAutoSyncOn == true ? (Double.parseDouble(res.getString(R.string.auto_sync_current)))
                : 0) - 0
                - (isUltraModeOn == true ? (Double.parseDouble(res.getString(R.string.ultra_mode_current)))
                : 0)
                - (isBatterySaverOn == true ? (Double.parseDouble(res.getString(R.string.battery_saver_current))) : 0)
        );
        return current;
    }

    public static int getLocationMode(Context context) {
        return SettingsScope.provider.get().getInt("location_mode", 0, SettingsScope.locationScope);
    }

    /**
     * True only when the active network is mobile, so mobile data that is enabled behind an active
     * Wi-Fi connection reads as off.
     */
    public static boolean isMobileDataOn(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && (netInfo.getType() == ConnectivityManager.TYPE_MOBILE));
    }

    public static int getPreferredNetworkMode(Context context) {
        return SettingsScope.provider.get().getInt("preferred_network_mode", 0, SettingsScope.modeScope);
    }

    public static boolean isPowerSaveOn(Context context) {
        PowerManager powerMgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerMgr.isPowerSaveMode();
    }

    /**
     * totalTime = capacity * level fraction / (base current + estimated draw), returned in the
     * double's string form. Example: 5000 at 80% with a total current of 400 gives 5000*0.8/400 =
     * "10.0". A total of zero gives "Infinity". battery_config needs at least two entries: an
     * integer, then a double.
     */
    public static String getStandByTime(Context context) {
        Context mContext = context.getApplicationContext();
        BatteryManager mBatteryManager = (BatteryManager) mContext.getSystemService(
                Context.BATTERY_SERVICE);
        int level = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        double dLevel = level / 100.0;
        double currentCurrent = estimatePowerDraw(context);
        Resources res = context.getResources();
        String[] batteryInfo = res.getStringArray(R.array.battery_config);
        int electricity = Integer.parseInt(batteryInfo[0]);
        double current = Double.parseDouble(batteryInfo[1]) + currentCurrent;
        double totalTime = electricity * dLevel / (current);
        Log.d("GamePowerSaveUtils", "getStandByTime totalTime:" + totalTime + "  " +
                "electricity   " + electricity +
                "  level  " + dLevel +
                "  current  " + current +
                "  configCurrent  " + currentCurrent +
                "  untimelycurrent  " + Double.parseDouble(batteryInfo[1]));
        return String.valueOf(totalTime);
    }

    public static boolean isWifiApOn(Context context) {
        IPCTunnelManager tunnelManager = IPCTunnelManager.Companion.getInstance();
        int ap_state = tunnelManager.getWifiApState();
        // The hotspot counts as on only when the tunnel reports state 1.
        return (ap_state == 1);
    }

    public static boolean isWifiOn(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        int wifiState;
        wifiState = wifiManager.getWifiState();

        // The enabling state also counts as on.
        return (WifiManager.WIFI_STATE_ENABLED == wifiState
                || WifiManager.WIFI_STATE_ENABLING == wifiState);

    }

    /**
     * Takes the highest rate among the default display's supported modes, starting from 60, then
     * snaps it. A missing display counts as 60. True only when the snap gives 90, 120 or 144.
     */
    public static boolean isHighRefreshRate(Context context) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        float maxRefreshRate = 60.0f;
        if (display != null) {
            for (int mode = 0; mode < display.getSupportedModes().length; mode++) {
                if (display.getSupportedModes()[mode].getRefreshRate() > maxRefreshRate) {
                    maxRefreshRate =
                            display.getSupportedModes()[mode].getRefreshRate();
                }
            }
        }
        return snapToRefreshRate(maxRefreshRate) > 60;
    }

    public static boolean isUltraModeOn(Context context) {
        // On only when ultra_power_mode is exactly 1; a missing setting reads as 0.
        return SettingsScope.provider.get().getInt("ultra_power_mode", 0, SettingsScope.modeScope) == 1;
    }
}
