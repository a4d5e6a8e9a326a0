/*
 * Stores init data in the preference file FILE under keys built from the api key. Both methods do
 * nothing while the SDK's app context is unset.
 */
package com.transsion.pay.paysdk.manager;

import app.pay.SpUtils;

/**
 * Keeps the parameters of the last init per api key, and the country it resolved.
 */
public abstract class InitInfoStore {
    public static final String FILE = "paysdk_init_info";

    public static void saveCountryCode(String apiKey, String countryCode) {
        if (PaySdkConfig.getInstance().appContext == null || countryCode == null) {
            return;
        }
        SpUtils.putPreference(PaySdkConfig.getInstance().appContext, FILE, apiKey + "_countryCode", countryCode);
    }

    public static void saveInitParams(String apiKey, String apId, String cpId, String extra) {
        if (PaySdkConfig.getInstance().appContext == null) {
            return;
        }
        // The value is pipe-joined: apId "a1", cpId "c2" and no extra give "a1|c2|". A null id
        // becomes the text "null".
        SpUtils.putPreference(PaySdkConfig.getInstance().appContext, FILE, apiKey + "_params",
                apId + "|" + cpId + "|" + (extra == null ? "" : extra));
    }
}
