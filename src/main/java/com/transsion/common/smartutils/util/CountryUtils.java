/*
 * Looks up a country code from the SIM, then the network, then the default locale.
 */
package com.transsion.common.smartutils.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public final class CountryUtils {
    private CountryUtils() {
    }

    /** The SIM's country, else the network's, else the default locale's (ISO code, lower case as the system gives it). */
    public static String getCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = null;
        if (tm != null) {
            code = tm.getSimCountryIso();
            // An empty string counts as missing, so a device with no SIM falls back to the network
            // operator's country.
            if (TextUtils.isEmpty(code)) {
                code = tm.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(code)) {
            // The locale gives upper case, unlike the telephony values, so callers should compare
            // codes without regard to case.
            code = Locale.getDefault().getCountry();
        }
        return code;
    }
}
