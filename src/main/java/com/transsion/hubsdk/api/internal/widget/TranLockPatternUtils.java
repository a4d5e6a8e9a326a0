/*
 * Forwards lock-screen and secure-setting queries for a user to one of two adapters, chosen on
 * each call by passing a fixed tag string to TranVersion.isIntegratedThubCore. A true result
 * selects the Thub adapter and a false one the Aosp adapter. Each adapter is built only while its
 * instance field is still null and is reused after that. The wrapper keeps no other state, and
 * every result comes straight from the chosen adapter.
 */
package com.transsion.hubsdk.api.internal.widget;

import com.transsion.hubsdk.aosp.internal.widget.TranAospLockPatternUtils;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.internal.widget.TranThubLockPatternUtils;
import com.transsion.hubsdk.interfaces.internal.widget.ITranTranLockPatternUtilsAdapter;

public class TranLockPatternUtils {
    private static final String TAG = "TranLockPatternUtils";
    private TranThubLockPatternUtils mThubService;
    private TranAospLockPatternUtils mAospService;

    // frp data
    public static final int USER_FRP = -9999;

    /**
     * The tag alone picks the branch, so different tags can pick different adapters on one device;
     * the two fields are independent and both may end up populated.
     */
    public ITranTranLockPatternUtilsAdapter getService(String stag) {
        if (TranVersion.isIntegratedThubCore(stag)) {
            if (mThubService == null) {
                mThubService = new TranThubLockPatternUtils();
            }
            return mThubService;
        } else {
            if (mAospService == null) {
                mAospService = new TranAospLockPatternUtils();
            }
            return mAospService;
        }
    }



    @TranLevel(level = 1)
    public int getActivePasswordQuality(int userId) {
        return getService("33111").getActivePasswordQuality(userId);
    }

    @TranLevel(level = 1)
    public boolean isSecure(int userId) {
        return getService("33111").isSecure(userId);
    }


    /**
     * These methods pass tag "33171" while isSecure and getActivePasswordQuality pass "33111", so
     * they may be served by a different adapter than those two.
     */
    public long getLockoutAttemptDeadline(int userId) {
        return getService("33171").getLockoutAttemptDeadline(userId);
    }
    public boolean getPowerButtonInstantlyLocks(int userId) {
        return getService("33171").getPowerButtonInstantlyLocks(userId);
    }
    public String getString(String secureSettingKey, int userId) {
        return getService("33171").getString(secureSettingKey, userId);
    }

    /**
     * Uses the same tag as getString, so a write here and a later read go to the same adapter
     * type.
     */
    public void setString(String secureSettingKey, String value, int userId) {
        getService("33171").setString(secureSettingKey, value, userId);
    }
}
