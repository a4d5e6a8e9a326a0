/*
 * Offers static helpers that take a Context and report whether night display is available and its
 * minimum and maximum colour temperature. The constructor and each method throw RuntimeException.
 */
package com.transsion.hubsdk.hardware.display;

import android.content.Context;

public class TranColorDisplayBridge {
    public TranColorDisplayBridge() {
        throw new RuntimeException("Stub!");
    }

    public static boolean isNightDisplayAvailable(Context ctx) {
        throw new RuntimeException("Stub!");
    }

    public static int getMinimumColorTemperature(Context ctx) {
        throw new RuntimeException("Stub!");
    }

    public static int getMaximumColorTemperature(Context ctx) {
        throw new RuntimeException("Stub!");
    }
}
