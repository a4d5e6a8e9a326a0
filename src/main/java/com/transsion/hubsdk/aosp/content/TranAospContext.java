/*
 * Routes per-user Context operations (starting activities, binding services, creating package
 * contexts, registering receivers, sending broadcasts) and display-id lookup through reflection on
 * the runtime class of the caller's Context. Each method resolves the platform method by name and
 * parameter types, then invokes it on that same context. Apart from the two startActivityAsUser
 * overloads, which hand invocation to TranDoorMan, every method catches any Throwable, logs it and
 * returns a fallback (false, null or 0) instead of propagating. The class keeps no state beyond
 * its log tag.
 */
package com.transsion.hubsdk.aosp.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.UserHandle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.content.ITranContextAdapter;

import java.lang.reflect.Method;

public class TranAospContext implements ITranContextAdapter {
    private static final String TAG = "TranAospContext";

    @Override
    public void startActivityAsUser(Context context, @NonNull Intent intent,
            @NonNull UserHandle user) {
        // Lookup is on context.getClass(), so a null context throws before any reflection; the
        // parameter types pick this two-argument overload.
        Method method = TranDoorMan.getMethod(context.getClass(), "startActivityAsUser", Intent.class,
                UserHandle.class);
        TranDoorMan.invokeMethod(method, context, intent, user);
    }

    @Override
    public void startActivityAsUser(Context context, @NonNull Intent intent, @Nullable Bundle options, @NonNull UserHandle user) {
        // The Bundle parameter type selects the options overload; a null options bundle is passed
        // straight through.
        Method method = TranDoorMan.getMethod(context.getClass(), "startActivityAsUser", Intent.class, Bundle.class, UserHandle.class);
        TranDoorMan.invokeMethod(method, context, intent, options, user);
    }

    @Override
    public boolean bindServiceAsUser(Context context, @NonNull Intent service, @NonNull ServiceConnection conn,
                                     int flags, @NonNull UserHandle user) {
        try {
            Method method = TranDoorMan.getMethod(context.getClass(), "bindServiceAsUser", Intent.class, ServiceConnection.class, int.class, UserHandle.class);
            Object result = method.invoke(context, service, conn, flags, user);
            // Any non-Boolean result, including null, is reported as false, the same value a
            // caught failure produces.
            return result instanceof Boolean ? (boolean) result : false;
        } catch (Throwable t) {
            // Catching Throwable also covers a null context or a null method, since the lookup
            // sits inside the try.
            TranSdkLog.e(TAG, "bindServiceAsUser fail " + t);
        }
        return false;
    }

    @Override
    public Context createPackageContextAsUser(Context context, @NonNull String packageName,
                                              int flags, @NonNull UserHandle user) {
        try {
            Method method = TranDoorMan.getMethod(context.getClass(), "createPackageContextAsUser", String.class, int.class, UserHandle.class);
            method.setAccessible(true);
            Object obj = method.invoke(context, packageName, flags, user);
            // A non-Context result falls back to the caller's own context, whereas a thrown
            // failure returns null.
            return obj != null && obj instanceof Context ? (Context) obj : context;
        } catch (Throwable t) {
            TranSdkLog.e(TAG, "createPackageContextAsUser fail " + t);
        }
        return null;
    }

    @Override
    public int getDisplayId(Context context) {
        // A null context gives 0, which is also what any lookup or invocation failure returns, so
        // callers cannot tell these cases apart from display 0.
        if (context == null) {
            return 0;
        }
        try {
            Method method = TranDoorMan.getMethod(context.getClass(), "getDisplayId");
            method.setAccessible(true);
            Object obj = method.invoke(context);
            int displayId = obj != null && obj instanceof Integer ? (int) obj : 0;
            return displayId;
        } catch (Throwable t) {
            TranSdkLog.e(TAG, "getDisplayId fail " + t);
        }
        return 0;
    }


    @Override
    public Intent registerReceiverAsUser(Context context, BroadcastReceiver receiver, UserHandle user, IntentFilter filter, @Nullable String broadcastPermission, @Nullable Handler scheduler) {
        if (context == null) {
            return null;
        }

        try {
            Method method = TranDoorMan.getMethod(context.getClass(), "registerReceiverAsUser", BroadcastReceiver.class, UserHandle.class, IntentFilter.class, String.class, Handler.class);
            method.setAccessible(true);
            Object obj = method.invoke(context, receiver, user, filter, broadcastPermission, scheduler);
            // A returned Intent is passed through; any other result, like a failure, becomes null.
            return obj != null && obj instanceof Intent ? (Intent) obj : null;
        } catch (Throwable t) {
            TranSdkLog.e(TAG, "registerReceiverAsUser fail " + t);
        }

        return null;
    }

    @Override
    public void sendBroadcastAsUser(Context context, Intent intent, UserHandle user) {
        // There is no null guard here, so a null context fails inside the try and is only logged.
        try {
            Method method = TranDoorMan.getMethod(context.getClass(), "sendBroadcastAsUser", Intent.class, UserHandle.class);
            method.invoke(context, intent, user);
        } catch (Throwable t) {
            TranSdkLog.e(TAG, "sendBroadcastAsUser fail " + t);
        }
    }


}
