/*
 * Maps the device to a country, an ISO-style currency code and a USD exchange rate. Three parallel
 * tables, matched by index, link a mobile country code (MCC) to a two-letter country code and a
 * currency code. A remote config can replace the tables; it is cached in default preferences
 * together with the date it was fetched. requestCurrencyData drives everything on a pool thread:
 * isCacheStale loads the cached config into the default tables, copyDefaults snapshots them,
 * fetchConfig may refresh them, and the lookup tries the network MCC, then the locale, before
 * asking RateCenter for the rate. Both the cache load and the network response write the same
 * default fields through applyConfig.
 */
package com.transsion.pay.paysdk.manager;

import app.pay.DateUtils;
import app.pay.SpUtils;

import android.content.Context;
import android.text.TextUtils;

import com.transsion.pay.paysdk.manager.entity.CountryCurrencyData;
import com.transsion.pay.paysdk.manager.entity.RateData;

import java.util.Arrays;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dns.RequestHelper;
import network.HttpCallback;

import pay.util.AmountUtils;

public class CountryCurrencyResolver {

    /**
     * Built-in MCC table, parallel to defaultCountryCodes and defaultCurrencies: entry i of all
     * three describes one mapping, so the three arrays must stay the same length and in the same
     * order. Codes repeat on purpose, and lookups take the first match. For example, 204 first
     * appears at index 1, which resolves to "NL" and "EUR".
     */
    public int[] defaultMccs = {202, 204, 204, 206, 208, 212, 213, 214, 214, 216, 219, 220, 222, 225, 228, 230, 231, 232, 234,
            234, 234, 234, 234, 238, 240, 242, 244, 246, 247, 248, 250, 255, 257, 259, 260, 262, 266, 268, 268, 268,
            270, 272, 274, 276, 278, 280, 284, 286, 288, 290, 292, 293, 294, 295, 297, 302, 310, 330, 332, 332, 332,
            332, 334, 338, 3401, 342, 344, 346, 348, 348, 348, 350, 352, 354, 356, 356, 358, 360, 360, 362, 362, 362,
            362, 362, 362, 363, 364, 365, 366, 370, 372, 374, 376, 401, 402, 404, 410, 412, 413, 414, 415, 416, 418,
            419, 420, 421, 422, 424, 425, 426, 427, 428, 429, 430, 431, 440, 450, 452, 454, 455, 456, 457, 460, 466,
            470, 472, 502, 505, 5085, 510, 5105, 5133, 514, 5148, 5148, 5148, 5148, 5148, 5148, 515, 520, 5222, 525,
            528, 530, 534, 534, 534, 534, 535, 537, 539, 540, 541, 542, 543, 544, 545, 546, 547, 547, 548, 549, 550,
            550, 550, 550, 550, 551, 552, 602, 603, 604, 605, 606, 607, 608, 609, 610, 611, 612, 613, 614, 615, 616,
            617, 618, 619, 620, 621, 622, 623, 624, 625, 627, 628, 629, 632, 633, 635, 636, 638, 639, 640, 641, 642,
            643, 645, 647, 648, 649, 650, 651, 652, 653, 654, 655, 657, 702, 704, 706, 708, 710, 712, 714, 716, 722,
            724, 730, 732, 734, 736, 738, 740, 742, 744, 748, 405};

