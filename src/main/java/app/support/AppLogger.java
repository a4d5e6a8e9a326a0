/*
 * Gathers helpers for the login flow. It finds an app able to handle the account auth intent,
 * checking its declared SDK version, and parses or builds URL query strings and auth callback
 * URLs. It also makes random IDs, collects a device info map that includes the advertising ID, and
 * checks for an active network. Most helpers catch their own failures and return null, an empty
 * value or a partial result instead of throwing.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import app.device.DeviceIds;
import app.log.Logger;

public abstract class AppLogger {
    /**
     * Shared logger with console output on, file logging and thread info off; the methods below
     * log caught exceptions through it.
     */
    public static Logger logger = new Logger.Builder()
            .setTag("LandaTor")
            .setLogEnabled(true)
            .setFileLogEnabled(false)
            .setThreadInfoEnabled(false)
            .build();

    private static final String SDK_MIN_VERSION = "1.0.0.4";

    private static boolean meetsMinVersion(String version) {
        return isAtLeast(version, SDK_MIN_VERSION);
    }

    public static boolean isAtLeast(String version, String min) {
        String[] a = version.split("\\.");
        String[] b = min.split("\\.");
        try {
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                int x = i < a.length ? Integer.parseInt(a[i]) : 0;
                int y = i < b.length ? Integer.parseInt(b[i]) : 0;
                if (x != y) return x > y;
            }
            return true;
        } catch (NumberFormatException e) {
            return version.compareTo(min) >= 0;
        }
    }

    /**
     * Tries three candidates in order: the fixed package, then each package listed in saved
     * preferences, then the host app named in global settings. The first one whose
     * palm_sdk_version meets the minimum becomes the intent's target. host_mode is true only for
     * the third.
     */
    public static Intent createPalmAuthIntent(Context context , boolean hostMode) {
        boolean find = false;
        Intent intent = new Intent("intent.action.PALM_ACCOUNT_AUTH");
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo("tech.palm.id",
                    PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            if (data != null) {
                String version = data.getString("palm_sdk_version", "");
                // A missing version reads as an empty string and goes through the same comparison
                // as any other value.
                if (meetsMinVersion(version)) {
                    intent.setPackage("tech.palm.id");
                    intent.putExtra("host_mode", false);
                    return intent;
                }
            }
        } catch (Exception ignored) {
        }
        try {
            // The stored value is a JSON object whose keys are package names; its values are not
            // read.
            SharedPreferences pref = context.getSharedPreferences("palm_config", Context.MODE_PRIVATE);
            String packages = pref.getString("palm_app_array", null);
            if (packages != null && packages.length() > 0) { // 获取的palm授权列表，再次匹配
                JSONObject json = new JSONObject(packages);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) { // json对象，遍历键
                    String pgName = keys.next();
                    // A package that is not installed or fails the check is skipped, and the loop
                    // moves on to the next key.
                    try {
                        ApplicationInfo info = pm.getApplicationInfo(pgName, PackageManager.GET_META_DATA);
                        Bundle data = info.metaData;
                        if (data != null) {
                            String version = data.getString("palm_sdk_version", "");
                            if (meetsMinVersion(version)) {
                                find = true;
                                intent.setPackage(pgName);
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception ignored) {
        }
        if(find) {
            intent.putExtra("host_mode", false);
            return intent;
        }
        // When the caller asks for host mode, only the first two candidates are tried.
        if(hostMode) return null;
        // 替代方案
        String hostPalmApp;
        try { // 读取宿主palm应用的包名
            hostPalmApp = Settings.Global.getString(context.getContentResolver(), "host_palm_app");
            logger.debug("hostPalmApp = " + hostPalmApp);
            // An unset setting, or one naming this app itself, gives null, so the intent never
            // targets the calling package.
            if (TextUtils.isEmpty(hostPalmApp) || TextUtils.equals(hostPalmApp,context.getPackageName())) {
                return null;
            }
        } catch (Exception throwable) {
            logger.error(Log.getStackTraceString(throwable));
            return null;
        }
        try {
            ApplicationInfo info = pm.getApplicationInfo(hostPalmApp,
                    PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            if (data != null) {
                String version = data.getString("palm_sdk_version", "");
                if (meetsMinVersion(version)) {
                    intent.setPackage(hostPalmApp);
                    intent.putExtra("host_mode", true);
                    return intent;
                }
            }
        } catch (Exception ignored) {
            // Any lookup failure here, such as the host package not being installed, also gives
            // null.
            return null;
        }
        return null;
    }

    /**
     * Splits on & and then on =, URL-decoding both parts. For example, a=1&b&c=x%20y yields a to
     * 1, b to an empty string and c to x y. A pair with more than one = also gets an empty value.
     * For a repeated key the later value wins, and a null query gives an empty Bundle.
     */
    public static Bundle parseQueryParams(String query) {
        Bundle parameters =  new Bundle();
        if(query != null) {
            String[] ps = query.split("&");
            for(int i = 0 ;i < ps.length ;i ++) {
                String p = ps[i];
                String[] keyAndValue = p.split("=");
                // A bare = splits to an empty array and is skipped here.
                if(keyAndValue.length == 0) continue;
                try {
                    String key = URLDecoder.decode(keyAndValue[0],"UTF-8");
                    if(TextUtils.isEmpty(key)) continue;
                    String value = keyAndValue.length == 2 ? URLDecoder.decode(keyAndValue[1],"UTF-8"):"";
                    parameters.putString(key,value);
                } catch (Exception throwable) {
                    logger.error(Log.getStackTraceString(throwable));
                }
            }
        }
        return parameters;
    }

    /**
     * Draws each character with SecureRandom from 36 symbols, digits and lowercase letters; a
     * length of zero or less gives an empty string.
     */
    public static String randomAlphaNumeric(int length) {
        char[] src = new char[]{'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f','g','h','i','j','k',
                'l','m','n','o','p','q','r','s','t','u','v','w','x','y','z'};
        Random random = new SecureRandom();
        StringBuilder sbf = new StringBuilder();
        for (int i = 0; i < length; i++) {
            char ch = src[random.nextInt(src.length)];
            sbf.append(ch);
        }
        return sbf.toString();
    }

    /**
     * Joins entries in the map's iteration order as key=value with &, form-encoding both parts, so
     * a key a with value x y becomes a=x+y. Keys must be Strings; a failure stops the loop and
     * returns what was built so far.
     */
    public static String encodeParams(Map parameters) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Object o : parameters.entrySet()) {
                Map.Entry p = (Map.Entry) o;
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(String.format("%s=%s",
                        URLEncoder.encode((String) p.getKey(), "UTF-8"),
                        URLEncoder.encode(p.getValue().toString(), "UTF-8")));
            }
        } catch (Exception exception) {
            logger.error(Log.getStackTraceString(exception));
        }
        return sb.toString();
    }

    /**
     * Returns a flat string map. Gathering it can block for up to ten seconds while the
     * advertising ID is fetched.
     */
    public static Map collectDeviceInfo(Context context) {
        Map<String,String> result = new HashMap<>();
        String mcc = DeviceIds.getSimOperator();
        // Keeps the first three characters of the operator code, so 46001 gives 460; a shorter or
        // empty code gives an empty string.
        result.put("mcc",TextUtils.isEmpty(mcc) || mcc.length() < 3 ? "": mcc.substring(0,3));
        // 获取os版本 ro.tranos.version
        String osVersion = "";
        try {
            // SystemProperties is reached by reflection; the second property is read only when the
            // first is empty.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            osVersion = (String) (get.invoke(null, "ro.tranos.version", ""));
            if(TextUtils.isEmpty(osVersion)) {
                osVersion = (String) (get.invoke(null, "ro.os_product.version", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
            osVersion = "";
        }
        result.put("osVersion",osVersion);
        result.put("buildNumber", Build.DISPLAY);
        result.put("androidVersion", Build.VERSION.RELEASE);
        result.put("brand", Build.BRAND);
        result.put("language", Locale.getDefault().getLanguage());
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        result.put("appVersion", version);
        try {
            // This call throws on the main thread or when Play services cannot be reached; the
            // exception is swallowed and the gaid key is simply left out.
            AdvertisingIdClient.AdInfo adInfo = AdvertisingIdClient.getAdInfo(context);
            result.put("gaid", adInfo.getId());
        } catch (Exception ignored) {

        }
        return result;
    }

    /**
     * Looks at the query after ? for code or error, and only when there is no ? at all, at the
     * fragment after # for access_token or error. For example, cb?code=abc&state=1 yields code and
     * state. A marker at index 0, or no matching key, gives null.
     */
    public static Bundle extractAuthParams(String url) {
        int pos = url.indexOf('?');
        if (pos > 0) {
            String param = url.substring(pos + 1);
            if (param.startsWith("code=") || param.contains("&code=")) {
                return parseQueryParams(param);
            } else if (param.startsWith("error=") || param.contains("&error=")) {
                return parseQueryParams(param);
            }
        } else {
            pos = url.indexOf('#');
            if (pos > 0) {
                String param = url.substring(pos + 1);
                if (param.startsWith("access_token=") || param.contains("&access_token=")) {
                    return parseQueryParams(param);
                } else if (param.startsWith("error=") || param.contains("&error=")) {
                    return parseQueryParams(param);
                }
            }
        }
        return null;
    }

    /**
     * Returns true only when the active network has a Wi-Fi, cellular, Ethernet or VPN transport;
     * the capabilities are checked for transport type alone.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        try {
            Network network = cm.getActiveNetwork();
            if(network != null) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                if(capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
