/*
 * Declares a Binder IPC interface for package-manager work across users. It covers querying
 * packages, applications, intents and home activities, changing enabled states and preferred
 * activities, deleting packages and installing existing ones. It follows the AIDL layout: a caller
 * turns an IBinder into the interface with Stub.asInterface, a service extends the abstract Stub,
 * and Default is a fallback implementation. Every method declares RemoteException because each
 * call can cross processes. All constructor and method bodies shown throw RuntimeException, so the
 * types here provide signatures only.
 */
package com.transsion.hubsdk.content.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 *{@hide}
 */
public interface ITranPackageManager extends IInterface {

    /**
     *@hide
     */
    PackageInfo getPackageInfo(String packageName, int flags, int userId) throws  RemoteException;

    /**
     *@hide
     */
    List<PackageInfo> getInstalledPackagesAsUser(int flags, int userId) throws  RemoteException;

    /**
     *@hide
     */
    TranParceledListSlice getInstalledApplications(int flags, int userId) throws  RemoteException;

    /**
     *@hide
     */
    ApplicationInfo getApplicationInfo(String packageName, int flags, int userId) throws  RemoteException;

    /**
     *@hide
     */
    String getNameForUid(int uid) throws RemoteException;
    /**
     *@hide
     */
    int getApplicationEnabledSetting(String packageName) throws  RemoteException;
    /**
     *@hide
     */
    void setApplicationEnabledSettingForPM(String packageName, int newState, int flags) throws  RemoteException;
    /**
     *@hide
     */
    void deletePackageAsUser(String packageName, ITranPackageDeleteObserver observer, int userId, int deleteFlags)
            throws  RemoteException;
    /**
     *@hide
     */
    String getPermissionControllerPackageName() throws  RemoteException;

    /**
     *@hide
     */
    void setApplicationEnabledSetting(String packageName, int newState, int flags, int userId, String callingPackage) throws  RemoteException;
    /**
     *@hide
     */
    void setComponentEnabledSetting(ComponentName componentName, int newState, int flags, int userId) throws  RemoteException;
    /**
     *@hide
     */
    ApplicationInfo getApplicationInfoAsUser(String packageName, int flags, int userId) throws  RemoteException;
    /**
     *@hide
     */
    void setHomeActivity(ComponentName className, int userId) throws  RemoteException;
    /**
     *@hide
     */
    void replacePreferredActivity(IntentFilter filter, int match, ComponentName[] set,
	ComponentName activity, int userId) throws  RemoteException;

    /**
     *@hide
     */
    ComponentName getHomeActivities(List<ResolveInfo> outActivities) throws  RemoteException;

    /**
     *@hide
     */
    List<ResolveInfo> queryIntentServicesAsUser(Intent intent, int flags, int userId) throws  RemoteException;

    /**
     *@hide
     */
    List<ResolveInfo> queryIntentActivitiesAsUser(Intent intent, int flags, int userId) throws  RemoteException;

    /**
     *@hide
     */
    List<ApplicationInfo> getInstalledApplicationsAsUser(int flags, int userId) throws  RemoteException;

    /**
     *@hide
     */
    String[] getAppOpPermissionPackages(String str) throws RemoteException;
    /**
     * Unlike most queries here, this takes no user id and no flags, and it returns a plain String
     * array rather than a List.
     */
    String[] getAllHiddenApps() throws RemoteException;
    /**
     * Returns its outcome as an int, unlike deletePackageAsUser, which returns nothing and takes
     * an ITranPackageDeleteObserver instead.
     */
    int installExistingPackageAsUser(String def, int num) throws RemoteException;


