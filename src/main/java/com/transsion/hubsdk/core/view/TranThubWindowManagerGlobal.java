/*
 * Implements the global window-manager adapter; closeAll takes a token and two strings and returns
 * without acting.
 */
package com.transsion.hubsdk.core.view;

import android.os.IBinder;

import com.transsion.hubsdk.interfaces.view.ITranWindowManagerGlobalAdapter;

public class TranThubWindowManagerGlobal implements ITranWindowManagerGlobalAdapter {
    public void closeAll(IBinder token, String who, String what) {
    }
}
