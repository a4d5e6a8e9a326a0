/*
 * Queries and ends calls through a binder proxy that the constructor fills into a static field.
 * Boolean results pass through TranTimeOutOrExceptionExecute and fall back to false when the proxy
 * or the value is missing. The IMS phone number is returned exactly as the wrapper gives it, so
 * callers must expect null.
 */
package com.transsion.hubsdk.core.telecom;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.interfaces.telecom.ITranTelecomManagerAdapter;
import com.transsion.hubsdk.telecom.ITranTelecomManager;

/**
 * Call control through the OS core's "telecom" service; without the service a call gives false or
 * null. The ending reason given to the service is the calling package.
 */
public class TranThubTelecomManager implements ITranTelecomManagerAdapter {
    private static final String SERVICE = "telecom";
    /**
     * Static, so one lookup result is seen by every instance.
     */
    private static ITranTelecomManager mService;

    public TranThubTelecomManager() {
        new TranTimeOutOrExceptionExecute<String>().exceptionRun(() -> {
            mService = ITranTelecomManager.Stub.asInterface(TranServiceManager.getServiceIBinder(SERVICE));
            return null;
        }, SERVICE);
    }

    @Override
    public boolean isRinging() {
        Boolean result = new TranTimeOutOrExceptionExecute<Boolean>().timeOutAndExceptionRun(
                () -> mService != null && mService.isRinging(), SERVICE);
        return result != null && result;
    }

    @Override
    public boolean endCall() {
        Boolean result = new TranTimeOutOrExceptionExecute<Boolean>().timeOutAndExceptionRun(
                () -> mService != null && mService.endCall(TranHubSdkManager.getContext().getPackageName()), SERVICE);
        return result != null && result;
    }

    @Override
    public String getPhoneNumberByIms(int slotId) {
        return new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(
                () -> mService != null ? mService.getPhoneNumberByIms(slotId) : null, SERVICE);
    }
}
