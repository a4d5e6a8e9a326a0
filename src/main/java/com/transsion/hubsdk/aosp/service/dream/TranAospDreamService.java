/*
 * Forwards dream requests (finishing a dream, starting and stopping dozing) to the platform's
 * "dreams" system service through reflection. The class lookups run once at class load, and each
 * instance resolves ServiceManager.getService and IDreamManager.Stub.asInterface in its
 * constructor. Every call fetches the binder by name, wraps it in an interface proxy, looks up the
 * target method on the proxy's runtime class and invokes it. Any failure is logged and swallowed,
 * not thrown.
 */
package com.transsion.hubsdk.aosp.service.dream;

import android.os.IBinder;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.service.dream.ITranDreamServiceAdapter;

import java.lang.reflect.Method;

public class TranAospDreamService implements ITranDreamServiceAdapter {
    /**
     * Name passed to ServiceManager.getService to fetch the service binder.
     */
    private static final String DREAM_SERVICE = "dreams";
    private static final String TAG = TranAospDreamService.class.getSimpleName();
    /**
     * Static and shared by all instances; set once by the static block below.
     */
    private static Class<?> sClassName = null;
    private static Class<?> sManagerClassName = null;
    private Method mMethodGetService = null;
    private Method mMethodAsInterface = null;

    static {
        sClassName = TranDoorMan.getClass("android.service.dreams.IDreamManager$Stub");
        sManagerClassName = TranDoorMan.getClass("android.os.ServiceManager");
    }

    public TranAospDreamService() {
        mMethodGetService = TranDoorMan.getMethod(sManagerClassName, "getService", String.class);
        mMethodAsInterface = TranDoorMan.getMethod(sClassName, "asInterface", IBinder.class);
    }

    @Override // com.transsion.hubsdk.interfaces.service.dream.ITranDreamServiceAdapter
    public void finishSelf(IBinder token, boolean immediate) {
        try {
            // Both reflected methods are static, so they are invoked with a null receiver. A null
            // reflected method or service ends in an exception that the catch below logs.
            Object service = mMethodAsInterface.invoke(null, mMethodGetService.invoke(null, DREAM_SERVICE));
            // Boolean.TYPE matches a primitive boolean parameter, not java.lang.Boolean.
            Method method = TranDoorMan.getMethod(service.getClass(), "finishSelf", IBinder.class, Boolean.TYPE);
            // Lets invoke proceed even if the proxy class or method isn't public.
            method.setAccessible(true);
            method.invoke(service, token, Boolean.valueOf(immediate));
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "finishSelf fail: " + e);
        }
    }

    @Override // com.transsion.hubsdk.interfaces.service.dream.ITranDreamServiceAdapter
    public void startDozing(IBinder token, int screenState, int screenBrightness) {
        try {
            Object service = mMethodAsInterface.invoke(null, mMethodGetService.invoke(null, DREAM_SERVICE));
            // The two Integer.TYPE entries match int parameters in the order screen state, then
            // brightness.
            Method method = TranDoorMan.getMethod(service.getClass(), "startDozing",
                    IBinder.class, Integer.TYPE, Integer.TYPE);
            method.setAccessible(true);
            method.invoke(service, token, Integer.valueOf(screenState), Integer.valueOf(screenBrightness));
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "startDozing fail: " + e);
        }
    }

    @Override // com.transsion.hubsdk.interfaces.service.dream.ITranDreamServiceAdapter
    public void stopDozing(IBinder token) {
        try {
            Object service = mMethodAsInterface.invoke(null, mMethodGetService.invoke(null, DREAM_SERVICE));
            Method method = TranDoorMan.getMethod(service.getClass(), "stopDozing", IBinder.class);
            method.setAccessible(true);
            // The service is looked up anew on each call; no proxy is cached between calls.
            method.invoke(service, token);
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "stopDozing fail: " + e);
        }
    }
}
