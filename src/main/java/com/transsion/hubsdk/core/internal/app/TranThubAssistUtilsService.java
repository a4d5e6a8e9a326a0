/*
 * Forwards requests to show a voice interaction session to a remote service looked up under
 * "assistutils". Each call runs through TranTimeOutOrExceptionExecute, and the boolean outcome is
 * logged. mService is static, so all instances share one binder, and each construction or
 * setService call replaces it for every one of them. The Ext variant wraps a framework-side
 * callback in a binder stub so the remote service can report back through it.
 */
package com.transsion.hubsdk.core.internal.app;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.VisibleForTesting;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.aosp.internal.app.TranAospAssistUtilsExt;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.internal.app.ITranAssistUtilsAdapter;
import com.transsion.hubsdk.internal.app.ITranAssistUtils;
import com.transsion.hubsdk.internal.app.ITranVoiceInteractionSessionShowCallback;

public class TranThubAssistUtilsService implements ITranAssistUtilsAdapter {
    private static final String TAG = "TranThubAssistUtilsService";
    private static ITranAssistUtils mService;

    public TranThubAssistUtilsService() {
        mService = ITranAssistUtils.Stub.asInterface(TranServiceManager.getServiceIBinder("assistutils"));
    }

    @VisibleForTesting
    public void setService(ITranAssistUtils service) {
        this.mService = service;
    }

    @Override
    public boolean showSessionForActiveService(final Bundle args, final int flags,
                                               final ITranVoiceInteractionSessionShowCallback
                                                       showCallback, final IBinder activityToken) {
        // With no service bound, the lambda gives false and the call reports failure.
        boolean result = new TranTimeOutOrExceptionExecute<Boolean>()
                .timeOutAndExceptionRun(() -> {
                    if (mService != null) {
                        return mService.showSessionForActiveService(args, flags, showCallback, activityToken);
                    }
                    return false;
                }, "assistutils");
        TranSdkLog.i(TAG, "showSessionForActiveService result:" + result);
        return result;
    }

    @Override
    public boolean showSessionForActiveServiceExt(final Bundle args, final int flags,
                                                  final TranAospAssistUtilsExt.ITranVoiceInteractionSessionShowCallback showCallback, final IBinder activityToken) {
        boolean result = new TranTimeOutOrExceptionExecute<Boolean>()
                .timeOutAndExceptionRun(() -> {
                    if (mService != null) {
                        // A new wrapper is created on each call; it turns the
                        // TranAospAssistUtilsExt callback into an
                        // ITranVoiceInteractionSessionShowCallback stub that can be passed across
                        // binder.
                        return mService.showSessionForActiveService(args, flags, new TranThubVoiceInteractionSessionShowCallback(showCallback), activityToken);
                    }
                    return false;
                }, "assistutils");
        TranSdkLog.i(TAG, "showSessionForActiveService result:" + result);
        return result;
    }

    /**
     * Adapter whose onFailed and onShown relay the remote service's notifications to the wrapped
     * callback. Because it is an inner class, each instance also holds a reference to its
     * enclosing service object.
     */
    public class TranThubVoiceInteractionSessionShowCallback extends ITranVoiceInteractionSessionShowCallback.Stub {
        public TranAospAssistUtilsExt.ITranVoiceInteractionSessionShowCallback mShowCallback;

        public TranThubVoiceInteractionSessionShowCallback(TranAospAssistUtilsExt.ITranVoiceInteractionSessionShowCallback showCallback) {
            mShowCallback = showCallback;
        }

        @Override
        public void onFailed() throws RemoteException {
            // A null wrapped callback turns the notification into a no-op instead of a thrown
            // exception.
            if (mShowCallback != null) {
                mShowCallback.onFailed();
            }
        }

        @Override
        public void onShown() throws RemoteException {
            if (mShowCallback != null) {
                mShowCallback.onShown();
            }
        }
    }
}
