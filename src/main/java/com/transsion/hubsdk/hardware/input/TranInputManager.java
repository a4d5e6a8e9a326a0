package com.transsion.hubsdk.hardware.input;

import android.view.InputEvent;

/**
 * Every member of this class throws RuntimeException when called here, so the class only serves as
 * a compile-time signature.
 */
public class TranInputManager {

    public TranInputManager() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Inject an input event.
     *
     * @param event The input event to inject.
     * @param mode  The synchronization mode.
     * @return <code>true</code> if event is injected successfully, otherwise
     * <code>false</code>.
     */
    public boolean injectInputEvent(InputEvent event, int mode) {
        throw new RuntimeException("Stub!");
    }
}
