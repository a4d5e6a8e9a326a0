/*
 * Static helpers the payment code uses to read identity and environment. Values kept in
 * PaySdkConfig or in its default preferences come back as an empty string when that config is
 * missing. Package lookups go through PackageManager and report any failure as 0 or false. The
 * device id falls back from DeviceIds to an id persisted in preferences. clearWebView tears a
 * WebView down in a fixed order.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.device.DeviceIds;

import com.transsion.pay.paysdk.manager.PaySdkConfig;

import java.util.Locale;
import java.util.UUID;

public abstract class AppUtils {
    //获取包名
    public static String getPackageName() {
        String packageName = "";
        if (null != PaySdkConfig.getInstance().appContext) {
            packageName = PaySdkConfig.getInstance().appContext.getPackageName();
        }
        return packageName;
    }

    //获取app版本号
    public static int getVersionCode(String pkgName, Activity activity) {
        if (TextUtils.isEmpty(pkgName)) {
            return 0;
        }
        PackageManager pm = activity.getPackageManager();
        int version = 0;
        // Any lookup failure, such as NameNotFoundException for a package that is not present, is
        // printed and yields 0, so 0 means absent or unknown.
        try {
            PackageInfo info = pm.getPackageInfo(pkgName, 0);
            if (info != null) {
                version = info.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    //判断app是否安装
    public static boolean isPackageInstalled(String pkgName, Context context) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // A package that is not installed throws NameNotFoundException, which is caught below
            // and reported as false.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkgName, 0);
            return applicationInfo != null;
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }

    public static void clearWebView(WebView webView) {
        if (null == webView) {
            return;
        }
        // Replaces the content with an empty HTML page before the view is detached and destroyed.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        // Assumes the parent is a ViewGroup; any other ViewParent would throw ClassCastException.
        if (null != webView.getParent()) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }

    public static String getCountryCode() {
        String countryCode = "";
        if (PaySdkConfig.getInstance().countryCurrency != null) {
            countryCode = PaySdkConfig.getInstance().countryCurrency.countryCode;
        }
        return countryCode;
    }

    public static String getAccessToken() {
        String token = "";
        if (PaySdkConfig.getInstance().appContext != null) {
            token = (String) SpUtils.getDefaultPreference(PaySdkConfig.getInstance().appContext,
                    "ACCESS_TOKEN", "");
        }
        return token;
    }

    public static String getLanguage(Context context) {
        // Uses the primary locale of the given context's configuration; a locale with no language
        // yields an empty string.
        Locale locale = context.getResources().getConfiguration().locale;

        return locale.getLanguage();
    }

    public static String getGaid() {
        if (!TextUtils.isEmpty(DeviceIds.fetchAdvertisingId())) {
            return DeviceIds.fetchAdvertisingId();
        }
        // This literal is returned only when PaySdkConfig has no context.
        String gaid = "123456";
        if (PaySdkConfig.getInstance().appContext != null) {
            gaid = (String) SpUtils.getDefaultPreference(PaySdkConfig.getInstance().appContext,
                    "sp_gaid_info", "");
            // The first call with nothing stored creates a random UUID and saves it, so later
            // calls return the same id.
            if (TextUtils.isEmpty(gaid)) {
                gaid = UUID.randomUUID().toString();
                SpUtils.putDefaultPreference(PaySdkConfig.getInstance().appContext,
                        "sp_gaid_info", gaid);
            }
        }
        return gaid;
    }
}
