/*
 * Asks ActivityManager for at most one running task and returns the package of that task's top
 * activity. It returns an empty string, never null, when the service, the task list or the top
 * activity is missing.
 */
package com.transsion.common.smartutils.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class TopAppUtils {
    private TopAppUtils() {
    }

    /** The package of the task in front, or "" when none is known. */
    public static String getTopPackageName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return "";
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getPackageName();
    }
}
