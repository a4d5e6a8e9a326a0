/*
 * Returns, unchanged, the intent that TranUnlaunchableAppActivity builds for the quiet-mode dialog
 * of the given user.
 */
package com.transsion.hubsdk.core.internal.app;

import android.content.Intent;

import com.transsion.hubsdk.interfaces.internal.app.ITranUnlaunchableAppActivityAdapter;
import com.transsion.hubsdk.internal.app.TranUnlaunchableAppActivity;

/**
 * The quiet-mode dialog intent of the OS core's TranUnlaunchableAppActivity.
 */
public class TranThubUnlaunchableAppActivity implements ITranUnlaunchableAppActivityAdapter {

    @Override
    public Intent createInQuietModeDialogIntent(int userId) {
        return TranUnlaunchableAppActivity.createInQuietModeDialogIntent(userId);
    }
}
