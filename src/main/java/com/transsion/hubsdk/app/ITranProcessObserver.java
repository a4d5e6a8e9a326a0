/*
 * Declares a Binder interface for reporting process events keyed by pid and uid:
 * foreground-activity changes, process death and foreground-service type changes. Stub joins
 * Binder with the interface so an implementation can be handed on as an IBinder. Default offers a
 * plain implementation of all three callbacks plus asBinder. Every callback declares
 * RemoteException, so callers must handle a failed cross-process call.
 */
package com.transsion.hubsdk.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranProcessObserver extends IInterface {
    /**
     * Constant interface name, spelled as the package plus the type name.
     */
    String DESCRIPTOR = "com.transsion.hubsdk.app.ITranProcessObserver";

    void onForegroundActivitiesChanged(int pid, int uid, boolean foreground) throws RemoteException;

    void onProcessDied(int pid, int uid) throws RemoteException;

    void onForegroundServicesChanged(int pid, int uid, int fgServiceTypes) throws RemoteException;

    /**
     * Abstract: a subclass must still supply the three callbacks declared above.
     */
    abstract class Stub extends Binder implements ITranProcessObserver {
        public Stub() { throw new RuntimeException("Stub!"); }

        public static ITranProcessObserver asInterface(IBinder obj) {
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
    class Default implements ITranProcessObserver {
        public Default() { throw new RuntimeException("Stub!"); }
        @Override
        public IBinder asBinder() { throw new RuntimeException("Stub!"); }
        @Override
        public void onForegroundActivitiesChanged(int pid, int uid, boolean foreground)
                throws RemoteException { throw new RuntimeException("Stub!"); }
        @Override

        public void onProcessDied(int pid, int uid) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
        @Override
        public void onForegroundServicesChanged(int pid, int uid, int fgServiceTypes)
                throws RemoteException { throw new RuntimeException("Stub!"); }
    }
}
