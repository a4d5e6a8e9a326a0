/*
 * Offers two helpers, one taking an ActivityInfo and one taking an int; both, and the constructor,
 * throw RuntimeException when called.
 */
package com.transsion.hubsdk.content.pm;

import android.content.pm.ActivityInfo;

public class TranActivityInfo {

    public TranActivityInfo() {
        throw new RuntimeException("Stub!");
    }

    public boolean isResizeableMode(int resizeMode) {
        throw new RuntimeException("Stub!");
    }

    public int resizeMode(ActivityInfo aInfo) {
        throw new RuntimeException("Stub!");
    }
}
