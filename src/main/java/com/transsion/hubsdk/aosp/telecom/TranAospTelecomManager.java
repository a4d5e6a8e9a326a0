/*
 * Answers call-state questions from the platform TelecomManager obtained at construction.
 * isRinging goes through TranDoorMan and maps any failure to false. endCall uses the public API
 * and turns a missing permission into false, and the IMS number lookup is a fixed null.
 */
package com.transsion.hubsdk.aosp.telecom;

import android.content.Context;
import android.telecom.TelecomManager;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.telecom.ITranTelecomManagerAdapter;

/**
 * Call control through the platform TelecomManager (its hidden isRinging by reflection). The
 * platform has no IMS phone number lookup: that gives null.
 */
public class TranAospTelecomManager implements ITranTelecomManagerAdapter {
    private static final String TAG = TranAospTelecomManager.class.getSimpleName();
    private final TelecomManager mTelecomManager;

    public TranAospTelecomManager() {
        mTelecomManager = (TelecomManager) TranHubSdkManager.getContext().getSystemService(Context.TELECOM_SERVICE);
    }

    @Override
    public boolean isRinging() {
        Object result = TranDoorMan.invokeMethod(TranDoorMan.getMethod(TelecomManager.class, "isRinging"), mTelecomManager);
        // A null from a missing method or a failed invoke is not a Boolean, so it reads as false
        // instead of failing on unboxing.
        return result instanceof Boolean && (boolean) result;
    }

    @Override
    public boolean endCall() {
        try {
            return mTelecomManager.endCall();
        } catch (SecurityException e) {
            TranSdkLog.e(TAG, "endCall fail " + e);
            return false;
        }
    }

    @Override
    public String getPhoneNumberByIms(int slotId) {
        // Always null, whatever slotId is.
        return null;
    }
}