    public String[] defaultCountryCodes = {"GR", "NL", "NL", "BE", "FR", "MC", "AD", "ES", "ES", "HU", "HR", "RS", "IT", "VA", "CH", "CZ",
            "SK", "AT", "GB", "GB", "GB", "GB", "GB", "DK", "SE", "NO", "FI", "LT", "LV", "EE", "RU", "UA", "BY", "MD",
            "PL", "DE", "GI", "PT", "PT", "PT", "LU", "IE", "IS", "AL", "MT", "CY", "BG", "TR", "FO", "GL", "SM", "SI",
            "MK", "LI", "ME", "CA", "US", "PR", "VI", "VI", "VI", "VI", "MX", "JM", "MQ", "BB", "AG", "KY", "VG", "VG",
            "VG", "BM", "GD", "MS", "KN", "KN", "LC", "VC", "VC", "AN", "AN", "AN", "AN", "AN", "AN", "AW", "BS", "AI",
            "DM", "DO", "HT", "TT", "TC", "KZ", "BT", "IN", "PK", "AF", "LK", "MM", "LB", "JO", "IQ", "KW", "SA", "YE",
            "OM", "AE", "IL", "BH", "QA", "MN", "NP", "AE", "AE", "JP", "KR", "VN", "HK", "MO", "KH", "LA", "CN", "TW",
            "BD", "MV", "MY", "AU", "GG", "ID", "JE", "YT", "TL", "AN", "AN", "AN", "AN", "AN", "AN", "PH", "TH", "TV",
            "SG", "BN", "NZ", "MP", "MP", "MP", "MP", "GU", "PG", "TO", "SB", "VU", "FJ", "WF", "AS", "KI", "NC", "PF",
            "PF", "CK", "WS", "FM", "FM", "FM", "FM", "FM", "MH", "PW", "EG", "DZ", "MA", "TN", "LY", "GM", "SN", "MR",
            "ML", "GN", "CI", "BF", "NE", "TG", "BJ", "MU", "LR", "SL", "GH", "NG", "TD", "CF", "CM", "CV", "GQ", "GA",
            "CG", "GW", "SC", "RW", "ET", "DJ", "KE", "TZ", "UG", "BI", "MZ", "ZM", "RE", "ZW", "NA", "MW", "LS", "BW",
            "SZ", "KM", "ZA", "ER", "BZ", "GT", "SV", "HN", "NI", "CR", "PA", "PE", "AR", "BR", "CL", "CO", "VE", "BO",
            "GY", "EC", "GF", "PY", "UY", "IN"};

    public String[] defaultCurrencies = {"EUR", "EUR", "EUR", "EUR", "EUR", "EUR", "EUR", "EUR", "EUR", "HUF", "EUR", "EUR", "EUR",
            "EUR", "CHF", "CZK", "SKK", "EUR", "GBP", "GBP", "GBP", "GBP", "GBP", "DKK", "SEK", "NOK", "EUR", "LTL",
            "LVL", "EEK", "RUB", "UAH", "BYR", "MDL", "PLN", "EUR", "GIP", "EUR", "EUR", "EUR", "EUR", "EUR", "ISK",
            "EUR", "EUR", "EUR", "EUR", "TRY", "DKK", "DKK", "EUR", "EUR", "EUR", "CHF", "EUR", "CAD", "USD", "USD",
            "USD", "USD", "USD", "USD", "MXN", "JMD", "EUR", "BBD", "XCD", "KYD", "USD", "USD", "USD", "BMD", "XCD",
            "XCD", "XCD", "XCD", "XCD", "XCD", "XCD", "ANG", "ANG", "ANG", "ANG", "ANG", "ANG", "AWG", "BSD", "XCD",
            "XCD", "DOP", "HTG", "TTD", "USD", "KZT", "BTN", "INR", "PKR", "USD", "LKR", "MMK", "USD", "JOD", "IQD",
            "KWD", "SAR", "YER", "OMR", "AED", "ILS", "BHD", "QAR", "MNT", "NPR", "AED", "AED", "JPY", "KRW", "VND",
            "HKD", "MOP", "USD", "LAK", "CNY", "TWD", "BDT", "MVR", "MYR", "AUD", "GBP", "IDR", "GBP", "EUR", "USD",
            "ANG", "ANG", "ANG", "ANG", "ANG", "ANG", "PHP", "THB", "AUD", "SGD", "BND", "NZD", "USD", "USD", "USD",
            "USD", "USD", "PGK", "TOP", "SBD", "VUV", "FJD", "XPF", "USD", "AUD", "XPF", "XPF", "XPF", "NZD", "WST",
            "USD", "USD", "USD", "USD", "USD", "USD", "USD", "EGP", "DZD", "MAD", "TND", "LYD", "GMD", "XOF", "MRO",
            "XOF", "GNF", "XOF", "XOF", "XOF", "XOF", "XOF", "MUR", "LRD", "SLL", "GHS", "NGN", "XAF", "XAF", "XAF",
            "CVE", "XAF", "XAF", "XAF", "XOF", "SCR", "RWF", "ETB", "DJF", "KES", "TZS", "UGX", "BIF", "MZN", "ZMK",
            "EUR", "ZWD", "NAD", "MWK", "LSL", "BWP", "SZL", "USD", "ZAR", "ERN", "BZD", "GTQ", "USD", "HNL", "NIO",
            "CRC", "PAB", "PEN", "ARS", "BRL", "CLP", "COP", "VEB", "BOB", "GYD", "USD", "EUR", "PYG", "UYU", "INR"};

