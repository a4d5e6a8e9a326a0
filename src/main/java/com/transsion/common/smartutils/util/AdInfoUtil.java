/*
 * Wraps the advertising id from AdvertisingIdClient in an AdInfo, or returns null after a debug
 * log whenever the lookup throws.
 */
package com.transsion.common.smartutils.util;

import android.content.Context;

import app.support.AdvertisingIdClient;

/**
 * The advertising id from Play services, or none when they cannot be reached.
 */
public final class AdInfoUtil {
    private AdInfoUtil() {
    }

    public static final class AdInfo {
        private final String adId;

        AdInfo(String adId) {
            this.adId = adId;
        }

        public String getAdId() {
            return adId;
        }
    }

    /** Null on the main thread or when Play services are missing. */
    public static AdInfo getAdInfo(Context context) {
        try {
            // Any exception in this line, including one from a null lookup result, lands in the
            // catch, so callers need only a null check.
            return new AdInfo(AdvertisingIdClient.getAdInfo(context).getId());
        } catch (Exception e) {
            LogUtil.d("AdInfoUtil", "no advertising id: " + e);
            return null;
        }
    }
}
