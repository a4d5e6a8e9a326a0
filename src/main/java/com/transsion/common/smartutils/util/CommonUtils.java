/*
 * Runs package manager queries on the application context, checks packages against a remotely
 * configured filter list, and formats short numeric dates.
 */
package com.transsion.common.smartutils.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.text.format.DateUtils;

import com.transsion.common.remoteconfig.FeatureFilterManger;

import java.util.List;

public final class CommonUtils {
    /** The remote filter list of packages kept out of game management. */
    public static final String GAME_MANAGE_FILTER = "com_transsion_smartpanel_game_manage_filter";

    private CommonUtils() {
    }

    public static List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        // The application context is used, so callers need not pass a context.
        return AppUtil.getContext().getPackageManager().queryIntentActivities(intent, flags);
    }

    public static List<ApplicationInfo> getInstalledApplications(int flags) {
        return AppUtil.getContext().getPackageManager().getInstalledApplications(flags);
    }

    public static boolean isExcludedPackage(String packageName) {
        // True only when the list fetched under GAME_MANAGE_FILTER holds this exact package name.
        return FeatureFilterManger.getFilterList(GAME_MANAGE_FILTER).contains(packageName);
    }

    /** Month and day in the user's format, e.g. "3/14". */
    public static CharSequence formatDate(Context context, long millis) {
        // FORMAT_NUMERIC_DATE gives digits instead of month names, and FORMAT_NO_YEAR drops the
        // year even for dates in other years.
        return DateUtils.formatDateTime(context, millis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_NUMERIC_DATE);
    }
}
