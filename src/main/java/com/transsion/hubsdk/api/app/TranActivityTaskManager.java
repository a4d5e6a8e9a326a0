/*
 * Forwards task, multi-window, surface, focus and boost requests to one of two adapter
 * implementations behind ITranActivityTaskManagerAdapter. Each public method passes a fixed
 * version string to getService, which asks TranVersion.isIntegratedThubCore whether that version
 * is handled by the THub core and returns the matching implementation. The THub and AOSP
 * implementations are each created on first need, kept in a field and reused by every later call
 * on the same object. Many methods check their arguments first and throw IllegalArgumentException
 * before any adapter is looked up or created. Other arguments and all results pass through
 * unchanged.
 */
package com.transsion.hubsdk.api.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.graphics.Rect;
import android.hardware.HardwareBuffer;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceControl;

import com.transsion.hubsdk.aosp.app.TranAospActivityTaskManager;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.app.TranThubActivityTaskManager;
import com.transsion.hubsdk.interfaces.app.ITranActivityTaskManagerAdapter;

import java.util.List;

public class TranActivityTaskManager {
    /**
     * Public scene constant equal to 4, which lies inside the 0 to Integer.MAX_VALUE - 1 range
     * that boostSceneStart and boostSceneEnd accept.
     */
    public static final int BOOST_SCENE_4 = 4;
    private static final String TAG = TranActivityTaskManager.class.getSimpleName();
    /**
     * Null until the first call whose version string TranVersion reports as integrated in the THub
     * core; after that the same instance serves every such call.
     */
    private TranThubActivityTaskManager mThubService;
    /**
     * Null until the first call routed to the AOSP side; then reused for all later AOSP-routed
     * calls on this object.
     */
    private TranAospActivityTaskManager mAospService;

    public int getGivenPkgWindowMode(String packageName) {
        return getService("33141").getGivenPkgWindowMode(packageName);
    }

    public int getGivenPkgWindowModeForCls(String packageName, String className) {
        return getService("33141").getGivenPkgWindowModeForCls(packageName, className);
    }

    public List<String> getMultiWindowBlackList() {
        return getService("33141").getMultiWindowBlackList();
    }

    public boolean taskInMultiWindowById(int taskId) {
        // Rejects any negative id before the service lookup; 0 and every positive id are
        // forwarded.
        if (taskId < 0) {
            throw new IllegalArgumentException("invalid task id");
        }
        return getService("33141").taskInMultiWindowById(taskId);
    }

    public void startCurrentAppInMultiWindow(boolean isSplitscreen, int displayId) {
        getService("33141").startCurrentAppInMultiWindow(isSplitscreen, displayId);
    }

    public String getMultiWindowVersion() {
        return getService("33141").getMultiWindowVersion();
    }

    public int getPackageUserId(String packageName) {
        return getService("33141").getPackageUserId(packageName);
    }

    /**
     * Get the top task
     * @return the top task
     */

    public ActivityManager.RunningTaskInfo getTopTask(int topTask) {
        // Only the two extreme int values are rejected: Integer.MAX_VALUE or Integer.MIN_VALUE
        // throw, while values such as 2147483646 or -5 are passed on unchanged.
        if (topTask >= Integer.MAX_VALUE || topTask <= Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Illegal parameters");
        }
        return getService("33171").getTopTask(topTask);
    }

    public int getTaskOrientation(int topTask) {
        return getService("33171").getTaskOrientation(topTask);
    }

    public SurfaceControl getDefaultRootLeash() {
        return getService("33171").getDefaultRootLeash();
    }

    public void setFinishFixedRotationWithTransaction(SurfaceControl surfaceControl,
            float[] mX, float[] mY, int rotation) {
        // All three references must be non-null. The array lengths and the rotation value are not
        // checked here.
        if (surfaceControl == null || mX == null || mY == null) {
            throw new IllegalArgumentException("illegal parameters");
        }
        getService("33171").setFinishFixedRotationWithTransaction(surfaceControl, mX,
                mY, rotation);
    }

    public void clearFinishFixedRotationWithTransaction() {
        getService("33171").clearFinishFixedRotationWithTransaction();
    }

    public Rect getTaskBounds(int taskId) {
        return getService("33171").getTaskBounds(taskId);
    }

