package com.transsion.hubsdk.aosp.internal.app;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;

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
     * Resolved once when the class loads and shared by all instances; every call below depends on
     * this lookup.
     */
    private static Class<?> sClassName = TranDoorMan.getClass("com.android.internal.app.AssistUtils");

    public TranAospAssistUtilsService() {
        mContext = TranHubSdkManager.getContext();
    }

    @Override
    public boolean showSessionForActiveService(Bundle args, int sourceFlags,
                                               ITranVoiceInteractionSessionShowCallback showCallback, IBinder activityToken) {
        boolean isShow = false;
        try {
            // The method is looked up with Integer and Object parameter types, so it must match a
            // declaration with those exact types, not int.
            Method method = TranDoorMan.getMethod(sClassName, "showSessionForActiveService", Bundle.class, Integer.class, Object.class, IBinder.class);

            // A fresh instance is built on every call; nothing is cached between calls.
            Constructor<?> constructor= TranDoorMan.getConstructor(sClassName, Context.class);
            constructor.setAccessible(true);
            Object object = constructor.newInstance(mContext);

            // The int flags are boxed to Integer to fit the looked-up signature.
            Object obj = method.invoke(object, args, sourceFlags, showCallback, activityToken);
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
        // Same operation through the typed helper, which skips reflection here.
        return new TranAospAssistUtilsExt(mContext).showSessionForActiveService(args, sourceFlags, showCallback, activityToken);
    }
}