    /**
     * Working snapshots filled by copyDefaults. They stay null until requestCurrencyData's task
     * has run, and they are what the network lookup searches.
     */
    public int[] mccs;
    public String[] countryCodes;
    public String[] currencies;
    /**
     * Created lazily by requestCurrencyData on first use and reused by later calls.
     */
    public RateCenter rateClient;

    /**
     * Receives the resolved data, or null when neither the network MCC nor the locale matched a
     * table entry.
     */
    public interface CurrencyCallback {
        void onResult(CountryCurrencyData data);
    }

    /**
     * The three arrays must be parallel, because the index found in mccs is used to read
     * currencies and countryCodes. Returns null when the MCC string is empty, is not an integer,
     * or is not in the table. The returned mcc keeps the original string rather than the parsed
     * int.
     */
    public CountryCurrencyData findByNetwork(Context context, int[] mccs, String[] countryCodes, String[] currencies) {
        String mcc = AmountUtils.getCountryCode(context);
        if (TextUtils.isEmpty(mcc)) {
            return null;
        }
        int idx;
        try {
            // A non-numeric MCC string makes parseInt throw; the catch turns that into the same
            // "not found" result as a missing entry.
            idx = indexOfMcc(mccs, Integer.parseInt(mcc));
        } catch (Exception e) {
            idx = -1;
        }
        CountryCurrencyData data = null;
        if (-1 != idx) {
            data = new CountryCurrencyData();
            data.currency = currencies[idx];
            data.countryCode = countryCodes[idx];
            data.mcc = mcc;
        }
        return data;
    }

    /**
     * Searches the default tables directly, not the working snapshots. With a locale country of
     * "GB", the first "GB" sits at index 18, so the result has currency "GBP" and mcc "234". The
     * result is null when the locale's country is not listed.
     */
    public CountryCurrencyData findByLocale(Context context) {
        String country = context.getResources().getConfiguration().locale.getCountry();
        int idx = indexOfString(defaultCountryCodes, country);
        CountryCurrencyData data = null;
        if (-1 != idx) {
            data = new CountryCurrencyData();
            data.currency = defaultCurrencies[idx];
            data.countryCode = country;
            // The MCC comes from the table, not from the device, because the locale path has no
            // network MCC.
            data.mcc = "" + defaultMccs[idx];
        }
        return data;
    }

