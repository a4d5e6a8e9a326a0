/*
 * Small helpers for web payment pages: extracting the host from a URL, checking connectivity, and
 * writing a cookie, which reports whether the host now has any cookies.
 */
package app.pay;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.webkit.CookieManager;

import pay.util.AmountUtils;

public abstract class WebUtils {

    public static String extractHost(String url) {
        if (TextUtils.isEmpty(url)) return null;
        // Removes every occurrence of the two prefixes and cuts at the first slash, so a URL with
        // the https prefix, host h, port 8080 and path /p/q yields h:8080.
        url = url.replace("http://", "").replace("https://", "");
        if (url.contains("/")) {
            url = url.substring(0, url.indexOf('/'));
        }
        return url;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // 获取当前活动连接信息
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    // 设置 cookie 并返回是否已生效
    public static boolean setCookie(Context context, String url, String cookie) {
        // Returns false without touching CookieManager when the URL is empty or cookie sync is
        // switched off in AmountUtils.
        if (TextUtils.isEmpty(url) || !AmountUtils.cookieSyncEnabled) return false;

        CookieManager cookieManager = CookieManager.getInstance();
        String cookieUrl = extractHost(url);
        cookieManager.setCookie(cookieUrl, cookie); // 设置新的 cookie

        // True when the host has any cookie afterwards, which may be an older one rather than the
        // one just set.
        String newCookie = cookieManager.getCookie(cookieUrl);
        return !TextUtils.isEmpty(newCookie);
    }
}
