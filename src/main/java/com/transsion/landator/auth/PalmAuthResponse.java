/*
 * Binder interface for the reply channel of an authorization request. A service holds it to report
 * a result bundle or a cancellation back to the requester. The stub is extended on the requesting
 * side and decodes incoming transactions into onResult and onCancel. The proxy, which asInterface
 * returns for a binder in another process, encodes those same calls into parcels. Both sides must
 * agree on the descriptor string and on the transaction codes, which are matched by number.
 */
package com.transsion.landator.auth;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PalmAuthResponse extends IInterface {

    void onResult(Bundle result) throws RemoteException;

    void onCancel() throws RemoteException;

    public abstract static class PalmAuthResponseStub extends Binder implements PalmAuthResponse {

        /**
         * Interface token that the proxy writes and that enforceInterface checks in onTransact. It
         * must be identical on both sides.
         */
        private static final String DESCRIPTOR = "com.transsion.landator.auth.IPalmAuthResponse";

        /**
         * onCancel uses FIRST_CALL_TRANSACTION + 0 and onResult uses + 1. These numbers are the
         * wire contract between sender and receiver.
         */
        static final int TRANSACTION_onCancel = (IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_onResult = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public PalmAuthResponseStub() {
            // Registers this object as the local implementation, so asInterface returns it
            // directly, without a proxy, when the binder is in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the local object when queryLocalInterface finds one.
         * Otherwise it returns a new proxy that forwards each call through transact.
         */
        public static PalmAuthResponse asInterface(IBinder obj) {

            if (obj == null) return null;

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof PalmAuthResponse) {
                return (PalmAuthResponse) iin;
            }

            return new PalmAuthResponseProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Lets the framework ask this binder for its descriptor.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onCancel:
                    data.enforceInterface(DESCRIPTOR);
                    this.onCancel();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onResult:
                    data.enforceInterface(DESCRIPTOR);
                    Bundle result;
                    // A leading int of 0 marks a null bundle, matching how the proxy writes it.
                    // Any other value means a Bundle follows.
                    if (0 != data.readInt()) {
                        result = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        result = null;
                    }
                    this.onResult(result);
                    reply.writeNoException();
                    return true;
            }
            // Codes not handled above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class PalmAuthResponseProxy implements PalmAuthResponse {

            public IBinder remote;

            public PalmAuthResponseProxy(IBinder remote) {

                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(Bundle result) throws RemoteException {
                // Both parcels are taken from the pool and recycled in finally, so they are
                // released even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (result != null) {
                        _data.writeInt(1);
                        result.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flag 0 makes this a blocking two-way call: the caller waits until the remote
                    // onTransact returns.
                    boolean _status = remote.transact(TRANSACTION_onResult, _data, _reply, 0);
                    if (!_status && PalmAuthResponseStub.NO_FLAGS != 0) {
                        return;
                    }
                    // Reads the status the stub wrote with writeNoException, and throws here if
                    // the remote side reported an exception.
                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCancel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // onCancel carries no arguments, so only the interface token is sent.
                    boolean _status = remote.transact(TRANSACTION_onCancel, _data, _reply, 0);
                    if (!_status && PalmAuthResponseStub.NO_FLAGS != 0) {
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static final int NO_FLAGS = 0;
    }
}
