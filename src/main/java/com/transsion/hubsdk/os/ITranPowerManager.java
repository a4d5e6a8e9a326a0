/*
 * Declares a binder interface covering sleep, reboot and shutdown, power-save mode, per-app
 * wake-lock lists, a token-based wake lock, brightness limits, a screen-on manager switch and a
 * connection-state notice. It follows the IInterface, Default and Stub layout used across this
 * package. Default implements every declared method, and Stub extends Binder with asInterface and
 * onTransact. Every constructor and method body shown throws RuntimeException, so the contract is
 * carried by the signatures alone.
 */
package com.transsion.hubsdk.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ITranPowerManager extends IInterface {

    String DESCRIPTOR = "com.transsion.hubsdk.os.ITranPowerManager";

    public void goToSleep(long time) throws RemoteException;
    public void reboot(String reason) throws RemoteException ;
    /**
     * The reason string sits between two plain boolean flags, so swapping confirm and wait at a
     * call site still compiles.
     */
    public void shutdown(boolean confirm, String reason, boolean wait) throws RemoteException ;
    public boolean setPowerSaveModeEnabled(boolean enabled) throws RemoteException;

    public boolean isPowerSaveMode() throws RemoteException ;
    /**
     * Takes a String key with a boolean flag. The two list getters below each return a
     * List<String>.
     */
    public void setWakeLockAppMap(String key, boolean on) throws RemoteException ;

    public List<String> getUnacquireableWakeLockApp() throws RemoteException ;
    public List<String> getAcquireableWakeLockApp() throws RemoteException ;
    /**
     * Takes an IBinder token plus tag and package strings. releaseFlipWakeLock takes only the
     * token, so the token is the only value the release call receives.
     */
    public void acquireFlipWakeLock(IBinder token, String tag, String packageName)
            throws RemoteException;
    public void releaseFlipWakeLock(IBinder token) throws RemoteException;

    /**
     * Returns a float for an int selector, while the minimum and maximum setting getters below
     * return int.
     */
    public float getBrightnessConstraint(int constraint) throws RemoteException;

    public int getMinimumScreenBrightnessSetting() throws RemoteException;
    public int getMaximumScreenBrightnessSetting() throws RemoteException;

    /**
     * Setter and getter pair for one boolean; getScreenOnManagerEnable takes no argument.
     */
    public void setScreenOnManagerEnable(boolean enable) throws RemoteException;
    public boolean getScreenOnManagerEnable() throws RemoteException;

    public void notifyChangeConnectState(boolean state) throws RemoteException;

    class Default implements ITranPowerManager {
        public Default() {
            throw new RuntimeException("Stub!");
        }

        public void goToSleep(long time) throws RemoteException {
            throw new RuntimeException("Stub!");        }

        public void reboot(String reason) throws RemoteException {
            throw new RuntimeException("Stub!");        }

        public void shutdown(boolean confirm, String reason, boolean wait) throws RemoteException {
            throw new RuntimeException("Stub!");        }

        public boolean setPowerSaveModeEnabled(boolean enabled) throws RemoteException {
            throw new RuntimeException("Stub!");        }

        public boolean isPowerSaveMode() throws RemoteException {
            throw new RuntimeException("Stub!");        }

        @Override
        public void setWakeLockAppMap(String key, boolean on) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public List<String> getUnacquireableWakeLockApp() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public List<String> getAcquireableWakeLockApp() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void acquireFlipWakeLock(IBinder token, String tag, String packageName) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void releaseFlipWakeLock(IBinder token) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public float getBrightnessConstraint(int constraint) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int getMinimumScreenBrightnessSetting() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int getMaximumScreenBrightnessSetting() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void setScreenOnManagerEnable(boolean enable) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean getScreenOnManagerEnable() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void notifyChangeConnectState(boolean state) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * A service extends this abstract Binder subclass and implements the interface methods.
     * onTransact is the entry point the framework calls with a transaction code and request and
     * reply Parcels.
     */
    abstract class Stub extends Binder implements ITranPowerManager {
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        /**
         * Static helper that callers use to turn an IBinder, such as one returned by a service
         * lookup, into this interface type.
         */
        public static ITranPowerManager asInterface(IBinder obj) {
            throw new RuntimeException("Stub!");
        }

        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

    }
}
