/*
 * A singleton that gives the device region from a system property or the locale, plus a static
 * check of the app's debuggable flag.
 */
package com.transsion.common.smartutils.util;

import android.content.pm.ApplicationInfo;
import android.os.SystemProperties;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Device facts: the region it is set up for and whether the app is a debuggable build.
 */
public final class DeviceUtil {
    private static final DeviceUtil INSTANCE = new DeviceUtil();

    private DeviceUtil() {
    }

    public static DeviceUtil getInstance() {
        return INSTANCE;
    }

    /** The region chosen at first setup, else the default locale's country, upper case. */
    public String getRegion() {
        // The empty default makes a missing property fall through to the locale.
        String region = SystemProperties.get("persist.sys.oobe_country", "");
        if (TextUtils.isEmpty(region)) {
            region = Locale.getDefault().getCountry();
        }
        // The ROOT locale keeps upper-casing the same everywhere; under Turkish rules, "i" would
        // become a dotted capital.
        return region.toUpperCase(Locale.ROOT);
    }

    public static boolean isDebug() {
        // A bit test on the app's flags, nonzero only for a debuggable build.
        return (AppUtil.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
