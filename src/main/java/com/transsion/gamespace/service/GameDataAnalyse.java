/*
 * Turns device usage events and traffic counters into per-day statistics for checked games. The
 * checked list is the installed, non-launcher apps that the game provider marks with ischeck
 * "true". The usage queries read each day's UsageEvents and pair ACTIVITY_RESUMED and
 * ACTIVITY_PAUSED events per package into start and end markers. They then sum those markers into
 * one DailyGameUsage per package and day. getUserCenterData ties these steps together, giving one
 * UserCenterInfo per day key from 7 down to 1, with play time in hours and traffic in megabytes.
 */
package com.transsion.gamespace.service;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import com.transsion.common.remoteconfig.FeatureFilterManger;
import com.transsion.common.smartutils.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.info.AppInfo;
import app.info.DailyGameUsage;
import app.info.CheckedGameEntry;
import app.power.AppUsageUtils;
import ipc.tunnel.IPCTunnelManager;
import gamedata.GameProviderContract;

public class GameDataAnalyse {

    /**
     * One half of a usage interval. A start marker carries startTime with endTime 0, and an end
     * marker carries endTime with startTime 0. Summing endTime - startTime over a start and its
     * end gives the interval: a resume at 1000 and a pause at 4000 give (0 - 1000) + (4000 - 0) =
     * 3000 ms. day is the day key the events were queried with.
     */
    public class UsageSegment {
        public long endTime;
        public String packageName;
        public long startTime;
        public int day;

        public UsageSegment(String pkg, long startTime, long endTime, int day) {
            this.packageName = pkg;
            this.startTime = startTime;
            this.endTime = endTime;
            this.day = day;
        }
    }

    /**
     * Running total for one package on one day, built while grouping segments and then copied into
     * a DailyGameUsage.
     */
    public class DailyAppUsage {
        public String packageName;
        public long totalTime;
        public int day;
    }

    private static final String TAG = "GameDataAnalyse";
    private Context mContext;
    /**
     * MB and HOUR equal the divisors 1048576 and 3600000 written out in getUserCenterData.
     */
    private static final int MB = 1024 * 1024;
    private static final int HOUR = 3600000;
    private static final int DEF_NUM = 2;

    public GameDataAnalyse(Context context) {
        this.mContext = context;
    }

    private boolean isFilteredByPackage(String packageName) {
        if (CommonUtils.isExcludedPackage(packageName)) {
            return true;
        }
        return "com.transsion.gamemode".equals(packageName);
    }

    /**
     * Keeps every built-in package and otherwise drops excluded, repeated and HOME-activity
     * packages. The icon comes from getBadgedIcon through the IPC tunnel instead of loadIcon.
     */
    private List<AppInfo> getAppsFromApi() {
        List apps = new ArrayList();
        Set<String> packNameSet = new HashSet();
        PackageManager pm = mContext.getPackageManager();
        Intent queryIntent = new Intent(Intent.ACTION_MAIN);
        queryIntent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> queryApps = CommonUtils.queryIntentActivities(queryIntent, 0);
        List<String> launcherPackArray = new ArrayList();
        for (int i = 0; i < queryApps.size(); i++) {
            String name = queryApps.get(i).activityInfo.packageName;
            launcherPackArray.add(name);
        }
        List<ApplicationInfo> applications;
        // A failing installed-app lookup leaves an empty list, so no apps are returned.
        try {
            applications = CommonUtils.getInstalledApplications(0);
        } catch (Exception e) {
            applications = new ArrayList<>();
        }
        for (int i = 0; i < applications.size(); i++) {
            ApplicationInfo applicationInfo = applications.get(i);
            String packageName = applicationInfo.packageName;
            // Built-in packages are always kept; others skip filtered, duplicate and launcher packages
            boolean isFilter = !FeatureFilterManger.getFilterList("com_transsion_smartpanel_built_in_packages_name").contains(packageName) &&
                    (isFilteredByPackage(packageName) || isDuplicated(packageName, packNameSet) || launcherPackArray.contains(packageName));
            if (isFilter) {
                continue;
            }
            AppInfo appInfo = new AppInfo();
            appInfo.setPackageName(packageName);
            appInfo.setClassName(applicationInfo.className);
            appInfo.setAppLabel((String) applicationInfo.loadLabel(pm));
            Drawable badgedIcon = IPCTunnelManager.Companion.getInstance().getThubApiTunnel().getBadgedIcon(applicationInfo);
            appInfo.setIcon(badgedIcon);
            apps.add(appInfo);
        }
        return apps;
    }
    /**
     * Set.add returns false for a name already present, so only the first occurrence passes, and
     * the call records the name as a side effect.
     */
    private static boolean isDuplicated(String packageName, Set<String> packNameSet) {
        return !packNameSet.add(packageName);
    }
    /**
     * Maps each checked package to its provider row, and a repeated package keeps its last row.
     * Without a cursor it returns null. On a query exception it logs and returns what was read so
     * far.
     */
    private Map<String, CheckedGameEntry> getCheckedGameFromGmDB() {
        Map<String, CheckedGameEntry> map = new HashMap<>();
        Uri uri = GameProviderContract.CONTENT_URI;
        try (Cursor cursor = mContext.getContentResolver().query(uri, null,
                "ischeck = ?", new String[]{"true"}, null)) {
            if (cursor == null) {
                return null;
            }
            while (cursor.moveToNext()) {
                String pkgName = cursor.getString(cursor.getColumnIndex("packagename"));
                CheckedGameEntry entry = new CheckedGameEntry(pkgName,
                        cursor.getString(cursor.getColumnIndex("classname")),
                        cursor.getString(cursor.getColumnIndex("ischeck")));
                map.put(pkgName, entry);
            }
        } catch (Exception e) {
            Log.e("GameDataAnalyse", "getCheckedGameFromGmDB ex" + e.toString());
        }
        return map;
    }

