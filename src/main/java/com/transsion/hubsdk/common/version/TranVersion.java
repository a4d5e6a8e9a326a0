/*
 * Decides whether a core-backed path may be used by comparing the core version code published in a
 * system property with the version code a call requires. The property is read through the hidden
 * SystemProperties.get via TranDoorMan on every call, with no caching. Any unreadable or
 * unparsable value counts as no core.
 */
package com.transsion.hubsdk.common.version;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;

/**
 * Tells the facades whether the device's OS integrates the hub core (its system services) at the
 * version a call needs. The OS publishes its core version as a system property; a device without
 * one (or an older one) gets the aosp backends.
 */
public class TranVersion {

    private static final String TAG = TranVersion.class.getSimpleName();
    /** System property holding the integrated hub core version code, e.g. "33171". */
    public static final String PROP_THUB_CORE_VERSION = "ro.tran.thub.core.version";

    /**
     * True when the integrated core version is at least versionCode.
     */
    public static boolean isIntegratedThubCore(String versionCode) {
        long core = getCoreVersion();
        // Zero covers an unset, unreadable or non-numeric property, so such devices always get
        // false.
        if (core <= 0) {
            return false;
        }
        try {
            // A null versionCode throws NullPointerException and a non-numeric one throws
            // NumberFormatException; both are RuntimeExceptions, caught below to give false.
            return core >= Long.parseLong(versionCode.trim());
        } catch (RuntimeException e) {
            TranSdkLog.e(TAG, "bad version code " + versionCode);
            return false;
        }
    }

    private static long getCoreVersion() {
        Object value = TranDoorMan.invokeMethod(
                TranDoorMan.getMethod(TranDoorMan.getClass("android.os.SystemProperties"),
                        "get", String.class, String.class),
                null, PROP_THUB_CORE_VERSION, "");
        try {
            // When the lookup fails, value is null and String.valueOf gives "null", which fails to
            // parse and returns 0; an empty property fails the same way.
            return Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
