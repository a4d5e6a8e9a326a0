/*
 * Constructed from a Context and exposes a DevicePolicyManager through its getter; both the
 * constructor and the getter throw RuntimeException, so no instance can be created.
 */
package com.transsion.hubsdk.internal.widget;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

public class TranLockPatternUtils {
    public TranLockPatternUtils(Context context) {
        throw new RuntimeException("Stub!");
    }
    public DevicePolicyManager getDevicePolicyManager() {
        throw new RuntimeException("Stub!");
    }
}
