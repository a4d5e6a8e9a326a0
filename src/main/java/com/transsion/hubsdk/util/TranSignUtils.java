/*
 * Returns the SHA-1 of a signing certificate as a String, either for the package of the given
 * Context or for a named package.
 */
package com.transsion.hubsdk.util;

import android.content.Context;

public class TranSignUtils {

    public static String getCertSHA1(Context context) {
        throw new RuntimeException("Stub!");
    }

    public static String getCertSHA1ByPackageName(Context context, String packageName) {
        throw new RuntimeException("Stub!");
    }

    public TranSignUtils() {
        throw new RuntimeException("Stub!");
    }
}
