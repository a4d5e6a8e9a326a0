/*
 * Holds user-id constants and UserHandle fields plus static helpers around users. Every method and
 * the constructor throw RuntimeException.
 */
package com.transsion.hubsdk.os;

import android.annotation.NonNull;
import android.os.UserHandle;

public class TranUserHandle {
    public TranUserHandle() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Both int constants are compile-time constants, so callers inline their values and must be
     * recompiled if either changes.
     */
    public static final int USER_NULL = -10000;
    public static final int USER_DUAL_PROFILE = 999;
    @NonNull
    public static final UserHandle DUAL_PROFILE = null;

    public static final UserHandle CURRENT = null;

    static public int myUserId() {
        throw new RuntimeException("Stub!");
    }

    static public boolean isSdcardfsEnabled() {
        throw new RuntimeException("Stub!");
    }

    public static UserHandle of(int userId) {
        throw new RuntimeException("Stub!");
    }

    public static boolean isSystem() {
        throw new RuntimeException("Stub!");
    }

    /**
     * This is the only instance method here, so it needs a TranUserHandle object, while all the
     * others are static.
     */
    public int getUserIdentifier(UserHandle uh) {
        throw new RuntimeException("Stub!");
    }

    static public int getIdentifier() {
        throw new RuntimeException("Stub!");
    }

    public static int getUserId(int uid) {
        throw new RuntimeException("Stub!");
    }
}
