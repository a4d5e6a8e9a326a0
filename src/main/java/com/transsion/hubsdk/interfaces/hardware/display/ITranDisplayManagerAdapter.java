/*
 * Declares display controls: the secondary display ID, set and temporary brightness per display,
 * opening and closing dual display, and listening for dual-display changes. It also covers adding
 * a package and class to dual display and reading the forced display mode. Registering a
 * dual-display listener requires a non-null listener but accepts a null Handler. Only
 * addShowInDualDisplay declares TranThubIncompatibleException.
 */
package com.transsion.hubsdk.interfaces.hardware.display;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.transsion.hubsdk.api.hardware.display.TranDisplayManager;
import com.transsion.hubsdk.common.exception.TranThubIncompatibleException;

public interface ITranDisplayManagerAdapter {

    int getSecondaryDisplayId();

    /**
     * @hide
     */
    void setBrightness(int displayId, float brightness);

    /**
     * @hide
     */
    void setTemporaryBrightness(int displayId, float brightness);

    /**
     * @hide
     */
    void openDualDisplay();

    /**
     * @hide
     */
    void closeDualDisplay();

    /**
     * @hide
     */
    void registerDualDisplayListener(@NonNull TranDisplayManager.DualDisplayListener listener, @Nullable Handler handler);

    /**
     * @hide
     */
    void unregisterDualDisplayListener(TranDisplayManager.DualDisplayListener listener);

    /**
     * @hide
     */
    void addShowInDualDisplay(String pkg, String cls)
            throws TranThubIncompatibleException;

    /**
     * @hide
     */
    int getForcedUsingDisplayMode();

}
