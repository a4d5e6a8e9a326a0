/*
 * Declares activity-task-manager operations behind one adapter, most of them about multi-window.
 * These start an app or task in multi-window with a Rect and a transaction callback, query a
 * package's window mode and task id, push black, white and typed config lists to the system and
 * read the black list back, and manage SurfaceControl layers for animations and fixed rotation. It
 * also covers task and recent-task listing, root task info, task bounds, mute state, boost scenes,
 * and keyguard, IME and pinned-mode checks. Only signatures are declared; behaviour lies in the
 * implementing class.
 */
package com.transsion.hubsdk.interfaces.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.graphics.Rect;
import android.hardware.HardwareBuffer;
import android.os.Bundle;
import android.view.SurfaceControl;

import com.transsion.hubsdk.api.app.ITranActivityController;
import com.transsion.hubsdk.api.app.TranActivityTaskManager;
import com.transsion.hubsdk.api.app.TranRootTaskInfo;

import java.util.List;

public interface ITranActivityTaskManagerAdapter {
    boolean getVideoNotFullscreen(String pkg);

    void startCurrentAppInMultiWindow(boolean upOrDown, final int animaFlag);

    void hookReparentToDefaultDisplay(int taskId, int displayId);

    /**
     * Takes a status and an animation flag on top of the task id, Rect and transaction callback
     * that hookStartMultiWindow takes.
     */
    void hookStartMultiWindowAndMakeOwnAnimation(int curTaskId, int status, int animaFlag, Rect rect,
                                                 TranActivityTaskManager.TranWindowContainerTransactionCallback callback);

    void hookStartMultiWindow(int taskId, Rect segementRect,
                              TranActivityTaskManager.TranWindowContainerTransactionCallback callback);

    void hookStartActivityResult(int taskId, Rect segementRect);

    void hookSetMultiWindowDefaultRectResult(Rect rect);

    void hookShowBlurLayerFinish();

    Rect hookGetMultiWindowDefaultRect(int status);

    HardwareBuffer getHardwareBuffer(int taskId, boolean status);

    void setMultiWindowAcquireFocus(int taskId, boolean status);

    int getTaskIdByPkg(String pkg);
    boolean activityInMultiWindow(String activityPackageName);

    boolean inMultiWindowMode();

    boolean getNeedExit(String pkg);

    boolean isSupportMultiWindow();
    int getGivenPkgWindowMode(String pkg);

    String getFocusedWinPkgName();

    void updateZBoostTaskIdWhenToSplit(int taskId);

    void addAnimationIconLayer(SurfaceControl surfaceControl);

    void removeAnimationIconLayer(SurfaceControl surfaceControl);

    ComponentName getTopActivityComponent();

    void setMuteStateV4(boolean mute, int type);

    boolean getMuteStateV4(int type);


    void setTbSpecialLayerState(boolean state, int taskId);

    /**
     * Takes a leash, source and destination frames as float arrays, and a rotation.
     * clearFinishFixedRotationWithTransaction takes no arguments, so it cannot name a leash and
     * acts on whatever state the implementation holds.
     */
    void setFinishFixedRotationWithTransaction(SurfaceControl leash, float[] srcFrameFloat, float[] destFrameFloat, int rotation);

    void clearFinishFixedRotationWithTransaction();


    void setActivityController(ITranActivityController controller, boolean imAllowed);

    int getStackInfoTaskId(String pkgName);

    boolean removeTask(int taskId);

    int getPackageUserId(String pkgName);

    SurfaceControl getDragAndZoomBgLeash(int taskId, int controlHeight, int borderWidth, int borderColor, boolean needApplyCrop);

    void setStartInMultiWindow(String pkgName, int taskId, int extraInt, int extraInt1);

    void setStartInMultiWindowAsUser(String pkg, int taskId, int extraIntT, int extraInt, int userId);

    List<ActivityManager.RunningTaskInfo> getTasks(int maxNum, boolean filterOnlyVisible, boolean keepIntentExtra);

    int getTaskOrientation(int taskId);

    List<ActivityManager.RecentTaskInfo> getRecentTasks(int maxNum, int flags, int userId);

    int getMaxRecentTasksStatic();

    boolean hasMultiWindow();

    /**
     * The black list written here is the one getMultiWindowBlackList reads back as a list of
     * strings.
     */
    void setMultiWindowBlackListToSystem(List<String> list);

    void setMultiWindowWhiteListToSystem(List<String> list);

    void setMultiWindowConfigToSystem(String type, List<String> list);

    Bundle getMultiWindowParams(String pkg);

    SurfaceControl getDefaultRootLeash();

    List<String> getMultiWindowBlackList();

    /**
     * Takes the same displayId and areaType pair as getMultiWinTopTask; this one returns only a
     * package name, while that one returns the whole RunningTaskInfo.
     */
    String getMultiDisplayAreaTopPackageV4(int displayId, int areaType);

    ActivityManager.RunningTaskInfo getMultiWinTopTask(int displayId, int areaType);

    int getGivenPkgWindowModeForCls(String pkgName, String cls);

    String getMultiWindowVersion();

    boolean taskInMultiWindowById(int taskId);

    void boostSceneEnd(int type);

    void boostSceneStart(int type);

    boolean isSecureWindow();

    boolean isTheMainScreen(String pkg, String cls);

    TranRootTaskInfo getRootTaskInfoOnDisplay(int displayId, int type, int z);

    void removeRootTasksInWindowingModes(int[] array);

    boolean isPinnedMode();

    boolean isKeyguardLocking();

    boolean isIMEShowing();

    Rect getTaskBounds(int taskId);

    ActivityManager.RunningTaskInfo getTopTask(int type);

}
