/*
 * Implements the context adapter by looking up a TranContext for the given Context on each call
 * and delegating to it the activity start, package context creation, display lookup and receiver
 * registration, passing the same context back in. Two methods do not delegate: broadcasting as a
 * user does nothing, and binding a service as a user returns false without touching the
 * connection.
 */
package com.transsion.hubsdk.core.content;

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
import androidx.annotation.RequiresPermission;

import com.transsion.hubsdk.TranContext;
import com.transsion.hubsdk.interfaces.content.ITranContextAdapter;

public class TranThubContext implements ITranContextAdapter {

    /**
     * The body is empty, so the intent is never sent and the caller gets no error or other signal.
     */
    @Override
    public void sendBroadcastAsUser(Context context, Intent intent, UserHandle user) {
    }

    @Override
    public void startActivityAsUser(Context context, @NonNull @RequiresPermission Intent intent, @NonNull UserHandle user) {
        TranContext.get(context).startActivityAsUser(context, intent, user);
    }

    @Override
    public void startActivityAsUser(Context context, @NonNull @RequiresPermission Intent intent, @Nullable Bundle options, @NonNull UserHandle user){
        TranContext.get(context).startActivityAsUser(context, intent, options, user);
    }

    /**
     * Always reports failure; conn is never called back, so a caller must not wait for a
     * connection from it.
     */
    @Override
    public boolean bindServiceAsUser(Context context, Intent service, ServiceConnection conn, int flags, UserHandle user) {
        return false;
    }

    @Override
    public Context createPackageContextAsUser(Context context, @NonNull String packageName, int flags, @NonNull UserHandle user) {
        return TranContext.get(context).createPackageContextAsUser(context, packageName, flags, user);
    }

    @Override
    public int getDisplayId(Context context) {
        return TranContext.get(context).getDisplayId(context);
    }

    @Override
    public Intent registerReceiverAsUser(Context context, BroadcastReceiver receiver, UserHandle user, IntentFilter filter, @Nullable String broadcastPermission, @Nullable Handler scheduler) {
        return TranContext.get(context).registerReceiverAsUser(context, receiver, user, filter, broadcastPermission, scheduler);
    }
}
