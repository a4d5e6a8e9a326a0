package com.transsion.hubsdk.api.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.transsion.hubsdk.aosp.app.TranAospActivityManager;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.app.TranThubActivityManager;
import com.transsion.hubsdk.interfaces.app.ITranActivityManagerAdapter;

import java.util.List;

/**
 * Facade that sends each call to a THub core or an AOSP adapter, chosen per call by the version
 * string passed to getService.
 */
public class TranActivityManager {
    private static final String TAG = TranActivityManager.class.getSimpleName();
    private static final String EXCEPTION_TEXT = "taskInfo cannot be null";
    public static final String PACKAGE_NAME_ARGUMENT_EXCEPTION = "package name should not be null";
    /**
     * Both adapters are created lazily and then reused; there is no locking, so concurrent first
     * calls may each create one.
     */
    private TranThubActivityManager mThubService;
    private TranAospActivityManager mAospService;

    /**
     * Gets the configuration of a task.
     * @param taskInfo A task information
     * @return Corresponding configuration information
     * @throws IllegalArgumentException if the taskInfo is null
     */

    public Configuration getConfigurationExt(ActivityManager.RunningTaskInfo taskInfo) {
        // A null task is rejected here, before any adapter is chosen, so neither backend ever
        // receives null.
        if (taskInfo == null) {
            throw new IllegalArgumentException(EXCEPTION_TEXT);
        }
        // Each method passes its own version string, so two methods of this class may be served by
        // different backends on the same device.
        return getService("33131").getConfigurationExt(taskInfo);
    }

    /**
     * Obtain the cleaning protection list
     * @return list
     */

    public List<String> getCleanProtectList() {
        return getService("33181").getCleanProtectList();
    }

    /**
     * Set the control status of the application and return the setting result
     * @param packageName package of application
     * @param status        status setting
     * @return the setting result
     */

    public boolean setETControl(String packageName, boolean status) {
        return getService("33141").setETControl(packageName, status);
    }

    /**
     * Set the application cleaning protection status and return the setting result
     * @param packageName package of application
     * @param enable      status setting
     * @return Result of status setting
     * @throws IllegalArgumentException if packageName is empty
     */

    public boolean setCleanProtect(String packageName, boolean enable) {
        // Only the empty string is rejected here; a null packageName throws NullPointerException
        // from isEmpty() instead.
        if (packageName.isEmpty()) throw new IllegalArgumentException(PACKAGE_NAME_ARGUMENT_EXCEPTION);
        return getService("33181").setCleanProtect(packageName, enable);
    }

    /**
     * Clean up for the specified user
     * @param userId    user id
     * @param clearApps application list
     */

    public void doClean(int userId, List<String> clearApps) {
        // clearApps is forwarded unchecked, so null or empty lists reach the adapter as given.
        getService("33171").doClean(userId, clearApps);
    }

    /**
     * Get the information of the top activity
     * @return top activity information
     */

    @TranLevel(level = 1)
    public ActivityInfo getTopActivityInfo() {
        return getService("33111").getTopActivityInfo();
    }

    /**
     * Return whether the system is running as low-ram
     * @return Result of getting information
     */

    public boolean isLowRamDeviceStatic() {
        return getService("33161").isLowRamDeviceStatic();
    }

    /**
     * Obtain the current system userid
     * @return Current system userid
     */

    @TranLevel(level = 1)
    public int getCurrentUser() {
        return getService("33111").getCurrentUser();
    }

    /**
     * Force stop a package
     * @param packageName The application to be stopped
     */

    @TranLevel(level = 2)
    public void forceStopPackage(String packageName) {
        // packageName is not checked here; null goes straight to the adapter.
        getService("33111").forceStopPackage(packageName);
    }

    /**
     * Start TNE
     * @param packageName       package name
     * @param delayMillis       delay
     * @param reason            reason
     * @param scene             Scenes
     */

    @TranLevel(level = 2)
    public void startTNE(String packageName, long delayMillis, int reason, String scene) {
        getService("33101").startTNE(packageName, delayMillis, reason, scene);
    }

    /**
     * Set the disturb status
     * @param type  Setting type
     */

    public void hookDisturbStatus(int type) {
        getService("33171").hookDisturbStatus(type);
    }

    /**
     * Start a user in background
     * @param displayId         user to start
     */

    public boolean startUserInBackground(int displayId) {
        // The value is forwarded as given to the adapter's startUserInBackground.
        return getService("33161").startUserInBackground(displayId);
    }

    /**
     * Register a task stack listener
     * @param observer  Listener
     */

    public void registerTaskStackListener(TranTaskStackListener observer) {
        getService("33141").registerTaskStackListener(observer);
    }

    /**
     * Whether the device is in lock task mode
     * @return State of lock task mode
     */

    @TranLevel(level = 1)
    public boolean isInLockTaskMode() {
        return getService("33111").isInLockTaskMode();
    }

    /**
     * Register a user switch observer
     * @param add Observer
     * @param name Observer name
     * @throws NullPointerException if observer or name is null
     */

    public void registerUserSwitchObserver(TranUserSwitchObserver add, String name) {
        // Both arguments must be non-null; the message names only the name, but a null observer
        // throws the same exception.
        if(add == null || name == null){
            throw new NullPointerException("Observer name cannot be null");
        }
        getService("33141").registerUserSwitchObserver(add, name);
    }

