/*
 * Manages role holders through the "role" binder service. The constructor looks the service up and
 * stores its interface in a static field, shared by every instance and replaced each time one is
 * built. Every call then runs through TranTimeOutOrExceptionExecute under the service name and
 * checks that field for null first. A missing service makes the add call do nothing and the
 * controller calls give false.
 */
package com.transsion.hubsdk.core.app.role;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.app.role.ITranRoleManager;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.interfaces.app.role.ITranRoleManagerAdapter;

/**
 * Role holders through the OS core's "role" service; without the service nothing changes and the
 * controller calls give false.
 */
public class TranThubRoleManager implements ITranRoleManagerAdapter {
    private static final String SERVICE = "role";
    /**
     * Null until a constructor binds the service; every method checks it before use.
     */
    private static ITranRoleManager mService;

    public TranThubRoleManager() {
        // The lookup uses exceptionRun while the service calls below use timeOutAndExceptionRun;
        // only the field assignment matters, and the returned null is discarded.
        new TranTimeOutOrExceptionExecute<String>().exceptionRun(() -> {
            mService = ITranRoleManager.Stub.asInterface(TranServiceManager.getServiceIBinder(SERVICE));
            return null;
        }, SERVICE);
    }

    @Override
    public void addRoleHolderAsUser(String roleName, String packageName, int userId, int flags) {
        new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            if (mService != null) {
                // The interface method takes flags before userId, the reverse of this adapter's
                // parameter order.
                mService.addRoleHolderAsUser(roleName, packageName, flags, userId);
            }
            return null;
        }, SERVICE);
    }

    @Override
    public boolean addRoleHolderFromController(String roleName, String packageName) {
        Boolean result = new TranTimeOutOrExceptionExecute<Boolean>().timeOutAndExceptionRun(
                () -> mService != null && mService.addRoleHolderFromController(roleName, packageName), SERVICE);
        // A null result from the wrapper counts as false instead of failing on unboxing.
        return result != null && result;
    }

    @Override
    public boolean removeRoleHolderFromController(String roleName, String packageName) {
        Boolean result = new TranTimeOutOrExceptionExecute<Boolean>().timeOutAndExceptionRun(
                () -> mService != null && mService.removeRoleHolderFromController(roleName, packageName), SERVICE);
        return result != null && result;
    }
}
