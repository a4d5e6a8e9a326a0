/*
 * Declares a small Binder interface that registers an android.os.Messenger, sends a command chosen
 * by an int, and unregisters. The abstract Stub extends Binder for the serving side, and Default
 * gives each method a body.
 */
package com.transsion.hubsdk.telephony;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranTelephonyManagerExt extends IInterface {
    String DESCRIPTOR = "com.transsion.hubsdk.telephony.ITranTelephonyManagerExt";

    /**
     * A Messenger crossing Binder refers to a Handler in the caller's process, so the receiver can
     * post Message objects back to it. unregisterNwCallback takes no argument and so names no
     * particular Messenger.
     */
    void registerNwCallback(Messenger messenger) throws RemoteException;

    void sendNwAtCmd(int type) throws RemoteException;

    void unregisterNwCallback() throws RemoteException;

    class Default implements ITranTelephonyManagerExt {
        public Default() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void unregisterNwCallback() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void registerNwCallback(Messenger messenger) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        /**
         * The interface calls this parameter type. Java binds it by position, so the different
         * name changes nothing for callers.
         */
        @Override
        public void sendNwAtCmd(int cmdType) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
    }

    abstract class Stub extends Binder implements ITranTelephonyManagerExt {
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        public static ITranTelephonyManagerExt asInterface(IBinder obj) {
            throw new RuntimeException("Stub!");
        }

        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }
}
