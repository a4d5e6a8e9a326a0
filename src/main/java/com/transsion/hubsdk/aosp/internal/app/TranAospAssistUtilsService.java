/*
 * Shows the active voice-interaction session through the platform's internal AssistUtils class,
 * which is reached entirely by reflection. showSessionForActiveService resolves the method, builds
 * an AssistUtils from the SDK context, wraps the hub show callback in a platform binder stub,
 * invokes the method and reports its Boolean result. showSessionForActiveServiceExt takes the
 * other callback type and hands the whole request to TranAospAssistUtilsExt instead.
 */
package com.transsion.hubsdk.aosp.internal.app;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.internal.app.IVoiceInteractionSessionShowCallback;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.internal.app.ITranAssistUtilsAdapter;
import com.transsion.hubsdk.internal.app.ITranVoiceInteractionSessionShowCallback;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class TranAospAssistUtilsService implements ITranAssistUtilsAdapter {

    private static final String TAG = TranAospAssistUtilsService.class.getSimpleName();

    private Context mContext;
    /**
     * Resolved once when the class loads and shared by all instances; every lookup below goes
     * through it.
     */
    private static Class<?> sClassName = TranDoorMan.getClass("com.android.internal.app.AssistUtils");

    public TranAospAssistUtilsService() {
        mContext = TranHubSdkManager.getContext();
    }

    @Override
    public boolean showSessionForActiveService(Bundle args, int sourceFlags,
                                               ITranVoiceInteractionSessionShowCallback showCallback, IBinder activityToken) {
        // Stays false unless the call completes and returns a Boolean, so every failure path
        // yields false.
        boolean isShow = false;
        try {
            // The method is looked up with the int flags and the platform callback interface type,
            // matching the declaration exactly.
            Method method = TranDoorMan.getMethod(sClassName, "showSessionForActiveService", Bundle.class, int.class,
                    IVoiceInteractionSessionShowCallback.class, IBinder.class);

            Constructor<?> constructor= TranDoorMan.getConstructor(sClassName, Context.class);
            constructor.setAccessible(true);
            // A new AssistUtils is built for each call, bound to the SDK context taken at
            // construction.
            Object object = constructor.newInstance(mContext);

            // The int flags are boxed for invoke and unboxed to the int parameter.
            // The platform takes its own binder callback type; the hub callback is forwarded through it.
            IVoiceInteractionSessionShowCallback platformCallback = showCallback == null ? null
                    : new IVoiceInteractionSessionShowCallback.Stub() {
                        @Override
                        public void onFailed() throws RemoteException {
                            // Each platform notification is relayed to the hub callback captured
                            // from the method argument.
                            showCallback.onFailed();
                        }

                        @Override
                        public void onShown() throws RemoteException {
                            showCallback.onShown();
                        }
                    };
            Object obj = method.invoke(object, args, sourceFlags, platformCallback, activityToken);
            if (obj != null && obj instanceof Boolean) {
                isShow = (boolean) obj;
            }
            TranSdkLog.d(TAG, "showSessionForActiveService isShow: " + isShow);
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "showSessionForActiveService fail " + e);
        }
        return isShow;
    }

    @Override
    public boolean showSessionForActiveServiceExt(Bundle args, int sourceFlags,
                                                  TranAospAssistUtilsExt.ITranVoiceInteractionSessionShowCallback showCallback, IBinder activityToken) {
        // A fresh helper bound to the stored context handles each call, and its result is returned
        // as is.
        return new TranAospAssistUtilsExt(mContext).showSessionForActiveService(args, sourceFlags, showCallback, activityToken);
    }
}