    /**
     * Get the windowing mode of a task
     * @param taskInfo  Task information
     * @return The window mode of the task
     */

    public int getWindowingMode(ActivityManager.RunningTaskInfo taskInfo) {
        if (taskInfo == null) {
            throw new IllegalArgumentException(EXCEPTION_TEXT);
        }
        return getService("33131").getWindowingMode(taskInfo);
    }

    /**
     * Registers a listener for process status changes
     * @param observer Listener implemented by the adapter layer
     * @throws NullPointerException if observer is null
     */

    public void registerProcessObserver(@NonNull ITranProcessObserverInner observer) {
        // The explicit check stands because @NonNull is only an annotation and does not stop null
        // at runtime.
        if (observer == null) {
            throw new NullPointerException(
                    "registerProcessObserver() parameter observer must not be null");
        }
        getService("33161").registerProcessObserver(observer);
    }

    /**
     * Cancel listening for process status changes
     * @param observer Listener implemented by the adapter layer
     * @throws NullPointerException if observer is null
     */

    public void unRegisterProcessObserver(@NonNull ITranProcessObserverInner observer) {
        if (observer == null) {
            throw new NullPointerException(
                    "unRegisterProcessObserver() parameter observer must not be null");
        }
        getService("33161").unRegisterProcessObserver(observer);
    }

    /**
     * Returns the package name of the application that launched the activity
     * @param callToken token of the activity
     * @return package name
     */

    public String getLaunchedFromPackage(IBinder callToken) {
        return getService("33171").getLaunchedFromPackage(callToken);
    }

    /**
     * Returns the uid of the application that launched the activity
     * @param callToken token of the activity
     * @return uid
     */

    public int getLaunchedFromUid(IBinder callToken) {
        return getService("33171").getLaunchedFromUid(callToken);
    }

    /**
     * Whether the task is visible
     * @param taskInfo  Task information
     * @return True if visible, otherwise false
     */

    public boolean isVisible(ActivityManager.RunningTaskInfo taskInfo) {
        if (taskInfo == null) {
            throw new IllegalArgumentException(EXCEPTION_TEXT);
        }
        return getService("33141").isVisible(taskInfo);
    }

    /**
     * Get the real activity of a task
     * @param taskInfo  Task information
     * @return component name
     */

    public ComponentName getRealActivity(ActivityManager.RunningTaskInfo taskInfo) {
        if (taskInfo == null) {
            throw new IllegalArgumentException(EXCEPTION_TEXT);
        }
        return getService("33141").getRealActivity(taskInfo);
    }

    /**
     * Get the display id of a task
     * @param taskInfo  Task information
     * @return display id
     */

    public int getDisplayId(ActivityManager.RunningTaskInfo taskInfo) {
        if (taskInfo == null) {
            throw new IllegalArgumentException(EXCEPTION_TEXT);
        }

        return getService("33141").getDisplayId(taskInfo);
    }

    /**
     * Get the user id of a task
     * @param taskInfo  Task information
     * @return user id
     */

    public int getUserId(ActivityManager.RunningTaskInfo taskInfo) {
        if (taskInfo == null) {
            throw new IllegalArgumentException(EXCEPTION_TEXT);
        }
        return getService("33161").getUserId(taskInfo);
    }

    /**
     * Get the top activity type
     * @param taskInfo the task information
     * @return the top activity type
     */

    public int getTopActivityType(ActivityManager.RunningTaskInfo taskInfo) {
        // Unlike the other taskInfo methods, this one forwards a null taskInfo without checking
        // it.
        return getService("33141").getTopActivityType(taskInfo);
    }

    /**
     * Check whether the component requests changed parameters
     * @param packageName package of application
     * @param className   Component name
     * @return Result of the check
     */

    public boolean isRequestChangeParams(String packageName, String className) {
        return getService("33141").isRequestChangeParams(packageName, className);
    }

    public void toggleFreeformWindowingMode(int taskIdToWinMode) {
        getService("33141").toggleFreeformWindowingMode(taskIdToWinMode);
    }

    public boolean inMultiWindowMode(int taskId) {
        return getService("33101").inMultiWindowMode(taskId);
    }

    public void setCurrentActivityKeepAwake() {
        getService("33141").setCurrentActivityKeepAwake();
    }

    /**
     * Callback contract that process observers implement; registration and unregistration must
     * pass the same instance.
     */
    public interface ITranProcessObserverInner {
        void onForegroundActivitiesChanged(int pid, int uid, boolean foregroundActivities);

        void onForegroundServicesChanged(int aPackage, int focusedMode, int focusedState);

        void onProcessDied(int processObserver, int uid);
    }

    /**
     * Returns the THub core implementation when the version is integrated there, else the AOSP one.
     */
    public ITranActivityManagerAdapter getService(String version) {
        // Every call re-checks the version, so a backend switch takes effect on the next call with
        // no reset.
        if (TranVersion.isIntegratedThubCore(version)) {
            // Logs the chosen backend on every call, so frequently used methods write a line each
            // time.
            TranSdkLog.i(TAG, "TranThubActivityManager");
            if (mThubService == null) {
                mThubService = new TranThubActivityManager();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospActivityManager");
            if (mAospService == null) {
                mAospService = new TranAospActivityManager();
            }
            return mAospService;
        }
    }
}
