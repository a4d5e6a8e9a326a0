/*
 * Builds motion events through TranMotionEvent's static obtain, which takes the standard
 * MotionEvent fields plus an extra showEventType. The touch-from-connect flag is forwarded to one
 * lazily created TranMotionEvent instance.
 */
package com.transsion.hubsdk.core.view;

import android.view.MotionEvent;

import com.transsion.hubsdk.hardware.input.TranMotionEvent;
import com.transsion.hubsdk.interfaces.view.ITranMotionEventAdapter;

public class TranThubMotionEvent implements ITranMotionEventAdapter {
    private static final String TAG = TranThubMotionEvent.class.getSimpleName();
    private TranMotionEvent mTranMotionEvent;

    /**
     * Creates the TranMotionEvent on first use and returns the same one afterwards; obtain does
     * not need it because it calls the static method.
     */
    private TranMotionEvent getTranInputManager() {
        if (mTranMotionEvent == null) {
            mTranMotionEvent = new TranMotionEvent();
        }
        return mTranMotionEvent;
    }

    public TranThubMotionEvent() {
    }

    @Override
    public MotionEvent obtain(long downTime, long eventTime, int action, int pointerCount, MotionEvent.PointerProperties[] pointerProperties, MotionEvent.PointerCoords[] pointerCoords, int metaState, int buttonState, float xPrecision, float yPrecision, int deviceId, int edgeFlags, int source, int flags, int showEventType) {
        return TranMotionEvent.obtain(downTime, eventTime, action, pointerCount, pointerProperties, pointerCoords, metaState, buttonState, xPrecision, yPrecision, deviceId, edgeFlags, source, flags, showEventType);
    }

    @Override
    public void setTouchFromConnect(boolean connect) {
        getTranInputManager().setTouchFromConnect(connect);
    }
}
