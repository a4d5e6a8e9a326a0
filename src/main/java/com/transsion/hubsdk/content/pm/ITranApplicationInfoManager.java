/*
 * Declares a Binder IPC interface with four yes/no queries about an ApplicationInfo, in the usual
 * AIDL layout. It has a Default implementation, an abstract Stub extending Binder with asInterface
 * and onTransact, and a DESCRIPTOR constant. Every constructor and method body shown throws
 * RuntimeException, so none of these classes can be created or called as they stand; only the
 * signatures and the constant are usable.
 */
package com.transsion.hubsdk.content.pm;

import android.content.pm.ApplicationInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @hide
 */
public interface ITranApplicationInfoManager extends IInterface {
    /**
     * Each query declares RemoteException because the call can cross a process boundary through
     * Binder.
     */
    public boolean isSignedWithPlatformKey(ApplicationInfo info) throws RemoteException;
    public boolean isProduct(ApplicationInfo info) throws RemoteException;
    public boolean isSystemExt(ApplicationInfo info) throws RemoteException;
    public boolean isSystemApp(ApplicationInfo info) throws RemoteException;

    /**
     * Default implementation for ITranApplicationInfoManager.
     */
    public static class Default implements ITranApplicationInfoManager {
        public Default() {
            throw new RuntimeException("Stub!");
        }
        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        public boolean isSignedWithPlatformKey(ApplicationInfo info) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean isProduct(ApplicationInfo info) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean isSystemExt(ApplicationInfo info) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean isSystemApp(ApplicationInfo info) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements ITranApplicationInfoManager {
        /**
         * Stub is abstract and does not implement the four queries, so a concrete subclass must
         * supply them; this constructor throws in any case.
         */
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        /**
         * Cast an IBinder object into an com.transsion.hubsdk.content.pm.ITranApplicationInfoManager interface,
         * generating a proxy if needed.
         */
        public static ITranApplicationInfoManager asInterface(IBinder obj) {
            throw new RuntimeException("Stub!");
        }

        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        /**
         * onTransact is where Binder delivers incoming calls by transaction code, with arguments
         * in data and results written to reply.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

    }

    /**
     * The fully qualified interface name, which is the form AIDL uses for an interface token.
     */
    public static final String DESCRIPTOR =
        "com.transsion.hubsdk.content.pm.ITranApplicationInfoManager";
}
