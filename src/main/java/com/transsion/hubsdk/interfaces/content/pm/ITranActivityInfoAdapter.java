package com.transsion.hubsdk.interfaces.content.pm;

import android.content.pm.ActivityInfo;

/**
 * A adapter class for Android "android.content.pm.ActivityInfo"
 * @hide
 */
public interface ITranActivityInfoAdapter {
    /**
     * Checks a raw resize-mode value, which can be obtained from resizeMode below.
     */
    boolean isResizeableMode(int mode);

    int resizeMode(ActivityInfo activityInfo);
}