    public boolean getMuteStateV4(int taskId) {
        return getService("33171").getMuteStateV4(taskId);
    }

    public SurfaceControl getDragAndZoomBgLeash(int resizeSizeLongSideOfDisplay,
            int resizeSizeShortSideOfDisplay,
            int configLong, int configShort, boolean isDisplayPortrait) {
        // Negative long or short sides are rejected, but zero passes. The config sizes and the
        // portrait flag are not checked.
        if (resizeSizeLongSideOfDisplay < 0 || resizeSizeShortSideOfDisplay < 0) {
            throw new IllegalArgumentException("illegal parameters width or height");
        }
        return getService("33171").getDragAndZoomBgLeash(
                resizeSizeLongSideOfDisplay, resizeSizeShortSideOfDisplay, configLong,
                configShort, isDisplayPortrait);
    }

    public void setMuteStateV4(boolean muteState, int homeActivityType) {
        getService("33171").setMuteStateV4(muteState, homeActivityType);
    }

    public List<ActivityManager.RunningTaskInfo> getTasks(int maxReturnNum, boolean keep,
            boolean mRetrieveGoogleOneStack) {
        // The count and both flags go to the adapter as given, without a range check.
        return getService("33171").getTasks(maxReturnNum, keep,
                mRetrieveGoogleOneStack);
    }

    public HardwareBuffer getHardwareBuffer(int display_id, boolean zoomOut) {
        return getService("33141").getHardwareBuffer(display_id, zoomOut);
    }

    public boolean isTheMainScreen(String pkgName, String className) {
        return getService("33141").isTheMainScreen(pkgName, className);
    }

    public boolean getNeedExit(String pkgName) {
        return getService("33141").getNeedExit(pkgName);
    }

    public void setStartInMultiWindowAsUser(String packageName,
            int taskId, int winMode, int activityType, int userId) {
        getService("33171").setStartInMultiWindowAsUser(packageName, taskId, winMode, activityType, userId);
    }

    public boolean isKeyguardLocking() {
        return getService("33171").isKeyguardLocking();
    }

    public int getMaxRecentTasksStatic() {
        return getService("33181").getMaxRecentTasksStatic();
    }

    public int getStackInfoTaskId(String packageName) {
        return getService("33141").getStackInfoTaskId(packageName);
    }

    public int getTaskIdByPkg(String packageLabel) {
        return getService("33141").getTaskIdByPkg(packageLabel);
    }

    public boolean isSupportMultiWindow() {
        return getService("33141").isSupportMultiWindow();
    }

    public void setMultiWindowConfigToSystem(String inputData, List<String> dataList) {
        // Both arguments must be non-null. An empty string or an empty list is still forwarded.
        if (dataList == null || inputData == null) {
            throw new IllegalArgumentException("illegal parameters");
        }
        getService("33171").setMultiWindowConfigToSystem(inputData, dataList);
    }

    public void updateZBoostTaskIdWhenToSplit(int taskId) {
        // Uses the same extreme-value test as getTopTask, so only Integer.MAX_VALUE and
        // Integer.MIN_VALUE throw.
        if (taskId >= Integer.MAX_VALUE || taskId <= Integer.MIN_VALUE) {
            throw new IllegalArgumentException("taskID is out of bounds");
        }
        getService("33171").updateZBoostTaskIdWhenToSplit(taskId);
    }

    /**
     * Set the blacklist of multi-window
     * @param list Black list
     */

    public void setMultiWindowBlackListToSystem(List<String> list) {
        // Only null is rejected. An empty list is still sent on.
        if (list == null) {
            throw new IllegalArgumentException("illegal parameter list");
        }
        getService("33171").setMultiWindowBlackListToSystem(list);
    }

    /**
     * Set the whitelist of multi-window
     * @param list White list
     */

    public void setMultiWindowWhiteListToSystem(List<String> list) {
        if (list == null) {
            throw new IllegalArgumentException("illegal parameter list");
        }
        getService("33171").setMultiWindowWhiteListToSystem(list);
    }

    public boolean activityInMultiWindow(String configKey) {
        // A null key throws before the adapter is looked up. An empty key is forwarded.
        if (configKey == null) {
            throw new IllegalArgumentException("pkgName cannot be null");
        }
        return getService("33141").activityInMultiWindow(configKey);
    }

