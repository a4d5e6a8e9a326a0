/*
 * Forwards power actions (sleep, power-save mode, brightness constraint, shutdown, reboot) to the
 * platform PowerManager by reflection, looking up each method on the manager's runtime class on
 * every call. The manager is fetched from the SDK context's power service when the adapter is
 * built, and all calls share it. Boolean and float results fall back to false and 0 when no value
 * of the expected type comes back; the flip wake-lock methods do nothing.
 */
package com.transsion.hubsdk.aosp.os;

import android.content.Context;
import android.os.IBinder;
import android.os.PowerManager;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.os.ITranPowerManagerAdapter;

public class TranAospPowerManager implements ITranPowerManagerAdapter {
    private PowerManager mPowerManager;
    private Context mContext;

    public TranAospPowerManager() {
        if (mPowerManager == null) {
            mContext = TranHubSdkManager.getContext();
            mPowerManager = (PowerManager) mContext.getSystemService(mContext.POWER_SERVICE);
        }
    }

    @Override
    public void goToSleep(long time) {
        TranDoorMan.invokeMethod(TranDoorMan.getMethod(mPowerManager.getClass(),
                "goToSleep", long.class), mPowerManager, time);
    }

    @Override
    public boolean isPowerSaveMode() {
        // A null result from a failed call reads as false.
        return Boolean.TRUE.equals(TranDoorMan.invokeMethod(TranDoorMan.getMethod(mPowerManager.getClass(), "isPowerSaveMode"), mPowerManager));
    }

    @Override
    public float getBrightnessConstraint(int arg0){
        // A null result from a failed call reads as 0.
        Object constraint = TranDoorMan.invokeMethod(TranDoorMan.getMethod(mPowerManager.getClass(), "getBrightnessConstraint", int.class), mPowerManager, arg0);
        // For example, a returned Float 0.5 passes through as 0.5f, while null or any other type
        // gives 0f.
        return constraint instanceof Float ? (float) constraint : 0f;
    }
    @Override
    public boolean setPowerSaveModeEnabled(boolean enable){
        // True only when the platform call returns Boolean.TRUE; null and false both give false.
        return Boolean.TRUE.equals(TranDoorMan.invokeMethod(TranDoorMan.getMethod(mPowerManager.getClass(), "setPowerSaveModeEnabled",boolean.class), mPowerManager, enable));
    }
    @Override
    public void shutdown(boolean confirm, String reason,  boolean wait){
          // Arguments are passed in the order of the looked-up signature (boolean, String,
          // boolean), so the two must change together.
          TranDoorMan.invokeMethod(TranDoorMan.getMethod(mPowerManager.getClass(), "shutdown", boolean.class, String.class, boolean.class), mPowerManager, confirm,reason,wait);
    }
    @Override
    public void reboot(String op){
        TranDoorMan.invokeMethod(TranDoorMan.getMethod(mPowerManager.getClass(), "reboot", String.class), mPowerManager, op);
    }

    @Override
    public void acquireFlipWakeLock(IBinder token, String packageName, String tag) {
    }

    @Override
    public void acquireFlipWakeLock(IBinder token, String packageName, String tag, long timeOut) {
    }

    @Override
    public void releaseFlipWakeLock(IBinder token) {
    }

}
