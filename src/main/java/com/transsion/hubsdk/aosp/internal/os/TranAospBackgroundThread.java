/*
 * Resolves the class once at load; getHandler looks up the static method on each call, invokes it
 * with no receiver and casts the result to Handler.
 */
package com.transsion.hubsdk.aosp.internal.os;

import android.os.Handler;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.internal.os.ITranBackgroundThreadAdapter;

/**
 * The shared background handler of the hidden com.android.internal.os.BackgroundThread.
 */
public class TranAospBackgroundThread implements ITranBackgroundThreadAdapter {
    private static Class<?> sClassName = TranDoorMan.getClass("com.android.internal.os.BackgroundThread");

    @Override
    public Handler getHandler() {
        return (Handler) TranDoorMan.invokeMethod(TranDoorMan.getMethod(sClassName, "getHandler"), null);
    }
}
