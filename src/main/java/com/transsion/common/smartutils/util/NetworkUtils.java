/*
 * Checks whether the active network is connected and reads the Android id, both through the
 * application context.
 */
package com.transsion.common.smartutils.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, for example in airplane mode, info is null and the method
        // returns false.
        return info != null && info.isConnected();
    }

    /** The device's Android id; empty when it cannot be read. */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(AppUtil.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id becomes an empty string, so callers never receive null.
        return id == null ? "" : id;
    }
}
