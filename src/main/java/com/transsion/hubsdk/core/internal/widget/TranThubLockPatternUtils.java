/*
 * Reads and writes lock screen state through the "lockpatten_utils" binder service. The
 * constructor binds the service into a static field shared by all instances. Each method then
 * calls the service through TranTimeOutOrExceptionExecute under the service name, checks the field
 * for null first, and replaces a missing service or a null wrapper result with a default. In that
 * case reads give false, 0 or null, and setString does nothing.
 */
package com.transsion.hubsdk.core.internal.widget;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.interfaces.internal.widget.ITranTranLockPatternUtilsAdapter;
import com.transsion.hubsdk.internal.widget.ITranLockPatternUtils;

/**
 * Lock screen settings through the OS core's "lockpatten_utils" service; without the service a
 * read gives 0, false or null and a write does nothing.
 */
public class TranThubLockPatternUtils implements ITranTranLockPatternUtilsAdapter {
    private static final String SERVICE = "lockpatten_utils";
    /**
     * Shared by every instance; each new instance repeats the lookup and overwrites it.
     */
    private static ITranLockPatternUtils mService;

    public TranThubLockPatternUtils() {
        new TranTimeOutOrExceptionExecute<String>().exceptionRun(() -> {
            mService = ITranLockPatternUtils.Stub.asInterface(TranServiceManager.getServiceIBinder(SERVICE));
            return null;
        }, SERVICE);
    }

    @Override
    public boolean isSecure(int userId) {
        Boolean result = new TranTimeOutOrExceptionExecute<Boolean>().timeOutAndExceptionRun(
                () -> mService != null && mService.isSecure(userId), SERVICE);
        // A null from the wrapper becomes false rather than a NullPointerException on unboxing.
        return result != null && result;
    }

    @Override
    public long getLockoutAttemptDeadline(int userId) {
        // The lambda supplies 0L itself when the service is absent; the check below covers a null
        // from the wrapper.
        Long result = new TranTimeOutOrExceptionExecute<Long>().timeOutAndExceptionRun(
                () -> mService != null ? mService.getLockoutAttemptDeadline(userId) : 0L, SERVICE);
        return result != null ? result : 0L;
    }

    @Override
    public String getString(String key, int userId) {
        // Not unboxed, so a null from the service or the wrapper is handed to the caller as is.
        return new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(
                () -> mService != null ? mService.getString(key, userId) : null, SERVICE);
    }

    @Override
    public void setString(String key, String value, int userId) {
        // The void call is wrapped as a String task that returns null, and that value is
        // discarded.
        new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            if (mService != null) {
                mService.setString(key, value, userId);
            }
            return null;
        }, SERVICE);
    }

    @Override
    public boolean getPowerButtonInstantlyLocks(int userId) {
        Boolean result = new TranTimeOutOrExceptionExecute<Boolean>().timeOutAndExceptionRun(
                () -> mService != null && mService.getPowerButtonInstantlyLocks(userId), SERVICE);
        return result != null && result;
    }

    @Override
    public int getActivePasswordQuality(int userId) {
        Integer result = new TranTimeOutOrExceptionExecute<Integer>().timeOutAndExceptionRun(
                () -> mService != null ? mService.getActivePasswordQuality(userId) : 0, SERVICE);
        // 0 is the fallback both when the service is missing and when the wrapper gives null.
        return result != null ? result : 0;
    }
}
