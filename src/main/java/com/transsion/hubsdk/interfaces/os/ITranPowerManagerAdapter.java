/*
 * Declares power controls: sleep, reboot with an optional reason, shutdown, power-save mode, flip
 * wake locks tied to a binder token, and a brightness constraint lookup.
 */
package com.transsion.hubsdk.interfaces.os;

import android.os.IBinder;

import androidx.annotation.Nullable;

public interface ITranPowerManagerAdapter {
    void goToSleep(long time);
    void reboot(@Nullable String reason);
    void shutdown(boolean confirm, String reason, boolean wait);
    boolean setPowerSaveModeEnabled(boolean mode);
    boolean isPowerSaveMode();
    void acquireFlipWakeLock(IBinder token, String tag, String packageName);
    /**
     * Same as the overload above, with an added ms duration.
     */
    void acquireFlipWakeLock(IBinder token, String tag, String packageName, long ms);
    /**
     * Release takes an IBinder, matching the token type passed to both acquire overloads.
     */
    void releaseFlipWakeLock(IBinder lock);
    float getBrightnessConstraint(int constraint);
}
