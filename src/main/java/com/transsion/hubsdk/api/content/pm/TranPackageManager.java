package com.transsion.hubsdk.api.content.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;

import com.transsion.hubsdk.aosp.content.pm.TranAospPackageManager;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.content.pm.TranThubPackageManager;
import com.transsion.hubsdk.interfaces.content.pm.ITranPackageManagerAdapter;

import java.util.List;

/**
 * Facade over package-manager calls: each method picks a backend by its function code and forwards
 * to it, adding argument checks in some methods.
 */
public class TranPackageManager {
    /**
     * Install success.
     * {@hide}
     */
    public static final int INSTALL_SUCCEEDED = 1;
    public static final int MATCH_ANY_USER = 0x00400000;
    public static final int FLAG_PERMISSION_POLICY_FIXED = 1 << 2;
    public static final int FLAG_PERMISSION_GRANTED_BY_DEFAULT = 1 << 5;
    public static final int FLAG_PERMISSION_REVIEW_REQUIRED = 1 << 6;
    public static final int FLAG_PERMISSION_USER_SENSITIVE_WHEN_GRANTED = 0x00000100;
    public static final int FLAG_PERMISSION_USER_SENSITIVE_WHEN_DENIED = 0x00000200;
    public static final int FLAG_PERMISSION_RESTRICTION_INSTALLER_EXEMPT = 0x00000800;
    public static final int FLAG_PERMISSION_RESTRICTION_SYSTEM_EXEMPT = 0x00001000;
    public static final int FLAG_PERMISSION_RESTRICTION_UPGRADE_EXEMPT = 0x00002000;
    public static final int FLAG_PERMISSION_SYSTEM_FIXED = 1 << 4;
    public static final int DELETE_SYSTEM_APP = 0x00000004;
    public static final int MATCH_HIDDEN_UNTIL_INSTALLED_COMPONENTS = 0x20000000;

    public static final String PACKAGE_NAME_ARGUMENT_EXCEPTION = "package name should not be null";
    public static final String USERID_ARGUMENT_EXCEPTION = "userId is wrong";
    private static final String TAG = TranPackageManager.class.getSimpleName();
    private ITranPackageManagerAdapter mThubService;
    private ITranPackageManagerAdapter mAospService;

    public TranPackageManager() {
    }

