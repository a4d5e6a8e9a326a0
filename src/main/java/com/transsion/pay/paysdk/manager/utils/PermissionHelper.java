/*
 * Checks, without prompting the user, whether every permission in a list is already granted.
 */
package com.transsion.pay.paysdk.manager.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks runtime permissions before the SMS pay method starts.
 */
public abstract class PermissionHelper {
    public interface Callback {
        void onGranted();

        void onDenied(boolean denied);
    }

    /**
     * Stops at the first missing permission and calls onDenied(true) once; an empty array calls
     * onGranted.
     */
    public static void request(Context context, String[] permissions, Callback callback) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied(true);
                return;
            }
        }
        callback.onGranted();
    }
}
