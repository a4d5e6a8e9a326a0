/*
 * Declares a static check of whether rotation is locked for a given Context; the method and
 * constructor both throw RuntimeException.
 */
package com.transsion.hubsdk.internal.view;

import android.content.Context;

public class TranRotationPolicy {
    public static boolean isRotationLocked(Context context) {
        throw new RuntimeException("Stub!");
    }

    public TranRotationPolicy() {
        throw new RuntimeException("Stub!");
    }
}
