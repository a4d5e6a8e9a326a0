/*
 * Creates key events by passing every argument, including the extra showEventType and character
 * values, straight to TranKeyEvent's static obtain and returning its KeyEvent; the class keeps no
 * state.
 */
package com.transsion.hubsdk.core.view;

import android.view.KeyEvent;

import com.transsion.hubsdk.hardware.input.TranKeyEvent;
import com.transsion.hubsdk.interfaces.view.ITranKeyEventAdapter;

public class TranThubTranKeyEvent  implements ITranKeyEventAdapter {
    private static final String TAG = TranThubTranKeyEvent.class.getSimpleName();

    public TranThubTranKeyEvent() {
    }

    @Override
    public KeyEvent obtain(long downTime, long eventTime, int action, int code, int repeat, int metaState, int deviceId, int scanCode, int flags, int source, int showEventType, String character) {
        return TranKeyEvent.obtain(downTime, eventTime, action, code, repeat, metaState, deviceId, scanCode, flags, source, showEventType, character);
    }
}