    /**
     * Same query as getCheckedGameFromGmDB, but keeps only package names in cursor order. Repeats
     * are kept and installation is not checked.
     */
    private List<String> getCheckedGameListFromGmDB() {
        List<String> list = new ArrayList<>();
        Uri uri = GameProviderContract.CONTENT_URI;
        try (Cursor cursor = mContext.getContentResolver().query(uri, null,
                "ischeck = ?", new String[]{"true"}, null)) {
            if (cursor == null) {
                return null;
            }
            while (cursor.moveToNext()) {
                String pkgName = cursor.getString(cursor.getColumnIndex("packagename"));
                list.add(pkgName);
            }
        } catch (Exception e) {
            Log.e("GameDataAnalyse", "getCheckedGameListFromGmDB ex" + e.toString());
        }

        return list;
    }
    /**
     * Adds up totalTime in milliseconds across the list and returns the sum as a float. Null or
     * empty input gives 0.
     */
    private float getGameTime(List<DailyGameUsage> allAppUsage) {
        if (allAppUsage == null || allAppUsage.size() == 0) {
            return 0.0f;
        }
        long total = 0;
        for (DailyGameUsage appInfo : allAppUsage) {
            total = appInfo.totalTime + total;
        }
        return total;
    }
    /**
     * For each package, adds the day's traffic bytes for both values 0 and 1 of the second
     * argument. A null list gives 0.
     */
    private long getGameTraffic(List<String> packageNames, int day) {
        long sum = 0;
        if (packageNames == null) {
            return sum;
        }
        for (String pkg : packageNames) {
            sum = sum + AppUsageUtils.getTrafficBytesOnDay(pkg, 0, mContext, day) + AppUsageUtils.getTrafficBytesOnDay(pkg, 1, mContext, day);
        }
        return sum;
    }
    /**
     * Keeps, in packList order, the installed packages that have a checked entry. Returns null if
     * either input is null, which happens when the provider gives no cursor. gameMap is cleared
     * afterwards.
     */
    private List<String> mergeData(List<AppInfo> packList, Map<String, CheckedGameEntry> gameMap) {
        if (packList == null || gameMap == null) {
            return null;
        }
        List<String> arrayList = new ArrayList<>();
        for (AppInfo appInfo : packList) {
            String pkgName = appInfo.getPackageName();
            if (gameMap.get(pkgName) != null) {
                arrayList.add(pkgName);
            }
        }
        gameMap.clear();
        return arrayList;
    }
    public long getTypesTraffic(String pkm, int delay) {
        return AppUsageUtils.getTrafficBytesThisWeek(pkm, delay, mContext);
    }
    /**
     * Builds seven entries from day key 7 down to 1, so the entry for key 7 comes first. A day
     * missing from the usage map counts as 0 hours through getGameTime.
     */
    public List<UserCenterInfo> getUserCenterData() {
        List<UserCenterInfo> list = new ArrayList<>();
        List<String> checkedGame = loadCheckedGame();
        Map<Integer, List<DailyGameUsage>> gameMap = queryOneWeekUsage(checkedGame);
        int delay = 7;
        while (true) {
            if (delay <= 0) {
                break;
            }
            String date = CommonUtils.formatDate(mContext, AppUsageUtils.getMillisAgo(delay)).toString();
            // Milliseconds to hours as a float: 5400000 ms gives 1.5.
            float times = getGameTime(gameMap.get(Integer.valueOf(delay))) / 3600000;
            // Integer division truncates to whole megabytes: 3000000 bytes gives 2.
            long traffic = getGameTraffic(checkedGame, delay) / 1048576;
            delay--;
            list.add(new UserCenterInfo(date, times, traffic));
        }
        return list;
    }

