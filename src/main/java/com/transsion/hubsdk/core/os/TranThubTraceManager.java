/*
 * Forwards trace begin and end markers to a remote service looked up under the name "trace". The
 * constructor resolves the binder once into the static mService, which every instance shares. Each
 * call wraps its work in TranTimeOutOrExceptionExecute.exceptionRun with the same "trace" tag. The
 * calls check mService for null, so tracing does nothing until a lookup has produced a service.
 */
package com.transsion.hubsdk.core.os;

import android.os.RemoteException;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.os.ITranTraceManagerAdapter;
import com.transsion.hubsdk.os.ITranTrace;

public class TranThubTraceManager implements ITranTraceManagerAdapter {
    private static final String TAG = TranThubTraceManager.class.getSimpleName();
    /**
     * Because this field is static, each new instance's lookup overwrites the service for all
     * instances, and it stays null until some constructor has run.
     */
    private static ITranTrace mService;

    public TranThubTraceManager() {
        new TranTimeOutOrExceptionExecute<String>()
                .exceptionRun(
                        () -> {
                            mService =
                                    ITranTrace.Stub.asInterface(
                                            TranServiceManager.getServiceIBinder("trace"));
                            return null;
                        },
                        "trace");
    }

    @Override
    public void traceBegin(long traceTag, String methodName) {
        new TranTimeOutOrExceptionExecute<String>()
                .exceptionRun(
                        () -> {
                            // If the lookup returned nothing, the call and its debug log are
                            // skipped, so the caller gets no signal.
                            if (mService != null) {
                                mService.traceBegin(traceTag, methodName);
                                TranSdkLog.d(TAG, "traceBegin");
                            }
                            // The helper's lambda must return a value, so null is returned and the
                            // String type argument carries no result.
                            return null;
                        },
                        "trace");
    }

    @Override
    public void traceEnd(long traceTag) {
        new TranTimeOutOrExceptionExecute<String>()
                .exceptionRun(
                        () -> {
                            if (mService != null) {
                                mService.traceEnd(traceTag);
                                TranSdkLog.d(TAG, "traceEnd");
                            }
                            return null;
                        },
                        "trace");
    }
}
