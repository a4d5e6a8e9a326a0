/*
 * Declares a binder interface for app ops: reading the mode of an op entry, setting a mode for a
 * client, op code and package, and listing op entries for a package or for a uid and package. It
 * follows the usual Android IInterface layout, with an abstract Stub base for the service side, a
 * Default class and a DESCRIPTOR string naming the interface. Every constructor and method body in
 * Stub and Default throws RuntimeException, so none of them returns a value when called.
 */
package com.transsion.hubsdk.internal.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.transsion.hubsdk.api.internal.app.TranOpEntry;
import com.transsion.hubsdk.api.internal.app.TranPackageOps;

import java.util.List;

public interface ITranAppOpsService extends IInterface {
    int getOpsMode(final TranOpEntry opEntry) throws RemoteException;

    void setMode(final int clientId, final int code,
                 final String packageName, final int mode) throws RemoteException;

    List<TranOpEntry> getOps(final TranPackageOps packageOps) throws RemoteException;

    List<TranPackageOps> getOpsForPackage(final int uid, final String packageName,
                                          final int[] ops) throws RemoteException;

    /**
     * asInterface, asBinder and onTransact are the standard binder entry points for turning an
     * IBinder into this interface and dispatching incoming calls; each one here throws
     * RuntimeException.
     */
    abstract static class Stub extends Binder implements ITranAppOpsService {
        public Stub() { throw new RuntimeException("Stub!"); }

        public static ITranAppOpsService asInterface(IBinder obj) { throw new RuntimeException("Stub!"); }

        public IBinder asBinder() { throw new RuntimeException("Stub!"); }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException { throw new RuntimeException("Stub!"); }

    }

    /**
     * Implements all four service methods plus asBinder, yet each body throws RuntimeException
     * instead of returning a default.
     */
    class Default implements ITranAppOpsService {
        public Default() { throw new RuntimeException("Stub!"); }

        public int getOpsMode(final TranOpEntry opEntry) throws RemoteException { throw new RuntimeException("Stub!"); }

        public void setMode(final int clientId, final int code,
                            final String packageName, final int mode) throws RemoteException { throw new RuntimeException("Stub!"); }

        public List<TranOpEntry> getOps(final TranPackageOps packageOps) throws RemoteException { throw new RuntimeException("Stub!"); }

        public List<TranPackageOps> getOpsForPackage(final int uid, final String packageName,
                                                     final int[] ops) throws RemoteException { throw new RuntimeException("Stub!"); }

        public IBinder asBinder() { throw new RuntimeException("Stub!"); }

    }

    /**
     * Equals the fully qualified interface name, the token binder calls use to identify this
     * interface.
     */
    String DESCRIPTOR = "com.transsion.hubsdk.internal.app.ITranAppOpsService";
}
