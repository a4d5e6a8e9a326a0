package com.transsion.hubsdk.os;

import android.os.Build;

/**
 * Stand-in for the OS hub core's TranBuild (host code, present only on the device's system
 * image): the serial number the platform reports.
 */
public class TranBuild {

    public static String getSerial() {
        return Build.getSerial();
    }
}
