/*
 * Forwards user-scoped Context operations to an ITranContextAdapter: starting activities, binding
 * services, creating package contexts, reading the display id, registering receivers and sending
 * broadcasts. Each method passes its own fixed version string to getService, which asks
 * TranVersion.isIntegratedThubCore whether to use the Thub or the AOSP implementation. Both
 * implementations are created lazily and cached per instance. Only createPackageContextAsUser
 * checks its arguments before delegating.
 */
package com.transsion.hubsdk.api.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.UserHandle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.transsion.hubsdk.aosp.content.TranAospContext;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.content.TranThubContext;
import com.transsion.hubsdk.interfaces.content.ITranContextAdapter;

public class TranContextExt {
    private static final String TAG = TranContextExt.class.getSimpleName();
    private ITranContextAdapter mAospService;
    private ITranContextAdapter mThubService;

    /**
     * Returns the cached adapter for the branch chosen by the version check, building it on first
     * request; unlike the logging in getService elsewhere, nothing is logged here.
     */
    public ITranContextAdapter getService(String version){
        if (TranVersion.isIntegratedThubCore(version)){
            if (mThubService == null) {
                mThubService = new TranThubContext();
            }
            return mThubService;
        }else {
            if(mAospService == null){
                mAospService = new TranAospContext();
            }
            return mAospService;
        }
    }

    public void startActivityAsUser(Context context, @NonNull @RequiresPermission Intent intent, @NonNull UserHandle user) {
        getService("33131").startActivityAsUser(context,intent,user);
    }

    /**
     * Overload that also passes activity options, which may be null, and checks a different
     * version string than the three-argument form.
     */
    public void startActivityAsUser(Context context, @NonNull @RequiresPermission Intent intent, @Nullable Bundle options, @NonNull UserHandle userId) {
        getService("33141").startActivityAsUser(context,intent,options,userId);
    }

    public boolean bindServiceAsUser(Context context, @NonNull Intent service,
                                     @NonNull ServiceConnection conn, int flags,
                                     @NonNull UserHandle user){
        return getService("33171").bindServiceAsUser(context,service,conn,flags,user);
    }

    public Context createPackageContextAsUser(Context context, @NonNull String packageName, int flags, @NonNull UserHandle user)
            throws PackageManager.NameNotFoundException {
        if (packageName == null) {
            throw new NullPointerException("package name should not be null");
        }
        // Accepts flags from 0 to Integer.MAX_VALUE - 1. For example, -1 or Integer.MAX_VALUE
        // throw IllegalArgumentException, while 0 is passed on.
        if(flags<0 || flags>= Integer.MAX_VALUE) {
            throw new IllegalArgumentException("input flag wrong");
        }
        return getService("33161").createPackageContextAsUser(context,packageName,flags,user);
    }
    public int getDisplayId(Context context){
        return getService("33151").getDisplayId(context);
    }

    public Intent registerReceiverAsUser(Context context, BroadcastReceiver receiver,
                                         UserHandle user, IntentFilter filter, @Nullable String broadcastPermission,
                                         @Nullable Handler scheduler){
        // Returns whatever Intent the adapter returns; the permission and handler arguments may be
        // null.
        return getService("33141").registerReceiverAsUser(context, receiver,user,filter,broadcastPermission,scheduler);
    }

    public void sendBroadcastAsUser(Context context, Intent intent, UserHandle user) {
        getService("33171").sendBroadcastAsUser(context,intent,user);
    }
}