    /**
     * The backend depends on whether the function code is integrated in the core, so calls with
     * different codes on one instance can reach different backends. Each backend is created lazily
     * once per instance and reused, with no synchronization, so concurrent first calls may build
     * two instances.
     */
    public ITranPackageManagerAdapter getService(String functionCode) {
        if (TranVersion.isIntegratedThubCore(functionCode)) {
            TranSdkLog.i(TAG, "TranThubPackageManager");
            if (mThubService == null) {
                mThubService = new TranThubPackageManager();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospPackageManager");
            if (mAospService == null) {
                mAospService = new TranAospPackageManager();
            }
            return mAospService;
        }
    }

    /**
     * Sets the enabled state of an application for the given user.
     * @hide
     */
    public void setApplicationEnabledSetting(String packageName, int newState, int flags, int user, String callingPackage) {
        getService("33121").setApplicationEnabledSetting(packageName, newState, flags, user, callingPackage);
    }

    /**
     * Delete the application according to packageName, flag, userId.
     * {@hide}
     */
    public void deletePackageAsUser(String packageName, ITranPackageDeleteObserver observer, int flags, int userId) {
        // The null check runs before the user check, so a null name with a bad user id reports the
        // package-name message.
        if (packageName == null) {
            throw new IllegalArgumentException(PACKAGE_NAME_ARGUMENT_EXCEPTION);
        } else if (userId < 0 || userId >= Integer.MAX_VALUE) {
            throw new IllegalArgumentException(USERID_ARGUMENT_EXCEPTION);
        }
        // The observer is wrapped instead of passed, so a null observer is allowed and the delete
        // result is simply dropped.
        getService("33161").deletePackageAsUser(packageName, (deletedPackage, returnCode) -> {
            if (observer != null) {
                observer.packageDeleted(deletedPackage, returnCode);
            }
        }, flags, userId);
    }

    /**
     * Set application enabled setting.
     * {@hide}
     */
    public void setApplicationEnabledSettingForPM(@NonNull String packageName, int newState, int userId) {
        getService("33161").setApplicationEnabledSettingForPM(packageName, newState, userId);
    }

    /**
     * Get application enabled setting.
     * {@hide}
     */
    public int getApplicationEnabledSetting(@NonNull String packageName) {
        return getService("33161").getApplicationEnabledSetting(packageName);
    }

    /**
     * Query application info.
     * {@hide}
     */
    public ApplicationInfo getApplicationInfoAsUser(String packageName, int flags, int userId) throws PackageManager.NameNotFoundException {
        // Only the name is checked here; the user id goes through unvalidated, unlike the other
        // user-scoped calls.
        if (packageName == null) {
            throw new IllegalArgumentException(PACKAGE_NAME_ARGUMENT_EXCEPTION);
        }
        return getService("33161").getApplicationInfoAsUser(packageName, flags, userId);
    }

    /**
     * Query the info list of the application
     * {@hide}
     */
    public List<PackageInfo> getInstalledPackagesAsUser(int flags, int userId) {
        // No user id check here, so negative ids reach the backend unchanged.
        return getService("33161").getInstalledPackagesAsUser(flags, userId);
    }

    /**
     * This API is used to get installed application information based on users.
     * {@hide}
     */
    public List<ApplicationInfo> getInstalledApplicationsAsUser(int flags, int userId) {
        // Throws IllegalArgumentException for userId -1 or Integer.MAX_VALUE before any backend is
        // chosen.
        if (userId < 0 || userId >= Integer.MAX_VALUE) {
            throw new IllegalArgumentException(USERID_ARGUMENT_EXCEPTION);
        }
        return getService("33161").getInstalledApplicationsAsUser(flags, userId);
    }

    /**
     * This API is used to query the target Activity according to the Intent.
     * {@hide}
     */
    public List<ResolveInfo> queryIntentActivitiesAsUser(Intent intent, int flags, int userId) {
        // The intent itself is not checked; only the user id range is enforced.
        if (userId < 0 || userId >= Integer.MAX_VALUE) {
            throw new IllegalArgumentException(USERID_ARGUMENT_EXCEPTION);
        }
        return getService("33161").queryIntentActivitiesAsUser(intent, flags, userId);
    }

    /**
     * This API is used to enable or disable the component of the designated application.
     * {@hide}
     */
    public void setComponentEnabledSetting(ComponentName componentName, int newState, int flags, int userId) {
        // A null component is reported with the package-name message, since the component carries
        // the package.
        if (componentName == null) {
            throw new IllegalArgumentException(PACKAGE_NAME_ARGUMENT_EXCEPTION);
        }
        if (userId < 0 || userId >= Integer.MAX_VALUE) {
            throw new IllegalArgumentException(USERID_ARGUMENT_EXCEPTION);
        }
        getService("33161").setComponentEnabledSetting(componentName, newState, flags, userId);
    }

    /**
     * Sets the home Activity.
     * {@hide}
     */
    @TranLevel(level = 3)
    public void setHomeActivity(ComponentName homeActivity, int teeServiceType) {
        // Uses a different function code than most calls here, so it may route to a different
        // backend than its neighbours.
        getService("33111").setHomeActivity(homeActivity, teeServiceType);
    }

    /**
     * Returns the package names of all hidden applications.
     * {@hide}
     */
    @TranLevel(level = 2)
    public String[] getAllHiddenApps() {
        return getService("33121").getAllHiddenApps();
    }

    /**
     * This is for installing existing application.
     * {@hide}
     */
    public int installExistingPackageAsUser(String packageName, int userId) {
        if (packageName == null) {
            throw new IllegalArgumentException(PACKAGE_NAME_ARGUMENT_EXCEPTION);
        } else if (userId < 0 || userId >= Integer.MAX_VALUE) {
            throw new IllegalArgumentException(USERID_ARGUMENT_EXCEPTION);
        }
        return getService("33161").installExistingPackageAsUser(packageName, userId);
    }

    /**
     * This API is used to query the target services according to the Intent.
     * {@hide}
     */
    public List<ResolveInfo> queryIntentServicesAsUser(Intent intent, int flags, int userId) {
        // Neither the intent nor the user id is checked before forwarding.
        return getService("33171").queryIntentServicesAsUser(intent, flags, userId);
    }

    /**
     * This API is used to obtain the permission controller package name.
     * {@hide}
     */
    public String getPermissionControllerPackageName() {
        return getService("33171").getPermissionControllerPackageName();
    }

    /**
     * This API is used to obtain the package information based on users.
     * {@hide}
     */
    @TranLevel(level = 1)
    public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        // The result is returned as the backend gives it; nothing here guarantees it is non-null.
        return getService("33111").getPackageInfo(packageName, flags, userId);
    }

    /**
     * This is for replacing default Activity.
     * {@hide}
     */
    public void replacePreferredActivity(IntentFilter filter, int match, ComponentName[] set, ComponentName activity, int userId) {
        getService("33151").replacePreferredActivity(filter, match, set, activity, userId);
    }

    /**
     * This is for getting the home Activities.
     * {@hide}
     */
    public ComponentName getHomeActivities(List<ResolveInfo> outActivities) {
        // The caller's list is handed to the backend, which may fill it as an out parameter.
        return getService("33111").getHomeActivities(outActivities);
    }

    /**
     * The interface is used to obtain the deletion result of application.
     * {@hide}
     */
    public interface ITranPackageDeleteObserver {
        void packageDeleted(String packageName, int returnCode);
    }
}
