/*
 * Supplies the shared background-thread Handler through the adapter interface. It fetches the
 * Handler from TranBackgroundThread inside a timeout-and-exception guard, which is bound to the
 * SDK context captured at construction, then logs and returns it.
 */
package com.transsion.hubsdk.core.internal.os;

import android.content.Context;
import android.os.Handler;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.internal.os.ITranBackgroundThreadAdapter;
import com.transsion.hubsdk.internal.os.TranBackgroundThread;

public class TranThubBackgroundThread implements ITranBackgroundThreadAdapter {
    private static final String TAG = TranThubBackgroundThread.class.getSimpleName();

    private Context mContext;

    public TranThubBackgroundThread() {
        mContext = TranHubSdkManager.getContext();
    }

    @Override
    public Handler getHandler() {
        // Whatever the guard hands back, including a null, is logged and returned to the caller
        // unchanged.
        Handler mHandler = new TranTimeOutOrExceptionExecute<Handler>(mContext).timeOutAndExceptionRun(() -> {
            return TranBackgroundThread.getHandler();
        }, "");
        TranSdkLog.i(TAG, "getHandler mHandler:" + mHandler);
        return mHandler;
    }
}
