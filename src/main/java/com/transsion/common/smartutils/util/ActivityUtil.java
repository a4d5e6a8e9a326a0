/*
 * Builds an intent for the activity class and starts it through safeStartActivity.
 */
package com.transsion.common.smartutils.util;

import android.content.Context;
import android.content.Intent;

public final class ActivityUtil {
    private ActivityUtil() {
    }

    /** Brings the running activity of this class to the front (starts it if none runs). */
    public static void moveToFront(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        // NEW_TASK lets a non-activity context start it. REORDER_TO_FRONT moves an existing
        // instance up instead of creating another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextExtKtKt.safeStartActivity(context, intent);
    }
}
