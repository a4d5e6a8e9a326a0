/*
 * Each call looks up a RoleManager method by name and signature, then invokes it on the instance
 * fetched once in the constructor. Adding a holder for a user is asynchronous: the platform
 * reports on the main executor to a callback that only logs the outcome, so the caller gets
 * nothing back. The controller methods are synchronous and turn their reflective result into a
 * boolean.
 */
package com.transsion.hubsdk.aosp.app.role;

import android.app.role.RoleManager;
import android.content.Context;
import android.os.UserHandle;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.aosp.os.TranAospUserHandle;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.app.role.ITranRoleManagerAdapter;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * Role holders through the platform RoleManager's system APIs, called by reflection.
 */
public class TranAospRoleManager implements ITranRoleManagerAdapter {
    private static final String TAG = TranAospRoleManager.class.getSimpleName();
    private final RoleManager mRoleManager;

    public TranAospRoleManager() {
        // Looked up once; every call uses this instance as the receiver.
        mRoleManager = TranHubSdkManager.getContext().getSystemService(RoleManager.class);
    }

    @Override
    public void addRoleHolderAsUser(String roleName, String packageName, int userId, int flags) {
        Context context = TranHubSdkManager.getContext();
        Consumer<Boolean> callback = successful -> TranSdkLog.i(TAG,
                "addRoleHolderAsUser " + roleName + " " + packageName + ": " + successful);
        // The platform signature takes the flags before the user, so the arguments are reordered
        // from this method's (userId, flags), and the id becomes a UserHandle through
        // TranAospUserHandle.of.
        TranDoorMan.invokeMethod(TranDoorMan.getMethod(RoleManager.class, "addRoleHolderAsUser", String.class,
                        String.class, int.class, UserHandle.class, Executor.class, Consumer.class),
                mRoleManager, roleName, packageName, flags, TranAospUserHandle.of(userId), context.getMainExecutor(), callback);
    }

    @Override
    public boolean addRoleHolderFromController(String roleName, String packageName) {
        Object result = TranDoorMan.invokeMethod(TranDoorMan.getMethod(RoleManager.class,
                "addRoleHolderFromController", String.class, String.class), mRoleManager, roleName, packageName);
        // Anything other than a Boolean true, null included, gives false; the remove method below
        // follows the same rule.
        return result instanceof Boolean && (boolean) result;
    }

    @Override
    public boolean removeRoleHolderFromController(String roleName, String packageName) {
        Object result = TranDoorMan.invokeMethod(TranDoorMan.getMethod(RoleManager.class,
                "removeRoleHolderFromController", String.class, String.class), mRoleManager, roleName, packageName);
        return result instanceof Boolean && (boolean) result;
    }
}
