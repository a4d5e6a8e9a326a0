/*
 * One call keyed by a window token, with two strings labelling who and what.
 */
package com.transsion.hubsdk.interfaces.view;

import android.os.IBinder;

/**
 * Adapter for the process-wide window manager: closes the windows of a token.
 */
public interface ITranWindowManagerGlobalAdapter {
    void closeAll(IBinder token, String who, String what);
}
