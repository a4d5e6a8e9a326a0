/*
 * Declares gesture-input monitoring on a display, returning a monitor bound to the given touch
 * handler, and input-event injection with a mode.
 */
package com.transsion.hubsdk.interfaces.hardware.input;

import android.view.InputEvent;

import com.transsion.hubsdk.api.view.ITranInputMonitor;
import com.transsion.hubsdk.api.view.ITranTouchEventHandler;

public interface ITranInputManagerAdapter {
    ITranInputMonitor monitorGestureInput(String tag, int displayId, ITranTouchEventHandler handler);
    boolean injectInputEvent(InputEvent event, int mode);
}
