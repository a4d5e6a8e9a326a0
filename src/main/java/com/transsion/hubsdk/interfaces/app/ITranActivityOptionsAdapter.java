/*
 * Declares ActivityOptions calls. setRotationAnimationHint,
 * setDisallowEnterPictureInPictureWhileLaunching and toBundle take no ActivityOptions, so which
 * options they use is left to the implementing class; fromBundle builds options from a Bundle.
 */
package com.transsion.hubsdk.interfaces.app;

import android.app.ActivityOptions;
import android.os.Bundle;

public interface ITranActivityOptionsAdapter {
    void setRotationAnimationHint(int rotationAnimationHint);
    void setLaunchWindowingMode(ActivityOptions options,int windowingMode);
    void setLaunchTaskId(ActivityOptions options,int taskId);
    void setDisallowEnterPictureInPictureWhileLaunching(boolean disallowEnterPictureInPictureWhileLaunching);

    ActivityOptions fromBundle(Bundle bundle);
    Bundle toBundle();

}