    /**
     * Always returns null, so callers must handle a null list.
     */
    public List<String> loadCheckedAvailableGame() {
        return null;
    }

    /**
     * Installed, unfiltered apps that the provider marks as checked. The result is null when the
     * provider returns no cursor.
     */
    public List<String> loadCheckedGame() {
        return mergeData(getAppsFromApi(), getCheckedGameFromGmDB());
    }

    /**
     * Uses provider rows alone, so packages still marked checked are listed even if they are not
     * installed.
     */
    public List<String> loadCheckedGameNew() {
        return getCheckedGameListFromGmDB();
    }

    /**
     * Returns, for each day key 0 through days inclusive, the total foreground time per package in
     * allPack. Works in three passes: read all events per day, pair the events into segments per
     * day, then sum the segments per package. If any day's events are null, an empty map is
     * returned. An exception is logged, and only the days finished in the last pass are returned.
     */
    public Map<Integer, List<DailyGameUsage>> queryAdvanceDaysUsage(List<String> allPack, int days) {
        Map<Integer, List<DailyGameUsage>> appDataDays = new HashMap<>();
        List<UsageSegment> currentSegment;
        try {
            Map<Integer, List<UsageSegment>> dailySegmentMap = new HashMap<>();
            Map<Integer, List<UsageEvents.Event>> dailyEventsMap = new HashMap<>();
            for (int j = 0; j <= days; j++) {
                List<UsageEvents.Event> list = new ArrayList<>();
                UsageEvents usageEvents = AppUsageUtils.queryUsageEvents(j, mContext);
                if (usageEvents == null) {
                    return appDataDays;
                }
                while (usageEvents.hasNextEvent()) {
                    // A fresh Event is needed for each read because getNextEvent fills the object
                    // passed in. Reusing one would leave every list entry pointing at the same
                    // object.
                    UsageEvents.Event event = new UsageEvents.Event();
                    usageEvents.getNextEvent(event);
                    list.add(event);
                }
                dailyEventsMap.put(j, list);
            }
            for (int j = 0; j <= days; j++) {
                currentSegment = new ArrayList<>();
                List<UsageEvents.Event> list = dailyEventsMap.get(j);
                // Events are scanned once per package, and the segments for all packages share one
                // list for the day.
                for (int k = 0; k < allPack.size(); k++) {
                    String pkg = allPack.get(k);
                    boolean isStart = false;
                    for (int l = 0; l < list.size(); l++) {
                        UsageEvents.Event event = list.get(l);
                        if (pkg.equals(event.getPackageName())) {
                            // Only ACTIVITY_RESUMED opens a segment. Any other event type is
                            // ignored while no segment is open.
                            if (!isStart) {
                                if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                                    currentSegment.add(new UsageSegment(event.getPackageName(), event.getTimeStamp(), 0, j));
                                    isStart = true;
                                }
                            } else {
                                if (event.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED) {
                                    currentSegment.add(new UsageSegment(event.getPackageName(), 0L, event.getTimeStamp(), j));
                                    isStart = false;
                                } else {
                                    // A second resume without a pause replaces the open start
                                    // marker with the newer timestamp, so time is measured from
                                    // the latest resume. A resume at 1000, a resume at 2000 and a
                                    // pause at 5000 record 3000 ms.
                                    if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                                        currentSegment.remove(currentSegment.size() - 1);
                                        currentSegment.add(new UsageSegment(event.getPackageName(), event.getTimeStamp(), 0, j));
                                    }
                                }
                            }
                        }
                    }
                    // Each earlier package left an even count, so an odd size means this package
                    // ended with an open start marker. Dropping that marker keeps starts and ends
                    // paired and keeps a lone negative startTime out of the total.
                    if (currentSegment.size() % 2 != 0) {
                        currentSegment.remove(currentSegment.size() - 1);
                    }
                }
                dailySegmentMap.put(j, currentSegment);
            }
            for (int j = 0; j <= days; j++) {
                Map<String, DailyAppUsage> usageManager = new HashMap<>();
                List<UsageSegment> list = dailySegmentMap.get(j);
                int length = list.size();
                // Segments are grouped by package. Because each start marker is followed by its
                // end marker, their signed differences add up to the time between each resume and
                // its pause.
                for (int k = 0; k < length; k++) {
                    UsageSegment usageSegment = list.get(k);
                    DailyAppUsage appUsage = usageManager.get(usageSegment.packageName);
                    if (appUsage == null) {
                        appUsage = new DailyAppUsage();
                        appUsage.totalTime += (usageSegment.endTime - usageSegment.startTime);
                        appUsage.day = usageSegment.day;
                        String pkgName = usageSegment.packageName;
                        appUsage.packageName = pkgName;
                        usageManager.put(pkgName, appUsage);
                    } else {
                        appUsage.totalTime += (usageSegment.endTime - usageSegment.startTime);
                        appUsage.day = usageSegment.day;
                        appUsage.packageName = usageSegment.packageName;
                    }
                }

                List<DailyGameUsage> singleDaysList = new ArrayList<>();
                // Only packages with at least one complete segment appear, and HashMap iteration
                // gives them in no fixed order.
                for (Map.Entry<String, DailyAppUsage> entry : usageManager.entrySet()) {
                    DailyGameUsage info = new DailyGameUsage(entry.getValue().day, entry.getValue().packageName, entry.getValue().totalTime);
                    singleDaysList.add(info);
                }
                appDataDays.put(j, singleDaysList);
            }
        } catch (Exception e) {
            Log.d("GameDataAnalyse", "queryAdvanceDaysUsage " + e);
        }
        return appDataDays;

    }

    /**
     * Measures one package on day key 0 with the same pairing rules as the multi-day queries.
     * Returns null when events are unavailable, when no complete segment exists or when an
     * exception occurs.
     */
    public DailyGameUsage queryOnePkmUsage(String packageName) {
        DailyGameUsage appInfo = null;
        List<UsageSegment> currentSegment;
        try {
            currentSegment = new ArrayList<>();
            // One Event object can be reused here because each event is handled at once and never
            // stored.
            UsageEvents.Event event = new UsageEvents.Event();
            UsageEvents usageEvents = AppUsageUtils.queryUsageEvents(0, mContext);
            if (usageEvents == null) {
                return null;
            }
            boolean isStart = false;
            while (true) {
                if (usageEvents.hasNextEvent()) {
                    usageEvents.getNextEvent(event);
                    if (packageName.equals(event.getPackageName())) {
                        if (!isStart) {
                            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                                UsageSegment is = new UsageSegment(event.getPackageName(), event.getTimeStamp(), 0, 0);
                                currentSegment.add(is);
                                isStart = true;
                            }
                        } else {
                            if (event.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED) {
                                UsageSegment pause = new UsageSegment(event.getPackageName(), 0L, event.getTimeStamp(), 0);
                                currentSegment.add(pause);
                                isStart = false;
                            } else if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                                currentSegment.remove(currentSegment.size() - 1);

                                UsageSegment is = new UsageSegment(event.getPackageName(), event.getTimeStamp(), 0, 0);
                                currentSegment.add(is);
                            }
                        }
                    }
                } else {
                    break;
                }
            }
            if (currentSegment.size() % 2 != 0) {
                currentSegment.remove(currentSegment.size() - 1);
            }

            Map<String, DailyAppUsage> usageManager = new HashMap<>();
            int length = currentSegment.size();
            for (int k = 0; k < length; k++) {
                UsageSegment currentAppUsage = currentSegment.get(k);
                DailyAppUsage appUsage = usageManager.get(currentAppUsage.packageName);
                if (appUsage == null) {
                    appUsage = new DailyAppUsage();
                    appUsage.totalTime += (currentAppUsage.endTime - currentAppUsage.startTime);
                    appUsage.day = currentAppUsage.day;
                    appUsage.packageName = currentAppUsage.packageName;
                    usageManager.put(currentAppUsage.packageName, appUsage);
                } else {
                    appUsage.totalTime += (currentAppUsage.endTime - currentAppUsage.startTime);
                    appUsage.day = currentAppUsage.day;
                    appUsage.packageName = currentAppUsage.packageName;
                }
            }

            // Every segment has the same package name, so the map holds at most one entry and this
            // loop keeps that entry.
            for (Map.Entry<String, DailyAppUsage> entry : usageManager.entrySet()) {
                appInfo = new DailyGameUsage(entry.getValue().day, entry.getValue().packageName, entry.getValue().totalTime);
            }

        } catch (Exception e) {
            Log.d("GameDataAnalyse", "queryOnePkmUsage " + e);
            return null;
        }


        return appInfo;
    }
    /**
     * Same three-pass method as queryAdvanceDaysUsage, but for day keys 7 down to 1, which
     * getUserCenterData looks up by the same keys. A monkey test, or null events for any day,
     * gives an empty map.
     */
    public Map<Integer, List<DailyGameUsage>> queryOneWeekUsage(List<String> allPack) {
        List<DailyGameUsage> singleDaysList;
        Map<Integer, List<DailyGameUsage>> appDataDays = new HashMap<>();
        if (ActivityManager.isUserAMonkey()) {
            return appDataDays;
        }
        try {
            Map<Integer, List<UsageEvents.Event>> dailyEventsMap = new HashMap<>();
            for (int j = 7; j >= 1; j--) {
                List<UsageEvents.Event> eventList = new ArrayList<>();
                UsageEvents usageEvents = AppUsageUtils.queryUsageEvents(j, mContext);
                if (usageEvents == null) {
                    return appDataDays;
                }
                while (usageEvents.hasNextEvent()) {
                    UsageEvents.Event event = new UsageEvents.Event();
                    usageEvents.getNextEvent(event);
                    eventList.add(event);
                }
                dailyEventsMap.put(j, eventList);
            }

            List<UsageSegment> currentSegment;
            Map<Integer, List<UsageSegment>> dailySegmentMap = new HashMap<>();
            for (int j = 7; j >= 1; j--) {
                currentSegment = new ArrayList<>();
                List<UsageEvents.Event> eventList = dailyEventsMap.get(j);
                for (int k = 0; k < allPack.size(); k++) {
                    String pkg = allPack.get(k);
                    boolean isStart = false;
                    for (int l = 0; l < eventList.size(); l++) {
                        UsageEvents.Event event = eventList.get(l);
                        if (pkg.equals(event.getPackageName())) {
                            if (!isStart) {
                                if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                                    UsageSegment is = new UsageSegment(event.getPackageName(), event.getTimeStamp(), 0, j);
                                    currentSegment.add(is);
                                    isStart = true;
                                }
                            } else {
                                if (event.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED) {
                                    UsageSegment pause = new UsageSegment(event.getPackageName(), 0L, event.getTimeStamp(), j);
                                    currentSegment.add(pause);
                                    isStart = false;
                                } else if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                                    currentSegment.remove(currentSegment.size() - 1);
                                    UsageSegment is = new UsageSegment(event.getPackageName(), event.getTimeStamp(), 0, j);
                                    currentSegment.add(is);
                                }
                            }
                        }
                    }
                    // As in queryAdvanceDaysUsage, an odd count means the current package ended on
                    // an unmatched resume, and that marker is dropped.
                    if (currentSegment.size() % 2 != 0) {
                        currentSegment.remove(currentSegment.size() - 1);
                    }
                }
                dailySegmentMap.put(j, currentSegment);
            }

            // Raw events are released once the segments exist, since only segments are read from
            // here on.
            dailyEventsMap.clear();
            for (int j = 7; j >= 1; j--) {
                Map<String, DailyAppUsage> usageManager = new HashMap<>();
                List<UsageSegment> list = dailySegmentMap.get(j);
                int length = list.size();
                for (int k = 0; k < length; k++) {
                    UsageSegment currentAppUsage = list.get(k);
                    DailyAppUsage appUsage = usageManager.get(currentAppUsage.packageName);
                    if (appUsage == null) {
                        appUsage = new DailyAppUsage();
                        appUsage.totalTime += (currentAppUsage.endTime - currentAppUsage.startTime);
                        appUsage.day = currentAppUsage.day;
                        appUsage.packageName = currentAppUsage.packageName;
                        usageManager.put(currentAppUsage.packageName, appUsage);
                    } else {
                        appUsage.totalTime += (currentAppUsage.endTime - currentAppUsage.startTime);
                        appUsage.day = currentAppUsage.day;
                        appUsage.packageName = currentAppUsage.packageName;
                    }
                }

                singleDaysList = new ArrayList<>();
                for (Map.Entry<String, DailyAppUsage> entry : usageManager.entrySet()) {
                    DailyGameUsage info = new DailyGameUsage(entry.getValue().day, entry.getValue().packageName, entry.getValue().totalTime);
                    singleDaysList.add(info);
                }
                appDataDays.put(j, singleDaysList);
            }
            dailySegmentMap.clear();

        } catch (Exception e) {
            Log.d("GameDataAnalyse", "queryOnePkmUsage " + e);
        }
        return appDataDays;
    }
}
