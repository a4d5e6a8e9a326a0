/*
 * Holds a property-backed feature switch, a per-id map of enabled features, and logging helpers. i
 * and d log only when DEBUG is set, and DEBUG is false. e and w always log, and the three-argument
 * i logs whenever cond is true.
 */
package com.transsion.hubsdk.aosp.trandreamanimation;

import android.os.SystemProperties;
import android.util.Log;

import java.util.HashMap;

/**
 * This class records the basic constants and some common logging methods.
 */
public class TranAospDreamAnimationUtilsExt {

    private static final String TRAN_DREAM_ANIMATION_PROPERTY =
            "ro.product.trandreamanimation.support";
    private static final boolean FEATURE_SUPPORTED =
            SystemProperties.getBoolean(TRAN_DREAM_ANIMATION_PROPERTY, false);
    private static final boolean DEBUG = false;
    private static final HashMap<Integer, Boolean> FEATURES = new HashMap<>();

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, boolean cond) {
        if (cond) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Negative ids are ignored. The stored value is enabled AND the property, so
     * enableFeature(true, 2) stores false when the property is off.
     */
    public static void enableFeature(boolean enabled, int feature) {
        if (feature >= 0) {
            FEATURES.put(feature, enabled && FEATURE_SUPPORTED);
        }
    }

    public static boolean isFeatureSupported() {
        return FEATURE_SUPPORTED;
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * Instance method over the static map; negative or never-set ids return false.
     */
    public boolean isFeatureEnabled(int feature) {
        if (feature >= 0) {
            return FEATURES.getOrDefault(feature, false);
        }
        return false;
    }
}
