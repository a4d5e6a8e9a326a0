/*
 * Declares a large IInterface of operations: top activity and task queries, configuration reads,
 * user and lock-task state, clean-up lists, package force-stop, windowing queries, and
 * registration of observers and listeners. Every method may throw RemoteException. The nested Stub
 * extends Binder and is abstract, while Default is concrete and implements every declared method
 * plus asBinder. As written, every constructor and method body in both nested classes throws
 * RuntimeException.
 */
package com.transsion.hubsdk.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.transsion.hubsdk.app.audio.ITranAudioVolumeListener;
import com.transsion.hubsdk.app.clipboard.ITranClipboardEventListener;
import com.transsion.hubsdk.app.sun.ITranInterceptApkListener;

import java.util.List;

public interface ITranActivityManager extends IInterface {

    /**
     * Returns an ActivityInfo. The getTopRunningTaskInfo method below instead returns a
     * RunningTaskInfo and takes a package name string.
     */
    public ActivityInfo getTopActivityInfo() throws RemoteException;

    public boolean isLowRamDeviceStatic() throws RemoteException;

    public void setCurrentActivityKeepAwake() throws RemoteException;

    /**
     * Takes no argument, whereas getConfigurationExt below returns a Configuration for a given
     * RunningTaskInfo.
     */
    public Configuration getConfiguration() throws RemoteException;

    public void closeSystemDialogs(String reason) throws RemoteException;

    public int getCurrentUser() throws RemoteException;

    /**
     * The int style is passed through with no meaning defined in this file, and apkLabels is a
     * List of String. getCleanProtectList returns names as a List of String, while setCleanProtect
     * takes one name with an isAdd flag and reports its outcome as a boolean.
     */
    public void doClean(int style, List<String> apkLabels) throws RemoteException;

    public List<String> getCleanProtectList() throws RemoteException;

    public boolean setCleanProtect(String name, boolean isAdd) throws RemoteException;

    public boolean isInLockTaskMode() throws RemoteException;

    /**
     * Both launched-from lookups key on an IBinder token rather than a package or uid. This one
     * returns a package name; getLaunchedFromUid returns an int.
     */
    public String getLaunchedFromPackage(IBinder token) throws RemoteException;

    public int getLaunchedFromUid(IBinder token) throws RemoteException;

    public void forceStopPackage(String packageName) throws RemoteException;

    /**
     * Default names this int parameter cpuInfoMsgNum. Java matches overrides by position and type,
     * so the differing name has no effect.
     */
    public String getCpuId(int index) throws RemoteException;

    /**
     * getTopActivityType, getUserId, getRealActivity, getConfigurationExt, getDisplayId,
     * getWindowingMode and isVisible each take a RunningTaskInfo and return one value for it. The
     * object returned here can therefore be passed straight to them.
     */
    public ActivityManager.RunningTaskInfo getTopRunningTaskInfo(String opPackage) throws RemoteException;

    public int getTopActivityType(ActivityManager.RunningTaskInfo info) throws RemoteException;

    public void startTNE(String motion, long time, int feature, String packageName) throws RemoteException;

    /**
     * Takes the uid as an int, whereas isRequestChangeParams below takes its uid as a String, so
     * callers must convert between the two.
     */
    public boolean inMultiWindowMode(int uid) throws RemoteException;

    public boolean setETControl(String packageName, boolean open) throws RemoteException;

    public boolean isRequestChangeParams(String pkg, String uid) throws RemoteException;

    public int getUserId(ActivityManager.RunningTaskInfo info) throws RemoteException;

    public boolean startUserInBackground(int userId) throws RemoteException;

    public void hookDisturbStatus(int status) throws RemoteException;

    public ComponentName getRealActivity(ActivityManager.RunningTaskInfo info) throws RemoteException;

    public void resumeAppSwitches() throws RemoteException;

    public Configuration getConfigurationExt(ActivityManager.RunningTaskInfo info) throws RemoteException;

    /**
     * Addresses the task by an int taskId rather than by a RunningTaskInfo, unlike the query
     * methods around it.
     */
    public void toggleFreeformWindowingMode(int taskId) throws RemoteException;

    public int getDisplayId(ActivityManager.RunningTaskInfo info) throws RemoteException;

    public int getWindowingMode(ActivityManager.RunningTaskInfo info) throws RemoteException;

    public boolean isVisible(ActivityManager.RunningTaskInfo info) throws RemoteException;

    /**
     * registerTaskStackListener, registerProcessObserver, unRegisterProcessObserver and
     * registerUserSwitchObserver all return void. The three listener pairs below return boolean
     * from both their register and unregister calls.
     */
    public void registerTaskStackListener(ITranTaskStackListener listener) throws RemoteException;

