/*
 * Static facade for user-handle helpers. Each method checks TranVersion.isIntegratedThubCore with
 * its own version string and forwards to com.transsion.hubsdk.os.TranUserHandle or to
 * TranAospUserHandle. CURRENT is resolved once, in the static block when the class loads. The
 * methods repeat their check on every call.
 */
package com.transsion.hubsdk.api.os;

import android.os.UserHandle;

import com.transsion.hubsdk.aosp.os.TranAospUserHandle;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.version.TranVersion;

public class TranUserHandle {
    /**
     * USER_OWNER and USER_SYSTEM share the value 0, so either name matches the same user id.
     */
    public static final int USER_OWNER = 0;
    public static final int USER_SYSTEM = 0;
    public static final int USER_NULL = -10000;
    public static final int USER_CURRENT = -2;
    /**
     * Public, non-final and filled only by the static block below; reading it first runs class
     * initialization, which picks the source.
     */
    public static UserHandle CURRENT;

    static {
        if (TranVersion.isIntegratedThubCore("33131")) {
            CURRENT = com.transsion.hubsdk.os.TranUserHandle.CURRENT;
        } else {
            CURRENT = TranAospUserHandle.getCurrent();
        }
    }


    /**
     * getUserId and myUserId test the same version string, so they always go to the same backend.
     */
    @TranLevel(level = 1)
    public static int getUserId(int uid) {
        if (TranVersion.isIntegratedThubCore("33111")) {
            return com.transsion.hubsdk.os.TranUserHandle.getUserId(uid);
        } else {
            return TranAospUserHandle.getUserId(uid);
        }
    }

    public static boolean isSystem() {
        if (TranVersion.isIntegratedThubCore("33171")) {
            return com.transsion.hubsdk.os.TranUserHandle.isSystem();
        } else {
            return TranAospUserHandle.isSystem();
        }
    }

    @TranLevel(level = 1)
    public static int myUserId() {
        if (TranVersion.isIntegratedThubCore("33111")) {
            return com.transsion.hubsdk.os.TranUserHandle.myUserId();
        } else {
            return TranAospUserHandle.myUserId();
        }
    }

    public static UserHandle of(int userId) {
        if (TranVersion.isIntegratedThubCore("33141")) {
            return com.transsion.hubsdk.os.TranUserHandle.of(userId);
        } else {
            return TranAospUserHandle.of(userId);
        }
    }

}
