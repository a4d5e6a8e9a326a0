/*
 * A single method maps a user id to an Intent; the caller decides how to launch it.
 */
package com.transsion.hubsdk.interfaces.internal.app;

import android.content.Intent;

/**
 * Adapter that builds the intent asking to turn off a work profile's quiet mode.
 */
public interface ITranUnlaunchableAppActivityAdapter {
    Intent createInQuietModeDialogIntent(int userId);
}
