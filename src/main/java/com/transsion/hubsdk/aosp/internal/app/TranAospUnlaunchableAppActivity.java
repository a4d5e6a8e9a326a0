/*
 * Resolves the hidden class once when this class loads. On each call it looks up the static
 * createInQuietModeDialogIntent(int), invokes it with no receiver and casts the result to Intent
 * with no fallback.
 */
package com.transsion.hubsdk.aosp.internal.app;

import android.content.Intent;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.internal.app.ITranUnlaunchableAppActivityAdapter;

/**
 * The quiet-mode dialog intent of the hidden com.android.internal.app.UnlaunchableAppActivity.
 */
public class TranAospUnlaunchableAppActivity implements ITranUnlaunchableAppActivityAdapter {
    private static Class<?> sClassName = TranDoorMan.getClass("com.android.internal.app.UnlaunchableAppActivity");

    @Override
    public Intent createInQuietModeDialogIntent(int userId) {
        return (Intent) TranDoorMan.invokeMethod(
                TranDoorMan.getMethod(sClassName, "createInQuietModeDialogIntent", int.class), null, userId);
    }
}
