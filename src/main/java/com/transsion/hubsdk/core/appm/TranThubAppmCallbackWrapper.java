/*
 * Bridges caller-supplied wrapper callbacks to the appm service by giving each one its own binder
 * stub. Registering pairs the wrapper with a fresh AppmCallback in a CallbackInfo, stores the pair
 * in the shared static list, then registers the stub with the service. Unregistering finds the
 * first pair whose wrapper equals the given one, unregisters its stub and drops the pair. When the
 * service calls a stub, the stub finds its own pair in the list and forwards the key and value to
 * that pair's wrapper.
 */
package com.transsion.hubsdk.core.appm;

import android.os.RemoteException;

import com.transsion.hubsdk.api.appm.ITranAppmCallbackWrapper;
import com.transsion.hubsdk.appm.ITranAppmCallback;
import com.transsion.hubsdk.appm.ITranAppmManager;
import com.transsion.hubsdk.common.util.TranSdkLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TranThubAppmCallbackWrapper {
    private static final String TAG = TranThubAppmCallbackWrapper.class.getSimpleName();
    /**
     * A shared static, copy-on-write list; it is read from binder threads in onAppmCallback and
     * changed in register/unregister, and iteration works on a snapshot.
     */
    private static final List<CallbackInfo> WRAPPER_CALLBACKS = new CopyOnWriteArrayList<>();

    public static void registerAppmCallback(
            ITranAppmManager service, ITranAppmCallbackWrapper callback) {
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.setTranAppmCallbackWrapper(callback);
        ITranAppmCallback.Stub tempCallback = new AppmCallback();
        callbackInfo.setTranAppmCallback(tempCallback);
        // The pair is listed before the remote registration, so the stub can already find its
        // wrapper if the service calls it during registration.
        WRAPPER_CALLBACKS.add(callbackInfo);
        try {
            service.registerAppmCallback(tempCallback);
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, e.toString());
        }
    }

    public static void unregisterAppmCallback(
            ITranAppmManager service, ITranAppmCallbackWrapper callback) {
        for (CallbackInfo callbackInfo : WRAPPER_CALLBACKS) {
            if (callbackInfo.getTranAppmCallbackWapper().equals(callback)) {
                ITranAppmCallback appmCallback = callbackInfo.getTranAppmCallback();
                try {
                    service.unregisterAppmCallback(appmCallback);
                } catch (RemoteException e) {
                    TranSdkLog.e(TAG, e.toString());
                }
                // Removing inside the for-each loop is safe because the loop iterates a
                // snapshot.
                WRAPPER_CALLBACKS.remove(callbackInfo);
                // Only the first matching pair is handled; a wrapper registered twice owns two
                // pairs and needs two unregister calls.
                break;
            }
        }
    }

    public static class AppmCallback extends ITranAppmCallback.Stub {
        @Override
        public void onAppmCallback(String key, String value) {
            for (CallbackInfo callbackInfo : WRAPPER_CALLBACKS) {
                // Each stub is matched to the pair that stores this same stub, so a wrapper
                // receives only the events sent to its own stub.
                if (callbackInfo.getTranAppmCallback().equals(this)) {
                    try {
                        callbackInfo.getTranAppmCallbackWapper().onAppmCallback(key, value);
                    } catch (RemoteException e) {
                        TranSdkLog.e(TAG, e.toString());
                    }
                    break;
                }
            }
        }
    }

    /**
     * The private constructor means only this class creates pairs, and registerAppmCallback sets
     * both fields before a pair is added to the list.
     */
    public static final class CallbackInfo {
        private ITranAppmCallbackWrapper mTranAppmCallbackWapper;
        private ITranAppmCallback mTranAppmCallback;

        private CallbackInfo() {}

        public ITranAppmCallbackWrapper getTranAppmCallbackWapper() {
            return mTranAppmCallbackWapper;
        }

        public ITranAppmCallback getTranAppmCallback() {
            return mTranAppmCallback;
        }

        public void setTranAppmCallbackWrapper(ITranAppmCallbackWrapper callback) {
            this.mTranAppmCallbackWapper = callback;
        }

        public void setTranAppmCallback(ITranAppmCallback callback) {
            this.mTranAppmCallback = callback;
        }
    }
}
