/*
 * Produces the package names of installed apps that the game provider marks as checked.
 * getGameList lists installed applications and drops launcher, excluded and repeated packages
 * unless they are on the built-in list. It then queries the provider for rows whose ischeck is
 * "true" and keeps the installed packages that have a matching row. The result is empty while a
 * monkey test runs, and null when the provider query gives no cursor.
 */
package com.transsion.gamespace.repository;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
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
import app.info.CheckedGameEntry;

import gamedata.GameDataSource;
import gamedata.GameProviderContract;

public class GameDataModel implements GameDataSource {
    public final Context context;
    public GameDataModel(Context context) {
        this.context = context;
    }

    @Override
    public List getGameList() {
        // Under a monkey test neither list is built, and an empty list is returned.
        if (ActivityManager.isUserAMonkey()) {
            return new ArrayList();
        }
        return mergeData(getInstalledApps(), getCheckedGames());
    }
    public List getInstalledApps() {
        List apps = new ArrayList();
        HashSet packNameSet = new HashSet();
        PackageManager pm = context.getPackageManager();
        Intent queryIntent = new Intent(Intent.ACTION_MAIN);
        queryIntent.addCategory(Intent.CATEGORY_HOME);
        // Packages that own a HOME activity are collected so launchers can be left out below.
        List<ResolveInfo> queryApps = CommonUtils.queryIntentActivities(queryIntent, 0);
        List launcherPackArray = new ArrayList();
        for (int i = 0; i < queryApps.size(); i++) {
            String packageName = queryApps.get(i).activityInfo.packageName;
            launcherPackArray.add(packageName);
        }
        List<ApplicationInfo> applications;
        // If the installed-app lookup throws, the loop runs over an empty list and no apps are
        // returned.
        try {
            applications = CommonUtils.getInstalledApplications(0);
        } catch (Exception e) {
            applications = new ArrayList<>();
        }
        for (int i = 0; i < applications.size(); i++) {
            ApplicationInfo applicationInfo = applications.get(i);
            String packName = applicationInfo.packageName;
            // Built-in packages are always kept; others skip filtered, duplicate and launcher packages
            boolean isFilter = !FeatureFilterManger.getFilterList("com_transsion_smartpanel_built_in_packages_name").contains(packName) &&
                    (isFilteredByPackage(packName) || isDuplicated(packName, packNameSet) || launcherPackArray.contains(packName));
            // Because && and || short-circuit, isDuplicated only records a package when the
            // built-in and excluded checks have not already settled it. Built-in packages
            // therefore never enter packNameSet.
            if (isFilter) {
                continue;
            }
            AppInfo appInfo = new AppInfo();
            appInfo.setPackageName(packName);
            appInfo.setClassName(applicationInfo.className);
            appInfo.setAppLabel((String) applicationInfo.loadLabel(pm));
            appInfo.setIcon(applicationInfo.loadIcon(pm));
            apps.add(appInfo);
        }
        return apps;
    }
    /**
     * Rows are keyed by package name, so a later row for the same package replaces an earlier one.
     * A null cursor gives null. A query exception is logged, and the entries read before it are
     * returned.
     */
    public Map getCheckedGames() {
        Map map = new HashMap();
        Uri uri = GameProviderContract.CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(uri, null,
                "ischeck = ?", new String[]{"true"}, null)) {
            if (cursor == null) {
                return null;
            }
            while (cursor.moveToNext()) {
                String pkg = cursor.getString(cursor.getColumnIndex("packagename"));
                CheckedGameEntry entry = new CheckedGameEntry(pkg,
                        cursor.getString(cursor.getColumnIndex("classname")),
                        cursor.getString(cursor.getColumnIndex("ischeck")));
                map.put(pkg, entry);
            }
        } catch (Exception e) {
            Log.e("GameDataModel", "getCheckedGameFromGmDB ex" + e);
        }
        return map;
    }
    /**
     * Set.add returns false when the name is already present, so the first occurrence passes and
     * each later one counts as a duplicate. The call also records the name in the set.
     */
    public static boolean isDuplicated(String packageName, Set packNameSet) {
        return !packNameSet.add(packageName);
    }
    public boolean isFilteredByPackage(String packageName) {
        if (CommonUtils.isExcludedPackage(packageName)) {
            return true;
        }
        return "com.transsion.gamemode".equals(packageName);
    }

    /**
     * Returns, in packList order, the installed package names that have an entry in gameMap, or
     * null if either input is null. gameMap is cleared before returning, so the caller's map is
     * empty afterwards.
     */
    public List mergeData(List packList, Map gameMap) {
        if (packList == null || gameMap == null) {
            return null;
        }
        List arrayList = new ArrayList();
        for (AppInfo appInfo : (List<AppInfo>) packList) {
            String packName = appInfo.getPackageName();
            if (gameMap.get(packName) != null) {
                arrayList.add(packName);
            }
        }
        gameMap.clear();
        return arrayList;
    }
}
