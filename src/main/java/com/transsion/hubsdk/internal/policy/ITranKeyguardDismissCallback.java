/*
 * Declares a Binder callback interface that reports how a dismiss request ended, with one method
 * for each outcome: error, success or cancellation. Stub is the Binder base a receiver would
 * extend, asInterface wraps an IBinder received from another process, and Default implements all
 * three outcomes. DESCRIPTOR identifies the interface across processes. Every body in this file
 * throws RuntimeException.
 */
package com.transsion.hubsdk.internal.policy;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranKeyguardDismissCallback extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements
        com.transsion.hubsdk.internal.policy.ITranKeyguardDismissCallback {
        public Stub() {
            throw new RuntimeException("Stub!");
        }
        public static com.transsion.hubsdk.internal.policy.ITranKeyguardDismissCallback asInterface(
                android.os.IBinder binder) {
            throw new RuntimeException("Stub!");
        }

        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        /**
         * Incoming transactions would be dispatched here by code to one of the three outcome
         * methods; as written, it throws.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * Each outcome is a separate method with no arguments, so a receiver handles each case in its
     * own override and no error detail or status value crosses the process boundary.
     */
    void onDismissError() throws android.os.RemoteException;
    void onDismissSucceeded() throws android.os.RemoteException;
    void onDismissCancelled() throws android.os.RemoteException;

    /**
     * This token must match the one the remote side checks, or its transactions are rejected.
     */
    public static final String DESCRIPTOR =
            "com.transsion.hubsdk.internal.policy.ITranKeyguardDismissCallback";
    /** Default implementation for ITranKeyguardDismissCallback. */
    public static class Default implements
            com.transsion.hubsdk.internal.policy.ITranKeyguardDismissCallback {
        public Default() {
            throw new RuntimeException("Stub!");
        }


        @Override
        public void onDismissError() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void onDismissSucceeded() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void onDismissCancelled() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
    }
}