    @TranLevel(level = 1)
    public boolean isIMEShowing() {
        // Logs through android.util.Log directly, on top of the TranSdkLog line that getService
        // writes for every lookup.
        Log.i(TAG, "tran isIMEShowing");
        return getService("33101").isIMEShowing();
    }

    @TranLevel(level = 1)
    public String getFocusedWinPkgName() {
        Log.i(TAG, "tran getFocusedWinPkgName");
        return getService("33101").getFocusedWinPkgName();
    }

    /**
     * Obtain the list of tasks used recently
     * @return Task list
     */

    @TranLevel(level = 1)
    public List<ActivityManager.RecentTaskInfo> getRecentTasks(int maxNum,
            int flags, int userId) {
        // Count, flags and user id are passed through without validation.
        return getService("33101").getRecentTasks(maxNum, flags, userId);
    }

    @TranLevel(level = 1)
    public ComponentName getTopActivityComponent() {
        Log.i(TAG, "tran getTopActivityComponent");
        return getService("33101").getTopActivityComponent();
    }

    @TranLevel(level = 2)
    public boolean inMultiWindowMode() {
        Log.i(TAG, "tran inMultiWindowMode");
        return getService("33101").inMultiWindowMode();
    }

    @TranLevel(level = 2)
    public void removeRootTasksInWindowingModes(int[] windowingModes) {
        getService("33101").removeRootTasksInWindowingModes(windowingModes);
    }

    @TranLevel(level = 2)
    public boolean removeTask(int taskId) {
        Log.i(TAG, "tran removeTask");
        return getService("33101").removeTask(taskId);
    }

    public boolean getVideoNotFullscreen(String pkgName) {
        return getService("33141").getVideoNotFullscreen(pkgName);
    }

    public ActivityManager.RunningTaskInfo getMultiWinTopTask(int multiWindowId, int displayId) {
        return getService("33171").getMultiWinTopTask(multiWindowId,
                displayId);
    }

    public void setStartInMultiWindow(String packageName, int windoingMode,
            int startUser, int userId) {
        getService("33171").setStartInMultiWindow(packageName, windoingMode,
                startUser, userId);
    }

    public void setMultiWindowAcquireFocus(int taskId, boolean isTopTask) {
        // Only the two extreme int values fail this check. Any other id, including negatives,
        // reaches the adapter.
        if (taskId >= Integer.MAX_VALUE || taskId <= Integer.MIN_VALUE) {
            throw new IllegalArgumentException("multiWindowId has exceeded the maximum value ");
        }
        getService("33171").setMultiWindowAcquireFocus(taskId, isTopTask);
    }

    public boolean isPinnedMode() {
        return getService("33171").isPinnedMode();
    }

    /**
     * Get the default multi-window rect for an orientation
     * @param orientation -1, 0 or 1
     * @return default rect
     */

    public Rect hookGetMultiWindowDefaultRect(int orientation) {
        // Only -1, 0 and 1 are accepted. For example, 2 throws, while -1 is forwarded.
        if (orientation != -1
                && orientation != 0
                && orientation != 1) {
            throw new IllegalArgumentException("invalid orientation type");
        }
        return getService("33141").hookGetMultiWindowDefaultRect(orientation);
    }

    public void hookSetMultiWindowDefaultRectResult(Rect rect) {
        if (rect == null) {
            throw new IllegalArgumentException("illegal parameter rect");
        }
        getService("33171").hookSetMultiWindowDefaultRectResult(rect);
    }

    public void hookStartMultiWindow(int multiWindowId, Rect bounds,
            TranWindowContainerTransactionCallback transactionReadyCallback) {
        // Checks only that the id is not negative. The bounds and the callback are passed on
        // without a null check.
        if (multiWindowId < 0) {
            throw new IllegalArgumentException("invalid task id");
        }
        getService("33141").hookStartMultiWindow(multiWindowId,
                bounds, transactionReadyCallback);
    }

    public void hookStartMultiWindowAndMakeOwnAnimation(int multiWindowId, int taskId, int windowingMode,
            Rect bounds, TranWindowContainerTransactionCallback transactionReadyCallback) {
        // Unlike hookStartMultiWindow, this checks only bounds for null. The ids and the windowing
        // mode go through unchecked.
        if (bounds == null) {
            throw new IllegalArgumentException("invalid startBound");
        }
        getService("33181").hookStartMultiWindowAndMakeOwnAnimation(multiWindowId,
                taskId, windowingMode, bounds, transactionReadyCallback);
    }

