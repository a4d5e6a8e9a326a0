/*
 * Decides whether the AthenaProvider stays enabled, using a system setting and a stored
 * privacy-consent flag. Callers can set the static fields to choose which preferences
 * getSpInstance reads. UserExperienceContentObserver re-reads both values on each change
 * notification and enables or disables the provider. It holds its context weakly, so once that
 * context is collected, notifications are ignored.
 */
package com.transsion.privacy;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.provider.Settings;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.transsion.common.smartutils.athena.AthenaProvider;

import java.lang.ref.WeakReference;

public class MarkPointUtil implements LifecycleObserver {
    /**
     * -1 means no mode is configured, so a name set without a mode still falls back to the
     * package-named file.
     */
    public static int spMode = -1;
    public static SharedPreferences sharedPreferences;
    public static String spName;
    /**
     * When true, the user-experience setting reads as off whatever the system value is.
     */
    public static boolean disabled  = false;
    public static String userExperienceKey = "user_experience";

    public static boolean isUserExperienceEnabled(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        // A missing setting reads as 0, so only a stored value of exactly 1 counts as enabled.
        return !disabled && Settings.System.getInt(contentResolver, userExperienceKey, 0) == 1;
    }

    public static boolean hasAgreedPrivacy(Context context) {
        return getSpInstance(context).getBoolean("new_agreed_privacy", false);
    }

    // Uses the configured preferences if set, else the named file, else the package's default file.
    public static SharedPreferences getSpInstance(Context context) {
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        if (spName != null && !"".equals(spName) && spMode != -1) {
            return context.getSharedPreferences(spName, spMode);
        }
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static class UserExperienceContentObserver extends ContentObserver {
        public WeakReference<Context> contextRef;

        public UserExperienceContentObserver(Context context) {
            // Passing a null handler means onChange runs on whichever thread delivers the
            // notification instead of being posted to a looper.
            super(null);
            this.contextRef = new WeakReference<Context>(context);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            Log.i("MarkPointUtil", "onchange: " + selfChange);
            Context context = contextRef.get();
            if (context == null) {
                return;
            }
            // Only when both are off is the provider disabled. For example, setting 0 with consent
            // true leaves it enabled.
            if (!MarkPointUtil.isUserExperienceEnabled(context) && !MarkPointUtil.hasAgreedPrivacy(context)) {
                AthenaProvider.getInstance().setEnabled(false);
                AthenaProvider.getInstance().disable();
            } else {
                AthenaProvider.getInstance().setEnabled(true);
            }
        }
    }
}
