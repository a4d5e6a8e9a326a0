/*
 * Declares one lookup that returns an Activity's referrer as a String.
 */
package com.transsion.hubsdk.interfaces.app;

import android.app.Activity;

public interface ITranActivityAdapter {
    String getReferrer(Activity activity);
}
