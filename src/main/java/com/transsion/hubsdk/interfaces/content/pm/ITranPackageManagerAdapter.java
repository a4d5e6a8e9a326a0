/*
 * Declares package-manager operations, most keyed by a user ID. They cover listing installed
 * packages and applications, querying activities and services for an Intent, reading and setting
 * enabled state for apps and components, and setting home and preferred activities. They also
 * cover installing an existing package, deleting a package with an observer, and listing hidden
 * apps. The interface holds no state, so each per-user call carries its own userId.
 */
package com.transsion.hubsdk.interfaces.content.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.transsion.hubsdk.aosp.content.pm.TranAospPackageManagerExt;

import java.util.List;

/**
 * @hide
 */
public interface ITranPackageManagerAdapter {

  List<PackageInfo> getInstalledPackagesAsUser(int flags, int userId);

  ComponentName getHomeActivities(List<ResolveInfo> ris);

  void setHomeActivity(ComponentName comp, int userId);

  void setApplicationEnabledSettingForPM(String componentName, int newState, int userId);

  void setApplicationEnabledSetting(String packageName, int newState, int flags,
    int userId, String callingPackage);

  /**
   * Unlike the enabled-state setters, this getter takes no userId, so reads and writes are not
   * keyed the same way.
   */
  int getApplicationEnabledSetting(String packageName);

  String getPermissionControllerPackageName();

   /**
    * Deletion reports back through the caller's observer rather than a return value.
    */
   void deletePackageAsUser(String packageName, TranAospPackageManagerExt.ITranPackageDeleteObserver observer, int flags, int userId);

  ApplicationInfo getApplicationInfoAsUser(String packageName, int flags, int userId);

  void replacePreferredActivity(IntentFilter filter, int match, ComponentName[] set, ComponentName activity, int userId);

  List<ApplicationInfo> getInstalledApplicationsAsUser(int flags, int userId);

  int installExistingPackageAsUser(String callingPackage,int userId);

  List<ResolveInfo> queryIntentServicesAsUser(Intent intent, int flags, int userId);

  void setComponentEnabledSetting(ComponentName componentName, int newState, int flags,int userId);

  PackageInfo getPackageInfo(String packageName, int flags, int userId);

  String[] getAllHiddenApps();

  List<ResolveInfo> queryIntentActivitiesAsUser(Intent intent, int flags, int userId);
}
