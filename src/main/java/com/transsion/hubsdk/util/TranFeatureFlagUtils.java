/*
 * Offers one static check, isEnabled, which answers whether a feature flag named by a string is on
 * for a given Context.
 */
package com.transsion.hubsdk.util;

import android.content.Context;

public class TranFeatureFlagUtils {

    public static boolean isEnabled(Context context, String str) {
        throw new RuntimeException("Stub!");
    }

    public TranFeatureFlagUtils() {
        throw new RuntimeException("Stub!");
    }
}
