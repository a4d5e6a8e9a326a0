/*
 * Forwards power actions and queries to a binder proxy that the constructor looks up and keeps in
 * a static field. Each call runs through TranTimeOutOrExceptionExecute and checks the proxy first.
 * Void actions are dropped when there is no proxy. Queries fall back to false or 0f when there is
 * no proxy or the wrapper gives no value. The timed flip wake lock is built from the plain acquire
 * plus a release posted to the main thread.
 */
package com.transsion.hubsdk.core.os;

import android.os.IBinder;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.interfaces.os.ITranPowerManagerAdapter;
import com.transsion.hubsdk.os.ITranPowerManager;

/**
 * Power control through the OS core's "power" service; when the service is absent calls do
 * nothing and queries give false / 0.
 */
public class TranThubPowerManager implements ITranPowerManagerAdapter {
    private static final String SERVICE = "power";
    /**
     * Static, so one proxy serves every instance, and each new instance repeats the lookup and
     * overwrites it.
     */
    private static ITranPowerManager mService;

    public TranThubPowerManager() {
        new TranTimeOutOrExceptionExecute<String>().exceptionRun(() -> {
            // An exception thrown before this assignment leaves the previous proxy in place.
            mService = ITranPowerManager.Stub.asInterface(TranServiceManager.getServiceIBinder(SERVICE));
            return null;
        }, SERVICE);
    }

    @Override
    public void goToSleep(long time) {
        new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            if (mService != null) {
                mService.goToSleep(time);
            }
            return null;
        }, SERVICE);
    }

    @Override
    public void reboot(String reason) {
        new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            if (mService != null) {
                mService.reboot(reason);
            }
            return null;
        }, SERVICE);
    }

    @Override
    public void shutdown(boolean confirm, String reason, boolean wait) {
        new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            if (mService != null) {
                mService.shutdown(confirm, reason, wait);
            }
            return null;
        }, SERVICE);
    }

    @Override
    public boolean setPowerSaveModeEnabled(boolean mode) {
        Boolean result = new TranTimeOutOrExceptionExecute<Boolean>().timeOutAndExceptionRun(
                () -> mService != null && mService.setPowerSaveModeEnabled(mode), SERVICE);
        // A null from the wrapper is read as false instead of being unboxed, which would throw.
        return result != null && result;
    }

    @Override
    public boolean isPowerSaveMode() {
        Boolean result = new TranTimeOutOrExceptionExecute<Boolean>().timeOutAndExceptionRun(
                () -> mService != null && mService.isPowerSaveMode(), SERVICE);
        return result != null && result;
    }

    @Override
    public void acquireFlipWakeLock(IBinder token, String tag, String packageName) {
        new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            if (mService != null) {
                mService.acquireFlipWakeLock(token, tag, packageName);
            }
            return null;
        }, SERVICE);
    }

    /**
     * The service takes no timeout: the lock is released once the timeout has passed.
     */
    @Override
    public void acquireFlipWakeLock(IBinder token, String tag, String packageName, long ms) {
        // The acquire runs first, and the release below is posted whether or not the acquire
        // reached the service.
        acquireFlipWakeLock(token, tag, packageName);
        // Runs on the main looper after ms milliseconds, so 5000 releases the lock five seconds
        // later. The posted task is not kept anywhere, so an earlier manual release does not
        // cancel it, and releaseFlipWakeLock is called again when it runs.
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> releaseFlipWakeLock(token), ms);
    }

    @Override
    public void releaseFlipWakeLock(IBinder lock) {
        new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            if (mService != null) {
                mService.releaseFlipWakeLock(lock);
            }
            return null;
        }, SERVICE);
    }

    @Override
    public float getBrightnessConstraint(int constraint) {
        Float result = new TranTimeOutOrExceptionExecute<Float>().timeOutAndExceptionRun(
                () -> mService != null ? mService.getBrightnessConstraint(constraint) : 0f, SERVICE);
        // 0f stands both for a missing proxy and for a null wrapper result, so a real answer of 0f
        // cannot be told apart from either.
        return result != null ? result : 0f;
    }
}
