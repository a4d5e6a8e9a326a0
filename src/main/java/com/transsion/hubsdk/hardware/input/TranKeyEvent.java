package com.transsion.hubsdk.hardware.input;

import android.view.KeyEvent;

/**
 * Every member of this class throws RuntimeException when called here; only the signatures can be
 * relied on.
 */
public class TranKeyEvent {

    public TranKeyEvent() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Create a new key event.
     *
     * @param downTime   The time of the initial key down.
     * @param when       The time this event occurred.
     * @param action     Action code.
     * @param code       The key code.
     * @param repeat     Repeat count.
     * @param metaState  Flags indicating which meta keys are currently pressed.
     * @param device     The device ID that generated the key event.
     * @param scanCode   Raw device scan code of the event.
     * @param flags      The flags for this key event
     * @param source     The input source.
     * @param extraflags Extra flags.
     * @param characters The string of characters.
     */
    public static KeyEvent obtain(long downTime, long when, int action, int code,
            int repeat, int metaState,
            int device, int scanCode, int flags, int source, int extraflags,
            String characters) {
        // The argument order must match the declared signature exactly, since ten of the twelve
        // parameters are ints and a swap still compiles.
        throw new RuntimeException("Stub!");
    }
}
