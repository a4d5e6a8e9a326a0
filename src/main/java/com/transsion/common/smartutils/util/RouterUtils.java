/*
 * Builds an ARouter route for the path, navigates it, and checks the result against the requested
 * type.
 */
package com.transsion.common.smartutils.util;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Looks up a service registered with ARouter under a path.
 */
public final class RouterUtils {
    private RouterUtils() {
    }

    /** The service at {@code path}, or null when none is routed there or it is not of {@code type}. */
    public static Object getService(String path, Class<?> type) {
        Object service = ARouter.getInstance().build(path).navigation();
        // isInstance is false for null, so a missing service and a service of the wrong type both
        // give null.
        return type.isInstance(service) ? service : null;
    }
}