    /**
     * Default implementation for ITranPackageManager.
     * {@hide}
     */
    public static class Default implements ITranPackageManager {
        /**
         * Default overrides every interface method, but each body, including this constructor,
         * throws RuntimeException, so an instance cannot be created.
         */
        public Default() {
            throw new RuntimeException("Stub!");
        }
        /**
         * In the AIDL pattern asBinder returns the Binder object behind the interface; here it
         * throws instead.
         */
        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
        @Override
        public PackageInfo getPackageInfo(String packageName, int flags, int userId) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
        @Override
        public List<PackageInfo> getInstalledPackagesAsUser(int flags, int userId) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
        /**
         * This is the only method that returns TranParceledListSlice;
         * getInstalledApplicationsAsUser takes the same two ints but returns a plain
         * List<ApplicationInfo>.
         */
        @Override
        public TranParceledListSlice getInstalledApplications(int flags, int userId) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
        @Override
        public ApplicationInfo getApplicationInfo(String packageName, int flags, int userId) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
        @Override
        public String getNameForUid(int uid) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
        @Override
        public int getApplicationEnabledSetting(String packageName) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
        /**
         * This is the only enabled-state setter with no user id and no calling package;
         * setApplicationEnabledSetting below takes both.
         */
        @Override
        public void setApplicationEnabledSettingForPM(String packageName, int newState, int flags) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
        /**
         * The observer parameter is declared with the SDK's own ITranPackageDeleteObserver type,
         * and the method returns void, so any result has to come back through that parameter.
         */
        @Override
        public void deletePackageAsUser(String packageName, ITranPackageDeleteObserver observer, int userId, int deleteFlags)
                throws RemoteException {
            throw new RuntimeException("Stub!");
        }
        @Override
        public String getPermissionControllerPackageName() throws RemoteException {
            throw new RuntimeException("Stub!");
        }
        @Override
        public void setApplicationEnabledSetting(String packageName, int newState, int flags, int userId, String callingPackage) throws RemoteException {
            throw new RuntimeException("Stub!");
        };
        @Override
        public void setComponentEnabledSetting(ComponentName componentName, int newState, int flags, int userId) throws RemoteException {
            throw new RuntimeException("Stub!");
        };
        @Override
        public ApplicationInfo getApplicationInfoAsUser(String packageName, int flags, int userId) throws RemoteException {
            throw new RuntimeException("Stub!");
        };
        @Override
        public void setHomeActivity(ComponentName className, int userId) throws RemoteException {
            throw new RuntimeException("Stub!");
        };
        /**
         * The activity parameter is final here but not in the interface; final on a parameter is
         * not part of the signature, so this still overrides replacePreferredActivity.
         */
        @Override
        public void replacePreferredActivity(IntentFilter filter, int match, ComponentName[] set, final ComponentName activity, int userId) throws RemoteException {
            throw new RuntimeException("Stub!");
        };
        /**
         * Takes a caller-supplied List<ResolveInfo> and also returns a ComponentName, so the call
         * has two channels for data.
         */
        @Override
        public ComponentName getHomeActivities(List<ResolveInfo> outActivities) throws RemoteException {
            throw new RuntimeException("Stub!");
        };
        @Override
        public List<ResolveInfo> queryIntentServicesAsUser(Intent intent, int flags, int userId) throws RemoteException {
            throw new RuntimeException("Stub!");
        };
        @Override
        public List<ResolveInfo> queryIntentActivitiesAsUser(Intent intent, int flags, int userId) throws RemoteException {
            throw new RuntimeException("Stub!");
        };
        @Override
        public List<ApplicationInfo> getInstalledApplicationsAsUser(int flags, int userId) throws RemoteException {
            throw new RuntimeException("Stub!");
        };

        /**
         * These last three overrides use the one-line form and match the three interface methods
         * that follow getInstalledApplicationsAsUser.
         */
        @Override
        public String[] getAppOpPermissionPackages(String str) throws RemoteException { throw new RuntimeException("Stub!");}
        @Override
        public String[] getAllHiddenApps() throws RemoteException { throw new RuntimeException("Stub!");}
        @Override
         public int installExistingPackageAsUser(String def, int num) throws RemoteException { throw new RuntimeException("Stub!");}

    }
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements ITranPackageManager {
        /**
         * Stub leaves every ITranPackageManager method abstract, so a service must subclass it and
         * implement them all; this constructor throws as shown.
         */
        public Stub() {
            throw new RuntimeException("Stub!");
        }
        /**
         * Cast an IBinder object into an com.transsion.hubsdk.content.pm.ITranPackageManager interface,
         * generating a proxy if needed.
         */
        public static ITranPackageManager asInterface(IBinder obj) {
            // In the AIDL pattern this returns the local object when the binder lives in the same
            // process and a proxy otherwise; this body throws instead.
            throw new RuntimeException("Stub!");
        }
        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
        /**
         * Binder calls this for each incoming transaction, with the code selecting the method,
         * data holding the arguments and reply receiving results.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * Follows the same form as ITranApplicationInfoManager.DESCRIPTOR: the interface's fully
     * qualified name.
     */
    public static final String DESCRIPTOR = "com.transsion.hubsdk.content.pm.ITranPackageManager";

}
