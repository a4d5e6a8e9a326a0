/*
 * Controls power-save mode, brightness constraints, reboot, shutdown, sleep and flip wake locks by
 * forwarding each call to an ITranPowerManagerAdapter. getService asks
 * TranVersion.isIntegratedThubCore which implementation the given version code selects. It builds
 * the Thub or Aosp one on first use and caches it in a field. The methods pass different fixed
 * version codes, so calls on one instance may be served by different adapters.
 */
package com.transsion.hubsdk.api.os;

import android.os.IBinder;

import com.transsion.hubsdk.aosp.os.TranAospPowerManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.os.TranThubPowerManager;
import com.transsion.hubsdk.interfaces.os.ITranPowerManagerAdapter;

public class TranPowerManager {

    private static final String TAG = TranNvramManager.class.getSimpleName();

    /**
     * These are values for the type argument of getBrightnessConstraint. This class does not check
     * that type is one of them, and returns the adapter's float unchanged.
     */
    public static final int BRIGHTNESS_CONSTRAINT_TYPE_MINIMUM = 0;

    public static final int BRIGHTNESS_CONSTRAINT_TYPE_MAXIMUM = 1;

    public static final int BRIGHTNESS_CONSTRAINT_TYPE_DEFAULT = 2;

    private TranThubPowerManager mThubService;
    private TranAospPowerManager mAospService;

    public ITranPowerManagerAdapter getService(String versionCode) {
        ITranPowerManagerAdapter powerManagerService;

        if (TranVersion.isIntegratedThubCore(versionCode)) {
            TranSdkLog.i(TAG, "TranThubPowerManager");
            if (mThubService == null) {
                mThubService = new TranThubPowerManager();
            }
            powerManagerService = mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospPowerManager");
            if (mAospService == null) {
                mAospService = new TranAospPowerManager();
            }
            powerManagerService = mAospService;
        }
        return powerManagerService;
    }

    public boolean setPowerSaveModeEnabled(boolean z){
        return getService("33131").setPowerSaveModeEnabled(z);
    }

    public boolean isPowerSaveMode(){
        return getService("33131").isPowerSaveMode();
    }

    public float getBrightnessConstraint(int type){
        return getService("33131").getBrightnessConstraint(type);
    }

    public void reboot(String reason) {
        getService("33151").reboot(reason);
    }

    public void shutdown(boolean confirm, String reason, boolean wait) {
        getService("33151").shutdown(confirm, reason, wait);
    }

    public void goToSleep(long time) {
        getService("33141").goToSleep(time);
    }

    public void acquireFlipWakeLock(IBinder lock, String tag, String packageName) {
        getService("33161").acquireFlipWakeLock(lock, tag, packageName);
    }

    /**
     * Works like the three-argument form but also hands timeout to the adapter. Both overloads
     * pass the same version code, so they reach the same adapter.
     */
    public void acquireFlipWakeLock(IBinder lock, String tag, String packageName, long timeout) {
        getService("33161").acquireFlipWakeLock(lock, tag, packageName, timeout);
    }

    public void releaseFlipWakeLock(IBinder lock) {
        // Rejects a null lock before any adapter is chosen or created. The acquire methods have no
        // such check and pass a null lock straight on.
        if (lock == null) {
            throw new IllegalArgumentException("lock must not be null");
        }
        getService("33161").releaseFlipWakeLock(lock);
    }
}
