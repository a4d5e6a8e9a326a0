/*
 * Applies launch settings to an ActivityOptions instance, namely its launch windowing mode and
 * launch task id, and builds an ActivityOptions from a Bundle. Each setter takes the target
 * options object as its first argument instead of holding one.
 */
package com.transsion.hubsdk.app;

import android.app.ActivityOptions;
import android.os.Bundle;

public class TranActivityOptions {
    public TranActivityOptions() {
        throw new RuntimeException("Stub!");
    }

    public void setLaunchWindowingMode(ActivityOptions activityOptions, int mode) {
        throw new RuntimeException("Stub!");
    }

    public ActivityOptions fromBundle(Bundle bOptions) {
        throw new RuntimeException("Stub!");
    }

    public void setLaunchTaskId(ActivityOptions activityOptions, int launchTaskId) {
        throw new RuntimeException("Stub!");
    }
}
