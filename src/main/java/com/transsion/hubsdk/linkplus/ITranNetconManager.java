/*
 * Declares a Binder interface for registering and unregistering two kinds of callbacks, each made
 * of a Messenger paired with an IBinder token, and for a completion report keyed by a command and
 * an id. Each register call returns an int, and the unregister calls take an int id. Stub is the
 * Binder base a service would extend, and Default implements every method. Every constructor and
 * method body in this file throws RuntimeException.
 */
package com.transsion.hubsdk.linkplus;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;

public interface ITranNetconManager extends android.os.IInterface {

    public static abstract class Stub extends android.os.Binder implements ITranNetconManager {
        public Stub() {
            throw new RuntimeException("Stub!");
        }
        public static ITranNetconManager asInterface(android.os.IBinder obj) {
            throw new RuntimeException("Stub!");
        }
        @Override
        public android.os.IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * Through the Messenger, the service can post Message objects back to a Handler in the
     * caller's process. The token is a separate Binder object the caller supplies, which a service
     * can hold to tell callers apart or to watch for their death. callingpkg is a string the
     * caller fills in itself.
     */
    public int registerNetconCallback(Messenger callback, IBinder token, String callingpkg) throws android.os.RemoteException;

    public void unregisterNetconCallback(int id) throws android.os.RemoteException;

    /**
     * Unlike registerNetconCallback, this call carries no package name, only the Messenger and the
     * token.
     */
    public int registerMpHttpNetworkCallback(Messenger callback, IBinder token) throws android.os.RemoteException;

    public void unregisterMpHttpNetworkCallback(int id) throws android.os.RemoteException;

    /**
     * Reports completion back by passing a command code together with an int id.
     */
    public void onBindedNetworkFinished(int command, int id) throws android.os.RemoteException;


    /**
     * Fields in an interface are implicitly public, static and final, so this constant is as
     * visible as the DESCRIPTOR in the other interfaces even without the public keyword.
     */
    static final String DESCRIPTOR = "com.transsion.hubsdk.linkplus.ITranNetconManager";

    /**
     * Implements every method of the interface; like the rest of this file, each of its bodies
     * throws RuntimeException.
     */
    public static class Default implements ITranNetconManager {

        public Default() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int registerNetconCallback(Messenger callback, IBinder token, String callingpkg) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void unregisterNetconCallback(int id) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int registerMpHttpNetworkCallback(Messenger callback, IBinder token) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void unregisterMpHttpNetworkCallback(int id) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void onBindedNetworkFinished(int command, int id) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
    }
}
