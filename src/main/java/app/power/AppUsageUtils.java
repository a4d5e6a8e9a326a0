/*
 * Helpers for per-app usage figures: short duration text, local-time day boundaries, per-app
 * network traffic summed from NetworkStatsManager buckets, one day of usage events, badged app
 * icons and a store link. getTrafficBytesOnDay and getTrafficBytesThisWeek turn day offsets into
 * end-of-day millis. They pass them to getTrafficBytes, which adds up the buckets whose uid
 * matches the package. Subscriber IDs and badged icons come from the IPCTunnelManager singleton.
 */
package app.power;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.transsion.common.smartutils.util.LogUtil;
import com.transsion.common.smartutils.util.Utils;

import java.util.Calendar;
import java.util.GregorianCalendar;

import ipc.tunnel.IPCTunnelManager;

public abstract class AppUsageUtils {

    /**
     * For non-negative input, writes at most two units, taken in order from the non-zero day, hour
     * and minute values. Seconds are added whenever fewer than two units were written, and
     * positive values under one second become "1s". Example: 90061000 ms is 1d 1h 1m 1s, which
     * gives "1d1h"; 86700000 is 1d 0h 5m, which gives "1d5m"; 61000 gives "1m1s"; 0 gives "0s".
     */
    public static String formatDuration(long durTime) {
        StringBuilder builder = new StringBuilder();
        if (durTime > 0) {
            if (durTime < 1000) {
                builder.append(1).append("s");
                return builder.toString();
            }
        }
        long day = durTime / (24 * 60 * 60 * 1000);
        long restLong = durTime - (day * 24 * 60 * 60 * 1000);
        long hour = restLong / (60 * 60 * 1000);
        restLong = restLong - (hour * 60 * 60 * 1000);
        long min = restLong / (60 * 1000);
        restLong = restLong - (min * 60 * 1000);
        Long sec = restLong / (1000);
        int count = 0;
        if (day > 0) {
            ++count;
            builder.append(day).append("d");
        }
        if (hour > 0) {
            ++count;
            builder.append(hour).append("h");
            if (count == 2) {
                return builder.toString();
            }
        }
        if (min > 0) {
            ++count;
            builder.append(min).append("m");
            if (count == 2) {
                return builder.toString();
            }
        }
        if (sec >= 0) {
            ++count;
            builder.append(sec).append("s");
            if (count == 2) {
                return builder.toString();
            }
        }
        return builder.toString();
    }

    /**
     * Local midnight seven days before today. Milliseconds are not reset, so the result keeps the
     * current millisecond of the second.
     */
    public static long getWeekAgoStartMillis() {
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.DATE, -7);
        return calendar.getTimeInMillis();
    }

    /**
     * Adds received plus sent bytes for each summary bucket whose uid equals the package's uid.
     * The subscriber ID for netId comes from the tunnel. A package that is not installed maps to
     * uid -1.
     */
    public static long getTrafficBytes(long startTime, long endTime, String packageName, int netId, Context context) {
        long bytesInTotal = 0;
        NetworkStatsManager statsManager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        NetworkStats networkStats = null;
        try {
            networkStats = statsManager.querySummary(netId, getSubscriberId(context, netId), startTime, endTime);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The loop runs at least once. Matching buckets are summed. The uid
        // is looked up again on every bucket.
        do {
            networkStats.getNextBucket(bucket);
            int uid = bucket.getUid();
            int targetUid = getPackageUid(packageName, context);
            if (targetUid == uid) {
                bytesInTotal += bucket.getRxBytes() + bucket.getTxBytes();
            }
        } while (networkStats.hasNextBucket());
        return bytesInTotal;
    }

    /**
     * Opens the package's store details page in a new task, restricted to one fixed package. An
     * empty name returns early, and any launch failure is ignored.
     */
    public static void openInMarket(String packageName, Context context) {
        try {
            if (TextUtils.isEmpty(packageName)) return;
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception exception) {
        }
    }

    /**
     * Uses the app-wide context from Utils instead of a passed-in one, then asks the tunnel for
     * the badged icon. Returns null for an empty name or for any exception.
     */
    public static Drawable getAppIcon(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        } else {
            Drawable icon = null;
            try {
                PackageManager packageManager = Utils.getApp().getPackageManager();
                ApplicationInfo ai = packageManager.
                        getApplicationInfo(packageName, 0);
                icon = IPCTunnelManager.Companion.getInstance().getThubApiTunnel().getBadgedIcon(ai);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return icon;
        }
    }

    /**
     * 23:59:59 local time, dayOffset days before today. Offset 0 is the end of today and 1 is the
     * end of yesterday.
     */
    public static long getDayEndMillisAgo(int dayOffset) {
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.add(Calendar.DATE, -dayOffset);
        return calendar.getTimeInMillis();
    }

    public static long getDayEndMillisOffset(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return calendar.getTimeInMillis();
    }

    /**
     * Start of the day index days back, set to 00:00:01 instead of midnight.
     */
    public static long getDayStartMillisAgo(int index) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -index);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * Window from the end of day dayOffset+1 to the end of day dayOffset, which is one whole day.
     * Offset 0 runs from 23:59:59 yesterday to 23:59:59 today.
     */
    public static long getTrafficBytesOnDay(
            String packageName, int netId, Context context, int dayOffset) {
        long startDayMillis = getDayEndMillisAgo(dayOffset + 1);
        long endDayWeekMillis = getDayEndMillisAgo(dayOffset);
        return getTrafficBytes(startDayMillis, endDayWeekMillis, packageName, netId, context);
    }

    public static long getMillisAgo(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -daysAgo);
        return calendar.getTimeInMillis();
    }

    /**
     * Queries from 00:00:01 to 23:59:59 of the day index days back. Returns null if the query
     * throws; the service lookup sits outside the try.
     */
    public static UsageEvents queryUsageEvents(int index, Context context) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        UsageEvents queryEvents = null;
        try {
            queryEvents = usageStatsManager.queryEvents(getDayStartMillisAgo(index), getDayEndMillisOffset(index));
        } catch (Exception e) {
            LogUtil.error("GameDataUtil", "getOneDayUsageEventsInWeek queryEvents Exception");
            return queryEvents;
        }
        return queryEvents;
    }

    /**
     * context is not used; the ID comes from the tunnel, keyed by network type.
     */
    public static String getSubscriberId(Context context, int networkType) {
        IPCTunnelManager ipcTunnelManager = IPCTunnelManager.Companion.getInstance();
        return ipcTunnelManager.getTunnelValue(networkType);
    }

    /**
     * Stays -1 when the package is not installed.
     */
    public static int getPackageUid(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        int uid = -1;
        try {
            ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            uid = ai.uid;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return uid;
    }

    /**
     * Runs from local midnight seven days ago to 23:59:59 yesterday, so today is left out.
     */
    public static long getTrafficBytesThisWeek(
            String packageName, int netId, Context context) {
        long weekAgoMillis = getWeekAgoStartMillis();
        long endDayWeekMillis = getDayEndMillisAgo(1);
        return getTrafficBytes(weekAgoMillis, endDayWeekMillis, packageName, netId, context);
    }
}
