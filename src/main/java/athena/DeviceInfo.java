/*
 * Keeps static, process-wide device facts used for reporting: a shared logger, a provider value
 * cache, fold and hinge state, network classification, the device id and first-launch status. Most
 * getters read volatile fields that detectFoldSensor, the setters or lazy lookups fill in, so the
 * values returned depend on what ran earlier. Lookups catch their own exceptions and fall back to
 * empty strings, false or UNKNOWN. Screen type is persisted through PrefStore under "_scr_type",
 * written by setScreenType and read back by detectFoldSensor.
 */
package athena;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import app.config.AthenaConfig;
import app.context.AppContext;
import app.events.PrefStore;
import app.events.ProviderClient;
import logging.Logger;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Collects and caches device information (network type, provider values, fold state, etc.).
 */
public abstract class DeviceInfo {
    // ------------------------------ Logger ------------------------------
    public static Logger logger = new Logger.Builder()
            .setTag("Athena")
            .setDebug(true)
            .setFileOutput(false)
            .build();
    
    // ------------------------------ ENUM ------------------------------
	/**
	 * Network types
	 */
    public enum NetworkType {
        NETWORK_UNKNOWN, NETWORK_WIFI, NETWORK_2G, NETWORK_3G, NETWORK_4G, NETWORK_5G, NETWORK_ETHERNET
    };
    
	// ------------------------------ CACHE ------------------------------
    public static final Map providerCache = new ConcurrentHashMap();
    
	// ------------------------------ STATUS ------------------------------
    public static boolean featureFlag = true;
    /**
     * Starts true and is set to false once isFirstLaunch finds any sign of an earlier install.
     * Nothing sets it back.
     */
    public static boolean firstLaunch = true;
    /**
     * Elapsed-realtime milliseconds of the last empty provider result, where 0 means no failure is
     * recorded.
     */
    public static long lastFailureTime = 0L;
    public static volatile String deviceId;
    public static volatile String screenType = "";
    public static volatile String screenState = "";
    /**
     * -1 means no angle has been reported yet. getHingeAngle turns any negative value into an
     * empty string.
     */
    public static volatile float hingeAngle = -1f;
    public static volatile boolean hingeSensorPresent = false;
    public static volatile String osSmallVersion = "";
    
