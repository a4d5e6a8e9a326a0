/*
 * Returns the application context that AppUtil caches.
 */
package com.transsion.common.smartutils.util;

import android.content.Context;

public final class ContextUtils {
    private ContextUtils() {
    }

    public static Context getContext() {
        return AppUtil.getContext();
    }
}