    /**
     * A linear scan that returns the first index holding target, so with duplicate MCCs the
     * earliest entry wins. A null array yields -1.
     */
    public int indexOfMcc(int[] arr, int target) {
        if (arr == null) {
            return -1;
        }
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] == target) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Matches with equals on each element, so elements must be non-null. A null target finds
     * nothing. There is no null check on arr itself.
     */
    public int indexOfString(String[] arr, String target) {
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].equals(target)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Network first: the SIM or network country overrides the locale, and the locale is used only
     * when the network lookup gives null.
     */
    public CountryCurrencyData findCurrencyData(int[] mccs, String[] countryCodes, String[] currencies) {
        CountryCurrencyData data = findByNetwork(PaySdkConfig.getInstance().appContext, mccs, countryCodes, currencies);
        if (data != null) {
            return data;
        }
        return findByLocale(PaySdkConfig.getInstance().appContext);
    }

    /**
     * Arrays.copyOf takes shallow copies. When applyConfig later replaces the default arrays,
     * these snapshots keep pointing at the earlier tables.
     */
    public void copyDefaults() {
        mccs = Arrays.copyOf(defaultMccs, defaultMccs.length);
        countryCodes = Arrays.copyOf(defaultCountryCodes, defaultCountryCodes.length);
        currencies = Arrays.copyOf(defaultCurrencies, defaultCurrencies.length);
    }

    /**
     * Returns as soon as the task is submitted to PaySdkConfig.cachedThreadPool. The callback then
     * receives null, data without a rate, or data with usdRate set.
     */
    public void requestCurrencyData(Context context, final CurrencyCallback callback) {
        if (rateClient == null) {
            rateClient = new RateCenter();
        }
        PaySdkConfig.cachedThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                // isCacheStale must run first, because it loads any cached config into the default
                // arrays before copyDefaults snapshots them. The snapshot is taken before
                // fetchConfig is issued, so a config that fetch applies only changes the defaults
                // seen by the next lookup or by findByLocale.
                if (isCacheStale()) {
                    CountryCurrencyResolver.this.copyDefaults();
                    fetchConfig();
                } else {
                    CountryCurrencyResolver.this.copyDefaults();
                }
                // Reads the fields just filled by copyDefaults, so this lookup sees the cached
                // config and not the one being fetched.
                final CountryCurrencyData data = findCurrencyData(mccs, countryCodes, currencies);
                if (data == null) {
                    callback.onResult(data);
                } else {
                    // The rate is requested with USD as the base and the resolved currency as the
                    // target. Its result is stored as data.usdRate.
                    rateClient.getRate(context, "USD", data.currency, new RateCenter.RateCallback() {
                        @Override
                        public void onRateReceived(RateData response) {
                            // Without a rate response the caller still gets the country and
                            // currency, just with usdRate left unset.
                            if (response == null) {
                                callback.onResult(data);
                                return;
                            }
                            data.usdRate = response.rate;
                            callback.onResult(data);
                        }
                    });
                }
            }
        });
    }

    /**
     * Expects three JSON arrays, "countrycode", "currencyvalue" and "mcckey"; a missing key makes
     * getJSONArray throw to the caller. The three must be non-empty and equal in length, otherwise
     * the current tables stay in place. Only the default arrays change; the working snapshots are
     * left alone.
     */
    public void applyConfig(JSONObject json) throws JSONException {
        JSONArray jsonArray = json.getJSONArray("countrycode");
        JSONArray jsonCurrencies = json.getJSONArray("currencyvalue");
        JSONArray jsonArray2 = json.getJSONArray("mcckey");
        // An empty array in the config is treated as "no override" rather than as an empty table.
        if (jsonArray.length() <= 0 || jsonCurrencies.length() <= 0 || jsonArray2.length() <= 0) {
            return;
        }
        // Equal lengths keep the index-based pairing valid. For example, 3 codes, 3 currencies and
        // 2 MCCs would be rejected.
        if (jsonArray.length() != jsonCurrencies.length()
                || jsonCurrencies.length() != jsonArray2.length()
                || jsonArray2.length() != jsonArray.length()) {
            return;
        }
        // The arrays are assigned one by one, so a failure part way could leave them mismatched.
        // The catch below resets all three together to keep them parallel.
        try {
            defaultMccs = toIntArray(jsonArray2);
            defaultCountryCodes = toStringArray(jsonArray);
            defaultCurrencies = toStringArray(jsonCurrencies);
        } catch (Exception e) {
            // Fallback used only when converting the config fails. It overwrites every default
            // array with built-in lists, discarding any config applied earlier.
            defaultMccs = new int[]{202, 204, 204, 206, 208, 212, 213, 214, 214, 216, 219, 220, 222, 225, 228, 230, 231,
                    232, 234, 234, 234, 234, 234, 238, 240, 242, 244, 246, 247, 248, 250, 255, 257, 259, 260, 262,
                    266, 268, 268, 268, 270, 272, 274, 276, 278, 280, 284, 286, 288, 290, 292, 293, 294, 295, 297,
                    302, 310, 330, 332, 332, 332, 332, 334, 338, 3401, 342, 344, 346, 348, 348, 348, 350, 352, 354,
                    356, 356, 358, 360, 360, 362, 362, 362, 362, 362, 362, 363, 364, 365, 366, 370, 372, 374, 376,
                    401, 402, 404, 410, 412, 413, 414, 415, 416, 418, 419, 420, 421, 422, 424, 425, 426, 427, 428,
                    429, 430, 431, 440, 450, 452, 454, 455, 456, 457, 460, 466, 470, 472, 502, 505, 5085, 510, 5105,
                    5133, 514, 5148, 5148, 5148, 5148, 5148, 5148, 515, 520, 5222, 525, 528, 530, 534, 534, 534,
                    534, 535, 537, 539, 540, 541, 542, 543, 544, 545, 546, 547, 547, 548, 549, 550, 550, 550, 550,
                    550, 551, 552, 602, 603, 604, 605, 606, 607, 608, 609, 610, 611, 612, 613, 614, 615, 616, 617,
                    618, 619, 620, 621, 622, 623, 624, 625, 627, 628, 629, 632, 633, 635, 636, 638, 639, 640, 641,
                    642, 643, 645, 647, 648, 649, 650, 651, 652, 653, 654, 655, 657, 702, 704, 706, 708, 710, 712,
                    714, 716, 722, 724, 730, 732, 734, 736, 738, 740, 742, 744, 748, 405};
            defaultCountryCodes = new String[]{"GR", "NL", "NL", "BE", "FR", "MC", "AD", "ES", "ES", "HU", "HR", "RS", "IT", "VA",
                    "CH", "CZ", "SK", "AT", "GB", "GB", "GB", "GB", "GB", "DK", "SE", "NO", "FI", "LT", "LV", "EE",
                    "RU", "UA", "BY", "MD", "PL", "DE", "GI", "PT", "PT", "PT", "LU", "IE", "IS", "AL", "MT", "CY",
                    "BG", "TR", "FO", "GL", "SM", "SI", "MK", "LI", "ME", "CA", "US", "PR", "VI", "VI", "VI", "VI",
                    "MX", "JM", "MQ", "BB", "AG", "KY", "VG", "VG", "VG", "BM", "GD", "MS", "KN", "KN", "LC", "VC",
                    "VC", "AN", "AN", "AN", "AN", "AN", "AN", "AW", "BS", "AI", "DM", "DO", "HT", "TT", "TC", "KZ",
                    "BT", "IN", "PK", "AF", "LK", "MM", "LB", "JO", "IQ", "KW", "SA", "YE", "OM", "AE", "IL", "BH",
                    "QA", "MN", "NP", "AE", "AE", "JP", "KR", "VN", "HK", "MO", "KH", "LA", "CN", "TW", "BD", "MV",
                    "MY", "AU", "GG", "ID", "JE", "YT", "TL", "AN", "AN", "AN", "AN", "AN", "AN", "PH", "TH", "TV",
                    "SG", "BN", "NZ", "MP", "MP", "MP", "MP", "GU", "PG", "TO", "SB", "VU", "FJ", "WF", "AS", "KI",
                    "NC", "PF", "PF", "CK", "WS", "FM", "FM", "FM", "FM", "FM", "MH", "PW", "EG", "DZ", "MA", "TN",
                    "LY", "GM", "SN", "MR", "ML", "GN", "CI", "BF", "NE", "TG", "BJ", "MU", "LR", "SL", "GH", "NG",
                    "TD", "CF", "CM", "CV", "GQ", "GA", "CG", "GW", "SC", "RW", "ET", "DJ", "KE", "TZ", "UG", "BI",
                    "MZ", "ZM", "RE", "ZW", "NA", "MW", "LS", "BW", "SZ", "KM", "ZA", "ER", "BZ", "GT", "SV", "HN",
                    "NI", "CR", "PA", "PE", "AR", "BR", "CL", "CO", "VE", "BO", "GY", "EC", "GF", "PY", "UY", "IN"};
            defaultCurrencies = new String[]{"EUR", "EUR", "EUR", "EUR", "EUR", "EUR", "EUR", "EUR", "EUR", "HUF", "EUR", "EUR",
                    "EUR", "EUR", "CHF", "CZK", "SKK", "EUR", "GBP", "GBP", "GBP", "GBP", "GBP", "DKK", "SEK",
                    "NOK", "EUR", "LTL", "LVL", "EEK", "RUB", "UAH", "BYR", "MDL", "PLN", "EUR", "GIP", "EUR",
                    "EUR", "EUR", "EUR", "EUR", "ISK", "EUR", "EUR", "EUR", "EUR", "TRY", "DKK", "DKK", "EUR",
                    "EUR", "EUR", "CHF", "EUR", "CAD", "USD", "USD", "USD", "USD", "USD", "USD", "MXN", "JMD",
                    "EUR", "BBD", "XCD", "KYD", "USD", "USD", "USD", "BMD", "XCD", "XCD", "XCD", "XCD", "XCD",
                    "XCD", "XCD", "ANG", "ANG", "ANG", "ANG", "ANG", "ANG", "AWG", "BSD", "XCD", "XCD", "DOP",
                    "HTG", "TTD", "USD", "KZT", "BTN", "INR", "PKR", "USD", "LKR", "MMK", "USD", "JOD", "IQD",
                    "KWD", "SAR", "YER", "OMR", "AED", "ILS", "BHD", "QAR", "MNT", "NPR", "AED", "AED", "JPY",
                    "KRW", "VND", "HKD", "MOP", "USD", "LAK", "CNY", "TWD", "BDT", "MVR", "MYR", "AUD", "GBP",
                    "IDR", "GBP", "EUR", "USD", "ANG", "ANG", "ANG", "ANG", "ANG", "ANG", "PHP", "THB", "AUD",
                    "SGD", "BND", "NZD", "USD", "USD", "USD", "USD", "USD", "PGK", "TOP", "SBD", "VUV", "FJD",
                    "XPF", "USD", "AUD", "XPF", "XPF", "XPF", "NZD", "WST", "USD", "USD", "USD", "USD", "USD",
                    "USD", "USD", "EGP", "DZD", "MAD", "TND", "LYD", "GMD", "XOF", "MRO", "XOF", "GNF", "XOF",
                    "XOF", "XOF", "XOF", "XOF", "MUR", "LRD", "SLL", "GHS", "NGN", "XAF", "XAF", "XAF", "CVE",
                    "XAF", "XAF", "XAF", "XOF", "SCR", "RWF", "ETB", "DJF", "KES", "TZS", "UGX", "BIF", "MZN",
                    "ZMW", "EUR", "ZWD", "NAD", "MWK", "LSL", "BWP", "SZL", "USD", "ZAR", "ERN", "BZD", "GTQ",
                    "USD", "HNL", "NIO", "CRC", "PAB", "PEN", "ARS", "BRL", "CLP", "COP", "VEB", "BOB", "GYD",
                    "USD", "EUR", "PYG", "UYU", "INR"};
        }
    }

    /**
     * Each entry must be readable as an int; otherwise getInt throws JSONException, which
     * applyConfig catches.
     */
    public int[] toIntArray(JSONArray jsonArray) throws JSONException {
        int len = jsonArray.length();
        int[] result = new int[len];
        for (int i = 0; i < len; i++) {
            result[i] = jsonArray.getInt(i);
        }
        return result;
    }

    /**
     * Converts each entry with getString, keeping array order so that index i still lines up with
     * the other tables.
     */
    public String[] toStringArray(JSONArray jsonArray) throws JSONException {
        int len = jsonArray.length();
        String[] result = new String[len];
        for (int i = 0; i < len; i++) {
            result[i] = jsonArray.getString(i);
        }
        return result;
    }

    // Applies the cached config if present; true when the config should be fetched again.
    public boolean isCacheStale() {
        // Both preferences are read as strings. The date records the last successful fetch, and
        // the info holds the raw config JSON from that fetch.
        String lastVersion = (String) SpUtils.getDefaultPreference(PaySdkConfig.getInstance().appContext, "DATA_TAG_LAST_NET_DATE_COUNTRY_CURRENCY", "");
        String cached = (String) SpUtils.getDefaultPreference(PaySdkConfig.getInstance().appContext, "DATA_TAG_COUNTRY_INFO", "");
        // Staleness is a plain string comparison with getCurrentDate, so the config is refetched
        // whenever the stored fetch date differs from today's value.
        boolean stale = !TextUtils.equals(lastVersion, getCurrentDate());
        // An empty value or "{}" means there is nothing cached, so the built-in tables stay in
        // place.
        if (!TextUtils.isEmpty(cached) && !"{}".equals(cached)) {
            try {
                applyConfig(new JSONObject(cached));
            } catch (Exception e) {
                // A cached config that cannot be parsed or applied is wiped along with its date,
                // and true forces a refetch. A config that applyConfig silently rejects, because
                // of empty or mismatched arrays, does not reach this path.
                SpUtils.putDefaultPreference(PaySdkConfig.getInstance().appContext, "DATA_TAG_COUNTRY_INFO", "");
                SpUtils.putDefaultPreference(PaySdkConfig.getInstance().appContext, "DATA_TAG_LAST_NET_DATE_COUNTRY_CURRENCY", "");
                return true;
            }
        }
        return stale;
    }

    /**
     * The same helper is used for the stamp written after a fetch and for the comparison in
     * isCacheStale, so both sides share one format.
     */
    public String getCurrentDate() {
        return DateUtils.getCurrentDate();
    }

    /**
     * Sends a GET to ApiUrls.MCC_CONFIG_URL. On success the config is applied to the default
     * arrays and then persisted with today's date.
     */
    public void fetchConfig() {
        RequestHelper.get(ApiUrls.MCC_CONFIG_URL, new HttpCallback() {
            // On failure nothing is stored, so the old date remains and the next request tries
            // again.
            @Override
            public void onFailure(Call call, int statusCode, String errorMsg) {

            }

            // The response is cast to String, so the HTTP layer is expected to deliver the body as
            // text.
            @Override
            public void onSuccess(Call call, Object response) {
                handleResponse(call, (String) response);
            }

            // Any parse error is caught and printed, which leaves both the tables and the
            // preferences unchanged.
            public void handleResponse(Call call, String response) {
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                try {
                    JSONObject root = new JSONObject(response);
                    // Only a "code" of "0000" is accepted. Any other code is ignored without
                    // touching the cache.
                    if (!root.getString("code").equals("0000")) {
                        return;
                    }
                    // "config" is read as a string holding the JSON that applyConfig parses and
                    // that isCacheStale reads back later.
                    String config = root.getString("config");
                    // applyConfig runs before anything is saved, so a config missing one of its
                    // keys throws here and is never cached.
                    applyConfig(new JSONObject(config));
                    // The config is written before the date, so the date is stamped only once its
                    // config is stored. A config rejected silently for empty or mismatched arrays
                    // is still saved and dated.
                    SpUtils.putDefaultPreference(PaySdkConfig.getInstance().appContext, "DATA_TAG_COUNTRY_INFO", config);
                    SpUtils.putDefaultPreference(PaySdkConfig.getInstance().appContext, "DATA_TAG_LAST_NET_DATE_COUNTRY_CURRENCY", CountryCurrencyResolver.this.getCurrentDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
