/*
 * A static shortcut to the Application object that AppUtil holds.
 */
package com.transsion.common.smartutils.util;

import android.app.Application;

public final class Utils {
    private Utils() {
    }

    public static Application getApp() {
        return AppUtil.getApp();
    }
}
