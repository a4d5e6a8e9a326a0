/*
 * Asks the application context's package manager for a package's launch intent, so callers pass no
 * context.
 */
package com.transsion.common.smartutils.util;

import android.content.Intent;

public final class IntentUtils {
    private IntentUtils() {
    }

    /** The intent that starts the package's launcher activity, or null when it has none. */
    public static Intent getLaunchIntent(String packageName) {
        return AppUtil.getContext().getPackageManager().getLaunchIntentForPackage(packageName);
    }
}
