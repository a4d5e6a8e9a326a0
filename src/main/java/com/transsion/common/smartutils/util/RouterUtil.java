/*
 * Passes service lookups straight to RouterUtils.getService.
 */
package com.transsion.common.smartutils.util;

public final class RouterUtil {
    private RouterUtil() {
    }

    public static Object getService(String path, Class<?> type) {
        return RouterUtils.getService(path, type);
    }
}