	// ------------------------------ PUBLIC METHODS ------------------------------
    /**
     * Whether the permission is granted; for fine location in a system-uid app
     * the requested permissions are checked instead
     * 
     * @param context
     * @return true if the check passes
     */
    public static boolean hasPermission(Context context, String permission) {
        // For fine location in an app running as the system uid, only the manifest declaration is
        // checked. If the package lookup throws, or the uid differs, or the requested list is
        // null, the normal runtime check below is used instead.
        if ("android.permission.ACCESS_FINE_LOCATION".equals(permission)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), PackageManager.GET_PERMISSIONS);
                String[] requestedPermissions = packageInfo.requestedPermissions;
                if (packageInfo.applicationInfo != null
                        && packageInfo.applicationInfo.uid == Process.SYSTEM_UID
                        && requestedPermissions != null) {
                    for (String p : requestedPermissions) {
                        if (TextUtils.equals(p, permission)) {
                            return true;
                        }
                    }
                    return false;
                }
                // fall through to self-check below
            } catch (Exception e) {
                // swallow
            }
        }
        try {
            return context.checkCallingOrSelfPermission(permission)
                    == android.content.pm.PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Query a value from the provider, with simple caching; after an empty
     * result further queries are skipped for ten minutes
     * 
     * @param context
     * @param key
     * @return provider value or empty string
     */
    public static String queryProviderValue(Context context, String key) {
        Map cache = providerCache;
        // A cache hit is returned before the enabled check and the backoff are applied.
        if (cache.containsKey(key)) {
            return (String) cache.get(key);
        }
        try {
            if (!com.transsion.sdk.oneid.OneIdManager.isEnabled()) {
                return "";
            }
            long now = SystemClock.elapsedRealtime();
            // Example: a failure recorded at 1,000,000 ms blocks a query at 1,300,000, since the
            // difference 300,000 is below 600,000. A query at 1,700,000 tries the provider again.
            if (lastFailureTime != 0L && now - lastFailureTime < 600000L) {
                return "";
            }
            String value = ProviderClient.getInstance(context).query(key);
            if (TextUtils.isEmpty(value)) {
                lastFailureTime = now;
                return "";
            }
            // On success the failure mark is cleared, so the next missed key queries right away.
            cache.put(key, value);
            lastFailureTime = 0L;
            return value;
        } catch (Exception e) {
            return "";
        }
    }
    
    /**
     * Detect whether the device supports folding
     */
    public static void detectFoldSensor(Context context) {
        try {
            SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (manager != null) {
                // Tries the platform hinge-angle sensor first. Otherwise it scans all sensors for
                // either hinge string type.
                Sensor sensor = manager.getDefaultSensor(android.hardware.Sensor.TYPE_HINGE_ANGLE);
                if (sensor == null) {
                    List sensors = manager.getSensorList(android.hardware.Sensor.TYPE_ALL);
                    for (int i = 0; i < sensors.size(); i++) {
                        Sensor candidate = (Sensor) sensors.get(i);
                        if (candidate.getStringType().equals("android.sensor.hinge")
                                || candidate.getStringType().equals(android.hardware.Sensor.STRING_TYPE_HINGE_ANGLE)) {
                            sensor = candidate;
                            break;
                        }
                    }
                }
                hingeSensorPresent = (sensor != null);
            } else {
                hingeSensorPresent = false;
            }
            PrefStore prefs = PrefStore.getInstance(context);
            if (prefs != null) {
                // Restores the type stored by setScreenType. Without a hinge sensor, the lines
                // below override it with "0".
                screenType = prefs.getString("_scr_type");
            }
            if (!hingeSensorPresent) {
                screenState = "0";
                screenType = "0";
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
        }
    }
    
    /**
     * Whether the device supports folding sensors
     * 
     * @return boolean
     */
    public static boolean isHingeSensorPresent() {
        return hingeSensorPresent;
    }

    /**
     * Pads a number below 10 with a leading zero
     * 
     * @param value
     * @return String
     */
    public static String padNumber(int value) {
        StringBuilder sb = new StringBuilder();
        // Any value below 10 gets a leading zero, negatives included: 7 becomes "07", 12 stays
        // "12", and -3 becomes "0-3".
        if (value >= 10) {
            sb.append("");
        } else {
            sb.append("0");
        }
        sb.append(value);
        return sb.toString();
    }

    // Zero-padded numeric conversion
    public static void appendPadded(StringBuilder sb, int minWidth, int value) {
        String s = Integer.toString(value);
        // Pads only when the digits are shorter than minWidth. For example, width 2 and value 5
        // gives "05", while 123 is left as "123".
        int pad = minWidth - s.length();
        for (int i = 0; i < pad; i++) {
            sb.append('0');
        }
        sb.append(s);
    }

    /**
     * Extract the first four digits of a number
     * 
     * @param value
     * @return int
     */
    public static int firstFourDigits(long value) {
        // Example: 123456 gives 1234 and 4321 gives 4321. Any value up to 999, negatives included,
        // gives 0.
        if (value > 999) {
            String s = String.valueOf(value);
            return Integer.parseInt(s.substring(0, 4));
        }
        return 0;
    }

    /**
     * Whether the value has exactly four digits
     * 
     * @param value
     * @return boolean
     */
    public static boolean isFourDigitLength(long value) {
        if (value > 999) {
            // True exactly for values from 1000 through 9999.
            return value <= 9999;
        }
        return false;
    }

    // Logs a message framed by separator lines
    public static void logBanner(String tag) {
        Log.e("Athena", "------------------------------------------------------------");
        Log.e("Athena", "");
        Log.e("Athena", tag);
        Log.e("Athena", "");
        Log.e("Athena", "------------------------------------------------------------");
    }

    /**
     * Current time zone offset, e.g. GMT+08:00
     * 
     * @return String
     */
    public static String getTimeZoneOffset() {
        try {
            java.util.TimeZone tz = java.util.TimeZone.getDefault();
            // The offset is taken for the current instant, so daylight saving is included.
            // Example: +19,800,000 ms becomes 330 minutes, which gives GMT+05:30. A -300 minute
            // offset gives GMT-05:00.
            int offsetMin = (tz.getOffset(System.currentTimeMillis()) / 60000);
            char sign = '+';
            if (offsetMin < 0) {
                sign = '-';
                offsetMin = -offsetMin;
            }
            // The capacity of 9 matches the fixed length of strings like "GMT+08:00".
            StringBuilder sb = new StringBuilder(9);
            sb.append("GMT").append(sign);
            int hours = offsetMin / 60;
            appendPadded(sb, 2, hours);
            sb.append(':');
            int minutes = offsetMin % 60;
            appendPadded(sb, 2, minutes);
            return sb.toString();
        } catch (Throwable t) {
            logger.error(Log.getStackTraceString(t));
            return "";
        }
    }
    
    /**
     * Current network type
     * 
     * @param context
     * @return NetworkType
     */
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkType result = NetworkType.NETWORK_UNKNOWN;
        if (connectivityManager == null)
            return result;
        try {
            NetworkInfo info = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Wi-Fi wins over everything else, then Ethernet, then the active mobile network. A
            // connection that is still connecting already counts.
            if (info != null) {
                NetworkInfo.State state = info.getState();
                if (state == NetworkInfo.State.CONNECTED
                        || state == NetworkInfo.State.CONNECTING) {
                    return NetworkType.NETWORK_WIFI;
                }
            }
            NetworkInfo eth = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            if (eth != null) {
                NetworkInfo.State state = eth.getState();
                if (state == NetworkInfo.State.CONNECTED
                        || state == NetworkInfo.State.CONNECTING) {
                    return NetworkType.NETWORK_ETHERNET;
                }
            }
            NetworkInfo active = connectivityManager.getActiveNetworkInfo();
            if (active != null && active.isAvailable()) {
                int type = active.getType();
                // An active network that is not mobile, Wi-Fi or Ethernet stays NETWORK_UNKNOWN.
                if (type == ConnectivityManager.TYPE_MOBILE) {
                    switch (active.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_GSM:
                            result = NetworkType.NETWORK_2G;
                            return result;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            result = NetworkType.NETWORK_3G;
                            return result;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        // IWLAN is counted as 4G here.
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                            result = NetworkType.NETWORK_4G;
                            return result;
                        case TelephonyManager.NETWORK_TYPE_NR:
                            result = NetworkType.NETWORK_5G;
                            return result;
                        default:
                            // A null subtype name throws here. The catch below then returns
                            // NETWORK_UNKNOWN.
                            String subtypeName = active.getSubtypeName();
                            if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                    || subtypeName.equalsIgnoreCase("WCDMA")
                                    || subtypeName.equalsIgnoreCase("CDMA2000")) {
                                result = NetworkType.NETWORK_3G;
                                return result;
                            }
                            result = NetworkType.NETWORK_UNKNOWN;
                    }
                }
            }
        } catch (Exception ignored) {
            // swallow
        }
        return result;
    }

    /**
     * Whether the device is connected to any network
     *
     * @param context
     * @return boolean
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return false;
        try {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null) {
                    // Reports true if any of these transports is present, including VPN. It does
                    // not check whether the network can actually reach the internet.
                    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                }
            }
        } catch (Exception ignored) {
            // swallow
        }
        return false;
    }
    
    /**
     * Device id, or an empty string if unset
     * 
     * @return String
     */
    public static String getDeviceId() {
        // Only reads the field. Use resolveDeviceId to fill it in.
        if (deviceId == null) {
            return "";
        }
        return deviceId;
    }
    
    /**
     * Resolve the device id, falling back to the stored athena_id
     */
    public static String resolveDeviceId() {
        // Lookups run only while the id is null or empty. Once an id is set, later calls return it
        // directly.
        if (TextUtils.isEmpty(deviceId)) {
            Context context = AppContext.getAppContext();
            try {
                deviceId = com.transsion.sdk.oneid.IdChangeNotifier.getInstance(context).getId();
            } catch (Exception e) {
                logger.error(Log.getStackTraceString(e));
            }
            if (TextUtils.isEmpty(deviceId)) {
                // Falls back to the id stored under "athena_id" when the ID SDK throws or returns
                // nothing.
                deviceId = PrefStore.getInstance(context).getString("athena_id");
            }
        }
        return deviceId;
    }
    
    /**
     * Set device id
     * 
     * @param id String
     */
    public static void setDeviceId(String id) {
        deviceId = id;
    }
    
    /**
     * Whether this is the first installation of Athena
     * 
     * @param context Context
     * @return boolean
     */
    public static boolean isFirstLaunch(Context context) {
        try {
            // Either a non-empty "first_launch" preference or an existing global.cfg under the
            // config directory marks a previous install. The answer is then fixed at false for the
            // rest of the process.
            if (firstLaunch) {
                String value = PrefStore.getInstance(context).getString("first_launch");
                if (!TextUtils.isEmpty(value)) {
                    firstLaunch = false;
                } else {
                    File file = new File(context.getFilesDir() + File.separator + AthenaConfig.CONFIG_DIR, "global.cfg");
                    if (file.exists()) {
                        firstLaunch = false;
                    }
                }
            }
        } catch (Exception e) {
            // After an exception the current value is returned unchanged, which is true on a first
            // check.
            logger.error(Log.getStackTraceString(e));
        }
        return firstLaunch;
    }
    
    /**
     * Whether the data service content provider is installed
     * 
     * @param context Context
     * @return boolean
     */
    public static boolean hasDataServiceProvider(Context context) {
        try {
            // A missing package throws here, is logged, and the method returns false.
            final PackageInfo pi = context.getPackageManager().getPackageInfo("com.hoffnung", PackageManager.GET_PROVIDERS);
            final ProviderInfo[] providers = pi.providers;
            if (providers != null) {
                for (ProviderInfo p : providers) {
                    if ("com.transsion.dataservice.provider".equals(p.authority)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            logger.error(Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * Device small version information
     * 
     * @return String
     */
    public static String getOsSmallVersion() {
        // Reads the global setting until a non-empty value is cached. A null or empty result is
        // retried on the next call.
        if (TextUtils.isEmpty(osSmallVersion)) {
            try {
                Context context = AppContext.getAppContext().getApplicationContext();
                ContentResolver resolver = context.getContentResolver();
                osSmallVersion = Settings.Global.getString(resolver, "os_small_version");
            } catch (Exception e) {
                logger.error(Log.getStackTraceString(e));
            }
        }
        if (osSmallVersion == null) {
            return "";
        }
        return osSmallVersion;
    }
    
    /**
     * Folding screen type
     *
     * @return String
     */
    public static String getScreenType() {
        return screenType;
    }

    /**
     * Folding screen type
     * 
     * @param value String
     */
    public static void setScreenType(String value) {
        // The memory copy is updated even when there is no app context. In that case the value is
        // just not persisted.
        screenType = value;
        Context context = AppContext.getAppContext();
        if (context != null) {
            PrefStore prefs = PrefStore.getInstance(context);
            prefs.putString("_scr_type", value);
        }
    }
    
    /**
     * Folding screen state
     * 
     * @return String
     */
    public static String getScreenState() {
        // An angle of exactly 0 with a hinge sensor present reports "1", whatever screenState
        // holds.
        if ((hingeAngle == 0.0f) && hingeSensorPresent) {
            return "1";
        }
        return screenState;
    }
    
    public static void setScreenState(String value) {
        screenState = value;
    }
    
    /**
     * Folding screen state
     * 
     * 1 for FOLD, 2 for HINGE, empty if a hinge sensor is present, otherwise 0
     * 
     * @return String
     */
    public static String getFoldState() {
        // An unknown type returns an empty string when a hinge sensor exists, so the state stays
        // unknown instead of being reported as non-folding.
        if ("FOLD".equals(screenType)) {
            return "1";
        }
        if ("HINGE".equals(screenType)) {
            return "2";
        }
        if (hingeSensorPresent) {
            return "";
        }
        return "0";
    }

    /**
     * Folding sensor angle of the device (phone angle)
     * 
     * @param value float
     */
    public static void setHingeAngle(float value) {
        hingeAngle = value;
    }
    
    /**
     * Device folding sensor angle
     *
     * @return String
     */
    public static String getHingeAngle() {
        if (hingeAngle < 0f) {
            return "";
        }
        // For example, 90 returns "90.0".
        return String.valueOf(hingeAngle);
    }

    /** Whether this is a debuggable app build or the phone runs a test build of its system. */
    public static boolean isDevelopmentBuild() {
        // True if either AthenaConfig check says so.
        return AthenaConfig.isLocalBuild() || AthenaConfig.isSandbox();
    }
}
