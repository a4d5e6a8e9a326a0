/*
 * Static helpers for a payment SDK: currency rounding, SIM operator and network lookups, app info,
 * JSON, and running work on the main thread. Amount rounding flows from adjustAmount to
 * getDecimalsFromUsdRate to getDecimals to roundAmount. The decimal count comes from the
 * configured USD rate, with the per-currency table only as a fallback. getSimOperator caches the
 * operator in a static field, and getCountryCode and getEnvironmentInfo build on it. The
 * main-thread Handler, the decimal table and the Gson instance are created once when the class
 * loads and are shared by every call.
 */
package pay.util;

import app.pay.TranssionLog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.transsion.pay.paysdk.manager.PaySdkConfig;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.HashMap;

public abstract class AmountUtils {
    //SimOperator的调试信息
    public static String overrideSimOperator = "51008";
    public static String defaultSimOperator = "51008";
    public static boolean enabled = true;
    //调试开关，开启时使用 overrideSimOperator
    public static boolean debugMode = false;
    //缓存的运营商数据
    public static String cachedSimOperator = null;
    //币种位数表
    public static final HashMap decimalsByCurrency = new HashMap<String, Integer>();
    /**
     * Bound to the main looper in the static block below, and runOnMainThread posts through it.
     */
    public static Handler mainHandler = null;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
        // getDecimals reads table values only when the USD rate is 1 or below, or absent. Negative
        // entries round to a power of ten, so VND's -3 rounds to thousands.
        decimalsByCurrency.put("HKD", 1);
        decimalsByCurrency.put("VND", -3);
        decimalsByCurrency.put("USD", 2);
        decimalsByCurrency.put("MYR", 2);
        decimalsByCurrency.put("SGD", 2);
        decimalsByCurrency.put("THB", 2);
        decimalsByCurrency.put("MMK", 2);
        decimalsByCurrency.put("JOD", 1);
        decimalsByCurrency.put("SAR", 1);
        decimalsByCurrency.put("KWD", 2);
        decimalsByCurrency.put("BHD", 1);
        decimalsByCurrency.put("QAR", 1);
        decimalsByCurrency.put("OMR", 1);
        decimalsByCurrency.put("AED", 2);
        decimalsByCurrency.put("EGP", 1);
        decimalsByCurrency.put("NGN", 2);
        decimalsByCurrency.put("KES", 2);
        decimalsByCurrency.put("ETB", 2);
        decimalsByCurrency.put("RUB", 2);
        decimalsByCurrency.put("CAD", 1);
        decimalsByCurrency.put("BRL", 1);
        decimalsByCurrency.put("COP", -3);
    }
    public static Gson gson = new Gson();

    /**
     * Runs inline when the caller is already on the main thread, otherwise posts and returns
     * before the runnable has run.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static Drawable getAppIcon(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // Null is returned when the package manager cannot find this app's package.
            return pm.getApplicationIcon(context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getAppName(Context context) {
        String stringId = null;

        try {
            // Any failure is printed and leaves the name null.
            stringId = context.getPackageManager()
                    .getApplicationLabel(context.getApplicationInfo()).toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return stringId;
    }

    public static String getCountryCode(Context context) {
        // The first three digits of the operator string are the mobile country code, so "51008"
        // gives "510". An empty operator gives null and a shorter one gives "".
        String simOperator = getSimOperator(context);
        if (TextUtils.isEmpty(simOperator)) {
            return null;
        }
        return TextUtils.isEmpty(simOperator) || simOperator.length() < 3 ? "" : simOperator.substring(0, 3);
    }

    public static String getSimOperator(Context context) {
        // Lookup order is the debug override, then the cached value, then TelephonyManager. Only a
        // non-empty result counts as cached, so an empty operator is queried again on each call.
        if (debugMode && !TextUtils.isEmpty(AmountUtils.overrideSimOperator)) {
            return AmountUtils.overrideSimOperator;
        }
        if (!TextUtils.isEmpty(AmountUtils.cachedSimOperator)) {
            return AmountUtils.cachedSimOperator;
        } else {
            try {
                TelephonyManager ma = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (ma == null) {
                    return "";
                }

                AmountUtils.cachedSimOperator = ma.getSimOperator();

                return AmountUtils.cachedSimOperator;

            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    public static void openLocalStore(Activity act, int mode) {
        Intent intent = new Intent();
        // setClassName with a Context resolves the activity in the caller's own package.
        intent.setClassName(act, "com.transsion.pay.paysdk.manager.LocalStoreActivity");
        intent.putExtra("mode", mode);
        act.startActivity(intent);
    }

    public static boolean cookieSyncEnabled;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Only availability is checked, not connection, unlike getNetworkType.
        if (info == null || !info.isAvailable()) {
            return false;
        } else {
            return true;
        }
    }


    public static boolean hasFlag(int state, int flag) {
        // True when any bit is shared, so a zero flag always gives false.
        if ((state & flag) != 0) {
            return true;
        } else {
            return false;
        }
    }

    public static CharSequence fromHtmlSafe(String source) {
        CharSequence sequence = source;
        try {
            // If parsing throws, the raw source string is returned instead.
            sequence = Html.fromHtml(source, 0);
        } catch (Throwable throwable) {
        }
        return sequence;
    }

    public static int getDecimalsFromUsdRate(String currencyCode) {

        // Stays 0 when no country currency is configured, which sends getDecimals to the
        // per-currency table.
        double usdRate = 0;
        if (PaySdkConfig.getInstance().countryCurrency != null) {
            usdRate = PaySdkConfig.getInstance().countryCurrency.usdRate;
        }
        return getDecimals(currencyCode, usdRate);
    }

    /*币种小数位数取值说明：
    依赖美元与币种的兑换比率
    -	若兑换比率在1-10范围内，则小数点1位
    -	若兑换比率在10-500范围内，则小数点0位
    -	若兑换比率在500-1000范围内，则取整到十位
    -	若兑换比率在1000-10000范围内，则取整到百位
    -	若兑换比率>10000，则取整到千位
    -	否则按币种位数表取值，表中没有则为0*/
    public static int getDecimals(String currencyCode, double usdRate) {
        int currencyDecimals = 0;
        if (decimalsByCurrency.containsKey(currencyCode)) {
            currencyDecimals = (Integer)decimalsByCurrency.get(currencyCode);
        }

        int usdRateDecimals;
        // Range bounds are exclusive below and inclusive above. A rate of exactly 10 gives 1 and
        // exactly 500 gives 0, while exactly 1 falls through to the table, as does NaN.
        if (!(usdRate > 1.0D && usdRate <= 10.0D)) {
            if (usdRate > 10.0D && usdRate <= 500.0D) {
                usdRateDecimals = 0;
            } else if (usdRate > 500.0D && usdRate <= 1000.0D) {
                usdRateDecimals = -1;
            } else if (usdRate > 1000.0D && usdRate <= 10000.0D) {
                usdRateDecimals = 0 - 2;
            } else if (usdRate > 10000.0D){
                usdRateDecimals = 0 - 3;
            } else {
                usdRateDecimals = currencyDecimals;
            }
        } else {
            usdRateDecimals = 1;
        }

        TranssionLog.info("a", "getDecimal currency:" + currencyCode + " rate:" + usdRate + " result:" + usdRateDecimals);
        return usdRateDecimals;
    }

    /*
     * mode 为 BigDecimal 的舍入模式；decimals 为负时按 10 的 |decimals| 次幂取整
     */
    public static double roundAmount(double amount, int decimals, int mode) {
        // A zero amount is returned as is and is never bumped to the smallest step below.
        if (amount == 0.0D) {
            return amount;
        } else {
            try {
                // new BigDecimal(double) keeps the exact binary value, so 2.675, stored just under
                // it, rounds HALF_UP at 2 decimals to 2.67.
                BigDecimal bd = new BigDecimal(amount);
                BigDecimal ten = new BigDecimal(Math.pow(10.0D, Math.abs(decimals)));
                double result;
                if (decimals < 0) {
                    // Negative decimals divide by 10^|decimals|, round to an integer with mode and
                    // multiply back. For example, 12345 with -3 and HALF_UP gives 12, then 12000.
                    result = bd.divide(ten, 0, mode).multiply(ten).setScale(0).doubleValue();
                } else {
                    result = bd.setScale(decimals, mode).doubleValue();
                }

                // A nonzero amount that rounded to zero becomes one smallest step instead. With
                // HALF_UP, 0.004 at 2 decimals gives 0.01 and 40 at -2 gives 100.
                if (result == 0.0D) {
                    BigDecimal one = new BigDecimal(1);
                    if (decimals < 0) {
                        result = one.multiply(ten).setScale(0, mode).doubleValue();
                    } else {
                        result = one.divide(ten, decimals, mode).doubleValue();
                    }
                }

                TranssionLog.info("a", "toSupportAmount reuslt:" + result + " amount:" + amount + " scale:" + decimals + " mode:" + mode);
                amount = result;
            } catch (Throwable t) {
                TranssionLog.error("a", "toSupportAmount error amount:" + amount + " scale:" + decimals + " mode:" + mode + " msg:" + t.getMessage());
            }

            return amount;
        }
    }

    public static String formatAmount(double amount) {
        String result = null;
        // Fractional values go through Double.toString so 0.1 prints as 0.1 rather than its long
        // binary expansion. Whole values use new BigDecimal(double), which prints 1.0E7 as
        // 10000000.
        if (amount % 1.0D != 0.0D) {
            result = (new BigDecimal(Double.toString(amount))).toString();
        } else {
            result = (new BigDecimal(amount)).toString();
        }

        return result;
    }

    /**
     * 用浏览器打开链接，已安装并启用 com.android.chrome 时优先使用
     */
    public static boolean openUrlInChrome(Context context, String url){
        try {
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse(url));
            // NEW_TASK lets a non-Activity context start the browser.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            String chromePkg = "com.android.chrome";
            PackageManager packageManager = context.getPackageManager();

            if (!TextUtils.isEmpty(chromePkg))
            {
                try
                {
                    // If the com.android.chrome package is missing or disabled, or its lookup
                    // fails, the intent stays unpinned and any handler of the link can open it.
                    // False is returned only when parsing or starting throws.
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(chromePkg, 0);
                    if ((appInfo != null) && appInfo.enabled)
                    {
                        intent.setPackage(chromePkg);
                    }
                }
                catch (Throwable localThrowable) {}
            }
            context.startActivity(intent);
            return true;
        } catch (Throwable t){
            return false;
        }
    }

    public static String toJson(Object object) {
        // All JSON helpers share the one static Gson instance.
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static Object fromJsonType(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String getAppId(Context context) {
        // A null context gives "" rather than throwing.
        return context == null ? "" : context.getPackageName();
    }

    /** The currency of the country the SDK resolved, else that of the device's locale. */
    public static String getCurrency(Context context) {
        if (PaySdkConfig.getInstance().countryCurrency != null
                && !TextUtils.isEmpty(PaySdkConfig.getInstance().countryCurrency.currency)) {
            return PaySdkConfig.getInstance().countryCurrency.currency;
        }
        try {
            // Currency.getInstance throws for locales without a supported country, which yields
            // "".
            return java.util.Currency.getInstance(java.util.Locale.getDefault()).getCurrencyCode();
        } catch (Throwable t) {
            return "";
        }
    }

    /** "operator|network|language" of the device, as the reports carry it. */
    public static String getEnvironmentInfo(Context context) {
        if (context == null) {
            return "";
        }
        // For example, operator 51008, an available network and locale en_US give "51008|1|en_US".
        return getSimOperator(context) + "|" + (isNetworkAvailable(context) ? "1" : "0") + "|"
                + java.util.Locale.getDefault().toString();
    }

    public static String formatAmounts(double[] amounts) {
        // A null array gives the text "null", and {1.0, 2.5} gives "[1,2.5]" through formatAmount.
        if (amounts == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < amounts.length; i++) {
            builder.append(i == 0 ? "" : ",").append(formatAmount(amounts[i]));
        }
        return builder.append("]").toString();
    }

    // The H version of the cashier is used when it is supported and not turned off.
    public static boolean supportHStore = false;
    public static boolean disableHStore = false;

    public static boolean isBlank(String value) {
        // Whitespace-only strings count as blank.
        return value == null || value.trim().isEmpty();
    }

    /** Rounds an amount to its currency's decimals; mode is a BigDecimal rounding mode. */
    public static double adjustAmount(double amount, String currency, int mode) {
        // The currency argument matters only when the configured USD rate is 1 or below. Otherwise
        // the rate alone picks the decimals, so a rate of 24000 rounds any currency to thousands.
        return roundAmount(amount, getDecimalsFromUsdRate(currency), mode);
    }

    /** "WIFI", "MOBILE", another transport's name, or "NONE". */
    public static String getNetworkType(Context context) {
        try {
            // Requires isConnected, so an available but unconnected network reports NONE. Any
            // throw also gives NONE.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "NONE";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI"
                    : info.getType() == ConnectivityManager.TYPE_MOBILE ? "MOBILE" : info.getTypeName();
        } catch (Throwable t) {
            return "NONE";
        }
    }

    /** A system property of the device, "" when it is not set or cannot be read. */
    public static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            // SystemProperties is a hidden platform class reached by reflection. The second
            // argument is the default returned for unset keys.
            return (String) properties.getMethod("get", String.class, String.class).invoke(null, key, "");
        } catch (Throwable t) {
            return "";
        }
    }

    /** An MCC and MNC: five or six digits. */
    public static boolean isValidMccMnc(String value) {
        // matches checks the whole string, so "51008" passes while "510-08" and "5100" fail.
        return value != null && value.matches("\\d{5,6}");
    }
}
