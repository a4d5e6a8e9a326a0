/*
 * Declares activity-manager operations behind one adapter. They register and unregister a process
 * observer, read single properties of a RunningTaskInfo, and look up the package and uid that
 * launched the activity behind an IBinder token. They also manage a clean-protect package list,
 * run clean requests, and control users, task-stack listeners and packages. Only signatures are
 * declared, so every result comes from the implementing class.
 */
package com.transsion.hubsdk.interfaces.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.IBinder;

import com.transsion.hubsdk.api.app.TranActivityManager;
import com.transsion.hubsdk.api.app.TranTaskStackListener;
import com.transsion.hubsdk.api.app.TranUserSwitchObserver;

import java.util.List;

public interface ITranActivityManagerAdapter {

    void unRegisterProcessObserver(TranActivityManager.ITranProcessObserverInner observer);

    void registerProcessObserver(TranActivityManager.ITranProcessObserverInner observer);

    /**
     * The methods from here through getRealActivity each take a RunningTaskInfo and return one
     * value for that task: configuration, activity type, user, visibility, windowing mode, display
     * or real activity component.
     */
    Configuration getConfigurationExt(ActivityManager.RunningTaskInfo taskInfo);

    int getTopActivityType(ActivityManager.RunningTaskInfo taskInfo);

    int getUserId(ActivityManager.RunningTaskInfo taskInfo);

    boolean isVisible(ActivityManager.RunningTaskInfo taskInfo);

    int getWindowingMode(ActivityManager.RunningTaskInfo taskInfo);

    int getDisplayId(ActivityManager.RunningTaskInfo taskInfo);

    ComponentName getRealActivity(ActivityManager.RunningTaskInfo taskInfo);

    boolean isInLockTaskMode();

    String getLaunchedFromPackage(IBinder token);

    int getLaunchedFromUid(IBinder token);

    boolean isLowRamDeviceStatic();

    void doClean(int reason, List<String> list);

    List<String> getCleanProtectList();

    boolean setCleanProtect(String pkgName, boolean allow);

    int getCurrentUser();

    boolean setETControl(String pkg, boolean allow);

    void hookDisturbStatus(int status);

    boolean inMultiWindowMode(int status);

    boolean isRequestChangeParams(String areaType, String regionId);

    void startTNE(String eventName, long extraDelay, int uid, String details);

    boolean startUserInBackground(int uid);

    void registerUserSwitchObserver(TranUserSwitchObserver observer, String name);

    void forceStopPackage(String packageName);

    void setCurrentActivityKeepAwake();

    void registerTaskStackListener(TranTaskStackListener listener);

    void toggleFreeformWindowingMode(int taskId);

    ActivityInfo getTopActivityInfo();
}
