/*
 * Binder interface for a one-way callback that delivers a key and a value, written by hand in the
 * usual AIDL shape. A receiver subclasses Stub and implements onAppmCallback, and a sender turns
 * the IBinder it holds into an ITranAppmCallback with asInterface. In another process that yields
 * a Proxy, which writes the interface token, key and value into a Parcel and sends it one-way. The
 * receiving Stub's onTransact checks the token and reads the two strings back in the same order.
 */
package com.transsion.hubsdk.appm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback through which the OS core's appm service reports a policy event (key, value).
 */
public interface ITranAppmCallback extends IInterface {

    /**
     * Must match on both sides: the proxy writes it as the interface token and the stub enforces
     * it on every call.
     */
    String DESCRIPTOR = "com.transsion.hubsdk.appm.ITranAppmCallback";

    void onAppmCallback(String key, String value) throws RemoteException;

    abstract class Stub extends Binder implements ITranAppmCallback {
        /**
         * The only transaction code; Proxy sends it and onTransact matches it.
         */
        static final int TRANSACTION_onAppmCallback = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITranAppmCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process this finds the Stub itself, so calls go straight to it with no
            // Parcel; otherwise a Proxy wraps the remote binder.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ITranAppmCallback) {
                return (ITranAppmCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onAppmCallback) {
                // Throws SecurityException when the token differs, so a parcel meant for another
                // interface is rejected before any string is read.
                data.enforceInterface(DESCRIPTOR);
                // Key first, then value, matching the write order in Proxy.
                onAppmCallback(data.readString(), data.readString());
                return true;
            }
            // Any other code gets Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ITranAppmCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onAppmCallback(String key, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeString(value);
                    // FLAG_ONEWAY with no reply parcel: transact returns without waiting for the
                    // receiver, and no result or remote exception comes back.
                    mRemote.transact(TRANSACTION_onAppmCallback, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally so the pooled Parcel goes back even when transact
                    // throws.
                    data.recycle();
                }
            }
        }
    }
}
