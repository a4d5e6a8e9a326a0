/*
 * Forwards tid-change notifications from a log engine to caller callbacks, with the engine reached
 * only through reflection. regCallback wraps each caller callback in a BaseCloudEngineCallback and
 * stores the pair in a shared static list. It then reflectively calls a static regTranLogCallback
 * on a class loaded by name. When the engine fires, the wrapper looks up its own entry in that
 * list and calls onTidChange on the paired caller callback. unRegCallback does the reverse and
 * drops the entry. Every reflection failure is caught and ignored.
 */
package com.transsion.hubsdk.aosp.trancare;

import android.os.RemoteException;

import com.transsion.hubsdk.api.trancare.TranTrancareCallback;
import com.transsion.log.BaseCloudEngineCallback;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TranAospTrancareCallbackWrapper {

    /**
     * Each entry pairs a caller's callback with the log callback built for it. The list is static
     * and copy-on-write, so the onTidChange loop iterates a snapshot while registration changes it.
     */
    private static final List<CallbackInfo> mWrapperCallbacks = new CopyOnWriteArrayList<>();

    private static final String ATHENA_CLASS_NAME = "transsion.log.Athena";
    /**
     * Mutable pair of caller callback and log callback; the private constructor means entries are
     * created only inside this wrapper.
     */
    public static final class CallbackInfo {
        private BaseCloudEngineCallback mTranLogCallback;
        private TranTrancareCallback mTranTrancareCallback;

        private CallbackInfo(){}

        public BaseCloudEngineCallback getTranLogCallback() {
            return mTranLogCallback;
        }

        public TranTrancareCallback getTranTrancareCallback() {
            return mTranTrancareCallback;
        }

        public void setTranLogCallback(BaseCloudEngineCallback mTranLogCallback) {
            this.mTranLogCallback = mTranLogCallback;
        }

        public void setTranTrancareCallback(TranTrancareCallback mTranTrancareCallback) {
            this.mTranTrancareCallback = mTranTrancareCallback;
        }
    }

    public static void regCallback(TranTrancareCallback tranCallback) {
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.setTranTrancareCallback(tranCallback);
        Object[] argsObj = new Object[1];
        BaseCloudEngineCallback logCallback = new BaseCloudEngineCallback() {
            @Override
            public void onTidChange() {
                try {
                    // The wrapper finds its entry by equality with this anonymous instance, so
                    // each log callback reaches only the caller callback it was built with; break
                    // stops at the first match.
                    for (CallbackInfo info: mWrapperCallbacks) {
                        if (info.getTranLogCallback().equals(this)) {
                            info.getTranTrancareCallback().onTidChange();
                            break;
                        }
                    }
                } catch (RemoteException e) {

                }
            }
        };
        argsObj[0] = logCallback;
        callbackInfo.setTranLogCallback(logCallback);
        // The entry is added before the reflective call, so it is in the list whether or not that
        // call succeeds.
        mWrapperCallbacks.add(callbackInfo);
        try {
            Class<?> athenaClass = Class.forName(ATHENA_CLASS_NAME);
            // The parameter type must be BaseCloudEngineCallback exactly; passing null as the
            // receiver to invoke works only because the target is static.
            Method getFrontCloudLogTidMethod = athenaClass.getDeclaredMethod("regTranLogCallback", BaseCloudEngineCallback.class);
            // argsObj is passed as the varargs array, so logCallback becomes the single argument.
            getFrontCloudLogTidMethod.invoke(null, argsObj);
        } catch (Exception e) {

        }
    }

    /**
     * Only the first entry whose caller callback equals the argument is handled; with no match
     * nothing happens, and a null argument throws when the list is non-empty.
     */
    public static void unRegCallback(TranTrancareCallback tranCallback) {
        for (CallbackInfo info: mWrapperCallbacks) {
            if (tranCallback.equals(info.getTranTrancareCallback())) {
                try {
                    Class<?> athenaClass = Class.forName(ATHENA_CLASS_NAME);
                    Method getFrontCloudLogTidMethod = athenaClass.getDeclaredMethod("unregTranLogCallback", BaseCloudEngineCallback.class);
                    getFrontCloudLogTidMethod.invoke(null, info.getTranLogCallback());
                } catch (Exception e) {

                }
                // Removing inside the loop is allowed because the copy-on-write iterator reads a
                // snapshot; duplicate registrations need one call each.
                mWrapperCallbacks.remove(info);
                break;
            }
        }
    }
}
