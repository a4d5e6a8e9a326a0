package com.transsion.hubsdk.hardware.input;

import android.view.MotionEvent;

/**
 * Every member here throws RuntimeException when called, so these are signatures only.
 */
public class TranMotionEvent {
    public TranMotionEvent() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Create a new MotionEvent, filling in all of the basic values that
     * define the motion.
     *
     * @param downTime The time (in ms) when the user originally pressed down to start
     *                 a stream of position events.
     * @param eventTime The time (in ms) when this specific event was generated.
     * @param action The kind of action being performed, such as
     *               {@link MotionEvent#ACTION_DOWN}.
     * @param pointerCount The number of pointers that will be in this event.
     * @param pointerProperties An array of <em>pointerCount</em>
     *                          {@link MotionEvent.PointerProperties} objects that define
     *                          attributes of each pointer, such as its id and tool type.
     * @param pointerCoords An array of <em>pointerCount</em>
     *                      {@link MotionEvent.PointerCoords} objects that define
     *                      the locations (x,y,etc) of each pointer.
     * @param metaState The state of any meta / modifier keys that were in effect when
     *                  the event was generated.
     * @param buttonState The state of buttons that are pressed such as a mouse or stylus button.
     * @param xPrecision The precision of the X coordinate being reported.
     * @param yPrecision The precision of the Y coordinate being reported.
     * @param deviceId The id for the device that this event came from.
     * @param edgeFlags A bitfield indicating which edges, if any, were touched by this
     *                  MotionEvent.
     * @param source The source of this event.
     * @param flags The motion event flags.
     * @param extraFlags The ExtraFlags.
     */
    public static MotionEvent obtain(long downTime, long eventTime, int action,
        int pointerCount, MotionEvent.PointerProperties[] pointerProperties,
        MotionEvent.PointerCoords[] pointerCoords, int metaState, int buttonState,
        float xPrecision, float yPrecision, int deviceId,
        int edgeFlags, int source, int flags, int extraFlags) {
        // The pointerProperties and pointerCoords arrays are documented to hold pointerCount
        // entries each, so all three must agree.
        throw new RuntimeException("Stub!");
    }
    /**
     * Set touch from connect flash device.
     *
     * @param from The touch from connect flash.
     */
    public void setTouchFromConnect(boolean from){
        // This is an instance method, unlike obtain, so it needs an instance, and the constructor
        // shown throws.
        throw new RuntimeException("Stub!");
    }
}