    /**
     * The capital R in unRegisterProcessObserver must be matched exactly by callers and overriding
     * classes.
     */
    public void unRegisterProcessObserver(ITranProcessObserver processObserver) throws RemoteException;

    public void registerProcessObserver(ITranProcessObserver processObserver) throws RemoteException;

    /**
     * This is the only registration method that also takes a String name alongside the observer.
     */
    public void registerUserSwitchObserver(ITranUserSwitchObserver observer, String name) throws RemoteException;

    /**
     * Each listener kind (intercept-apk, audio-volume, clipboard-event) is declared unregister
     * first, then register. The order has no effect, but because Default is concrete it must
     * override all six to compile.
     */
    public boolean unregisterInterceptApkListener(ITranInterceptApkListener listener) throws RemoteException;

    public boolean registerInterceptApkListener(ITranInterceptApkListener listener) throws RemoteException;

    public boolean unregisterAudioVolumeListener(ITranAudioVolumeListener listener) throws RemoteException;

    public boolean registerAudioVolumeListener(ITranAudioVolumeListener listener) throws RemoteException;

    public boolean unregisterClipboardEventListener(ITranClipboardEventListener listener) throws RemoteException;

    public boolean registerClipboardEventListener(ITranClipboardEventListener listener) throws RemoteException;


    /**
     * Declared before Default here but after it in ITranActivityController; member order in an
     * interface has no effect. Being abstract, it leaves every interface method to subclasses. As
     * written, its constructor, asInterface, asBinder and onTransact throw RuntimeException.
     */
    public static abstract class Stub extends Binder implements ITranActivityManager {
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        public static ITranActivityManager asInterface(IBinder obj) {
            throw new RuntimeException("Stub!");
        }

        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * Concrete, so it must override every interface method and also asBinder from IInterface. The
     * constructor throws RuntimeException, so new Default() already fails before any method can be
     * reached.
     */
    public static class Default implements ITranActivityManager {
        public Default() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public ActivityInfo getTopActivityInfo() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean isLowRamDeviceStatic() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void setCurrentActivityKeepAwake() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public Configuration getConfiguration() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void closeSystemDialogs(String reason) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int getCurrentUser() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void doClean(int style, List<String> apkLabels) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public List<String> getCleanProtectList() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean setCleanProtect(String name, boolean isAdd) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean isInLockTaskMode() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public String getLaunchedFromPackage(IBinder token) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int getLaunchedFromUid(IBinder token) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void forceStopPackage(String packageName) throws RemoteException {
            throw new RuntimeException("Stub!");
        }


        @Override
        public String getCpuId(int cpuInfoMsgNum) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public ActivityManager.RunningTaskInfo getTopRunningTaskInfo(String opPackage) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int getTopActivityType(ActivityManager.RunningTaskInfo info) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void startTNE(String motion, long time, int feature, String packageName) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean inMultiWindowMode(int uid) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean setETControl(String packageName, boolean open) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean isRequestChangeParams(String pkg, String uid) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int getUserId(ActivityManager.RunningTaskInfo info) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean startUserInBackground(int userId) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void hookDisturbStatus(int status) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public ComponentName getRealActivity(ActivityManager.RunningTaskInfo info) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void resumeAppSwitches() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public Configuration getConfigurationExt(ActivityManager.RunningTaskInfo info) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void toggleFreeformWindowingMode(int taskId) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int getDisplayId(ActivityManager.RunningTaskInfo info) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int getWindowingMode(ActivityManager.RunningTaskInfo info) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean isVisible(ActivityManager.RunningTaskInfo info) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void registerTaskStackListener(ITranTaskStackListener listener) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void unRegisterProcessObserver(ITranProcessObserver processObserver) throws RemoteException {
            throw new RuntimeException("Stub!");
        }


        @Override
        public void registerProcessObserver(ITranProcessObserver processObserver) throws RemoteException {
            throw new RuntimeException("Stub!");

        }

        @Override
        public void registerUserSwitchObserver(ITranUserSwitchObserver observer, String name) throws RemoteException {
            throw new RuntimeException("Stub!");

        }

        @Override
        public boolean unregisterInterceptApkListener(ITranInterceptApkListener listener) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean registerInterceptApkListener(ITranInterceptApkListener listener) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean unregisterAudioVolumeListener(ITranAudioVolumeListener listener) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean registerAudioVolumeListener(ITranAudioVolumeListener listener) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean unregisterClipboardEventListener(ITranClipboardEventListener listener) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean registerClipboardEventListener(ITranClipboardEventListener listener) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        /**
         * asBinder comes from IInterface rather than from this interface's own method list.
         */
        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * Equal to the interface's fully qualified name; as an interface field it is implicitly public
     * static final.
     */
    public static final String DESCRIPTOR = "com.transsion.hubsdk.app.ITranActivityManager";

}