    public void hookShowBlurLayerFinish() {
        getService("33171").hookShowBlurLayerFinish();
    }

    public String getMultiDisplayAreaTopPackageV4(int taskId, int displayId) {
        return getService("33171").getMultiDisplayAreaTopPackageV4(taskId, displayId);
    }

    public void hookReparentToDefaultDisplay(int taskId, int displayId) {
        getService("33171").hookReparentToDefaultDisplay(taskId, displayId);
    }

    public void hookStartActivityResult(int taskId, Rect location) {
        // A null location is rejected. The task id is not range-checked.
        if (location == null) {
            throw new IllegalArgumentException("illegal parameter location");
        }
        getService("33171").hookStartActivityResult(taskId, location);
    }

    public void addAnimationIconLayer(SurfaceControl dockdropTarget) {
        // A null surface is rejected here. removeAnimationIconLayer applies the same check to the
        // same kind of argument.
        if (dockdropTarget == null) {
            throw new IllegalArgumentException("illegal parameter surface control");
        }
        getService("33171").addAnimationIconLayer(dockdropTarget);
    }

    public void removeAnimationIconLayer(SurfaceControl dockdropTarget) {
        if (dockdropTarget == null) {
            throw new IllegalArgumentException("illegal parameter surface control");
        }
        getService("33171").removeAnimationIconLayer(dockdropTarget);
    }

    public void boostSceneStart(int scene) {
        // Accepts scenes from 0 to Integer.MAX_VALUE - 1. For example, BOOST_SCENE_4 passes and -1
        // throws.
        if (scene < 0 || scene >= Integer.MAX_VALUE) {
            throw new IllegalArgumentException("illegal parameter scene");
        }
        getService("33171").boostSceneStart(scene);
    }

    public void boostSceneEnd(int scene) {
        // Start and end use different version strings ("33171" and "33181"). Depending on
        // TranVersion, a scene may therefore be started and ended through different adapter
        // implementations.
        if (scene < 0 || scene >= Integer.MAX_VALUE) {
            throw new IllegalArgumentException("illegal parameter scene");
        }
        getService("33181").boostSceneEnd(scene);
    }

    public Bundle getMultiWindowParams(String packageName) {
        return getService("33161").getMultiWindowParams(packageName);
    }

    public TranRootTaskInfo getRootTaskInfoOnDisplay(int windowingMode, int activityType, int displayId) {
        return getService("33161").getRootTaskInfoOnDisplay(windowingMode, activityType, displayId);
    }

    public boolean hasMultiWindow() {
        return getService("33161").hasMultiWindow();
    }

    public boolean isSecureWindow() {
        return getService("33181").isSecureWindow();
    }

    public void setActivityController(ITranActivityController controller, boolean imAMonkey) {
        // The controller and flag are forwarded unchecked, so a null controller reaches the
        // adapter.
        getService("33101").setActivityController(controller, imAMonkey);
    }

    public void setTbSpecialLayerState(boolean enable, int displayId) {
        getService("33181").setTbSpecialLayerState(enable, displayId);
    }

    /**
     * Callers implement this and hand it to hookStartMultiWindow and
     * hookStartMultiWindowAndMakeOwnAnimation, which pass it on to the adapter. Each report
     * carries an id and a SurfaceControl.Transaction.
     */
    public interface TranWindowContainerTransactionCallback {
         void onTransactionReady(int id, SurfaceControl.Transaction t);
    }

    /**
     * Returns the THub core implementation when the version is integrated there, else the AOSP one.
     */
    public ITranActivityTaskManagerAdapter getService(String version) {
        // The branch is chosen again on every call. One object can therefore serve different
        // methods through different implementations, and both branches log which one was chosen.
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubActivityTaskManager");
            // Lazy creation. Without the null check, each call would build a fresh adapter instead
            // of reusing the cached one.
            if (mThubService == null) {
                mThubService = new TranThubActivityTaskManager();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospActivityTaskManager");
            if (mAospService == null) {
                mAospService = new TranAospActivityTaskManager();
            }
            return mAospService;
        }
    }

}
