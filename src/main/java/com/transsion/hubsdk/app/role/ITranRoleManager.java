/*
 * Declares a Binder interface for changing which package holds a named role. Packages can be added
 * or removed as holders from a controller, with a boolean result, or added for a given user with
 * flags, with no result. Stub joins Binder with the interface and stays abstract, so a subclass
 * supplies the three operations. Default implements all of them together with asBinder. Each call
 * declares RemoteException for cross-process failure.
 */
package com.transsion.hubsdk.app.role;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranRoleManager extends IInterface {
    /**
     * Constant interface name, spelled as the package plus the type name.
     */
    String DESCRIPTOR = "com.transsion.hubsdk.app.role.ITranRoleManager";

    boolean addRoleHolderFromController(String roleName, String packageName)
            throws RemoteException;

    boolean removeRoleHolderFromController(String roleName, String packageName) throws
            RemoteException;

    /**
     * Unlike the two controller calls this returns void, so it reports no outcome through a return
     * value; flags and userId travel as plain ints.
     */
    void addRoleHolderAsUser(String roleName, String packageName, int flags, int userId)
            throws RemoteException;

    /**
     * Abstract: a subclass supplies the three role operations declared above.
     */
    abstract class Stub extends Binder implements ITranRoleManager {
        public Stub() { throw new RuntimeException("Stub!");}

        public static ITranRoleManager asInterface(IBinder obj) {
            throw new RuntimeException("Stub!");
        }

        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

    }

    /**
     * Implements every method of the interface, so it can be used where no subclass is wanted.
     */
    class Default implements ITranRoleManager {
        public Default() {
            throw new RuntimeException("Stub!");
        }
        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
        @Override
        public void addRoleHolderAsUser(String roleName,
                String packageName, int flags, int userId) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
        @Override
        public boolean addRoleHolderFromController(String roleName, String packageName) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
        @Override
        public boolean removeRoleHolderFromController(String roleName, String packageName) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }
}
