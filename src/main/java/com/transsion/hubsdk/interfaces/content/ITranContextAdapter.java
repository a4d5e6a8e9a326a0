/*
 * Declares per-user variants of Context operations: binding services, starting activities,
 * registering receivers, sending broadcasts and creating package contexts, plus a display-ID
 * lookup. Each method takes the Context to act on as its first argument, since the interface holds
 * no Context of its own.
 */
package com.transsion.hubsdk.interfaces.content;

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

/**
 * A adapter class for Android "android.content.Context"
 * @hide
 */
public interface ITranContextAdapter {
    boolean bindServiceAsUser(Context mContext, @NonNull Intent service,
                              @NonNull ServiceConnection conn, int flags, @NonNull UserHandle user);

    /**
     * The two startActivityAsUser overloads differ only in the options Bundle, which this one
     * accepts as nullable.
     */
    void startActivityAsUser(Context mContext, @NonNull Intent intent,
                             @Nullable Bundle options, @NonNull UserHandle user);

    /**
     * The permission string and scheduler Handler are the only nullable arguments here; the
     * receiver, user and filter carry no annotation.
     */
    Intent registerReceiverAsUser(Context mContext, BroadcastReceiver receiver, UserHandle user,
                                  IntentFilter filter, @Nullable String broadcastPermission, @Nullable Handler scheduler);

    Context createPackageContextAsUser(Context mContext, @NonNull String packageName, int flags, @NonNull UserHandle user);

    void startActivityAsUser(Context mContext, @NonNull Intent intent, @NonNull UserHandle user);

    void sendBroadcastAsUser(Context mContext, Intent intent, UserHandle user);
    
    int getDisplayId(Context context);
}
