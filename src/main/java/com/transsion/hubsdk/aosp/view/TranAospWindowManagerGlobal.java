/*
 * Closes all windows tied to a token by calling the hidden WindowManagerGlobal.closeAll through
 * TranDoorMan. The class is resolved once at load. Each call fetches the singleton, then invokes
 * closeAll on it, and any failure is logged and ignored.
 */
package com.transsion.hubsdk.aosp.view;

import android.os.IBinder;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.view.ITranWindowManagerGlobalAdapter;

/**
 * Closes a token's windows through the hidden android.view.WindowManagerGlobal.closeAll.
 */
public class TranAospWindowManagerGlobal implements ITranWindowManagerGlobalAdapter {
    private static Class<?> sClassName = TranDoorMan.getClass("android.view.WindowManagerGlobal");

    @Override
    public void closeAll(IBinder token, String who, String what) {
        // Static getInstance, so a null receiver; if it fails, the closeAll invoke below gets a
        // null receiver and fails too.
        Object windowManagerGlobal = TranDoorMan.invokeMethod(TranDoorMan.getMethod(sClassName, "getInstance"), null);
        TranDoorMan.invokeMethod(TranDoorMan.getMethod(sClassName, "closeAll", IBinder.class, String.class, String.class),
                windowManagerGlobal, token, who, what);
    }
}
