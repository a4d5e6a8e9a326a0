/*
 * Binder interface a client uses to ask the auth service for an interactive authorize or a
 * silentAuthorize. Each call passes a parameter bundle and a PalmAuthResponse binder to be called
 * back. The stub, extended by PalmAuthService, unpacks each transaction and converts the callback
 * binder with PalmAuthResponseStub.asInterface. The proxy, reached through asInterface by
 * AuthConnection and SilentAuthConnection, writes the same layout: interface token, presence int,
 * optional Bundle, then a strong binder. The descriptor and the transaction codes must match on
 * both sides.
 */
package com.transsion.landator.auth;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PalmAuthServiceBinder extends IInterface {

    void authorize(Bundle params, PalmAuthResponse response) throws RemoteException;

    void silentAuthorize(Bundle args, PalmAuthResponse response) throws RemoteException;

    public abstract static class PalmAuthServiceStub extends Binder implements PalmAuthServiceBinder {

        /**
         * Interface token checked by enforceInterface for both calls.
         */
        private static final String DESCRIPTOR = "com.transsion.landator.auth.IPalmAuthService";

        /**
         * authorize is FIRST_CALL_TRANSACTION + 0 and silentAuthorize is + 1. Clients and the
         * service must use the same numbers.
         */
        static final int TRANSACTION_authorize = (IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_silentAuthorize = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public PalmAuthServiceStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the local stub when the service is in this process.
         * Otherwise it returns a proxy that forwards through transact.
         */
        public static PalmAuthServiceBinder asInterface(IBinder obj) {

            if (obj == null) return null;

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof PalmAuthServiceBinder) {
                return (PalmAuthServiceBinder) iin;
            }

            return new PalmAuthServiceProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_authorize:
                    data.enforceInterface(DESCRIPTOR);
                    Bundle params;
                    if (0 != data.readInt()) {
                        params = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        params = null;
                    }
                    // The callback binder becomes the local stub object when client and service
                    // share a process, and a PalmAuthResponseProxy otherwise. A null binder yields
                    // null.
                    PalmAuthResponse response = PalmAuthResponse.PalmAuthResponseStub.asInterface(data.readStrongBinder());
                    // Runs on the binder thread while the client's transact is blocked.
                    // PalmAuthService only queues work here, so the call returns quickly.
                    this.authorize(params, response);
                    // Written after the implementation returns, so the proxy's readException sees
                    // success unless the implementation threw.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_silentAuthorize:
                    data.enforceInterface(DESCRIPTOR);
                    Bundle args;
                    if (0 != data.readInt()) {
                        args = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        args = null;
                    }
                    PalmAuthResponse response2 = PalmAuthResponse.PalmAuthResponseStub.asInterface(data.readStrongBinder());
                    this.silentAuthorize(args, response2);
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class PalmAuthServiceProxy implements PalmAuthServiceBinder {

            public IBinder remote;

            public PalmAuthServiceProxy(IBinder remote) {

                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void authorize(Bundle params, PalmAuthResponse response) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Presence marker that the stub reads back: 1 means a bundle follows, 0 means
                    // null.
                    if (params != null) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // response must be null or a PalmAuthResponseStub, because it is cast to that
                    // class before being written as a binder.
                    _data.writeStrongBinder((response != null) ? (PalmAuthResponse.PalmAuthResponseStub) response : null);
                    boolean _status = remote.transact(TRANSACTION_authorize, _data, _reply, 0);
                    if (!_status && PalmAuthServiceStub.NO_FLAGS != 0) {
                        return;
                    }
                    // Throws on the client side if the stub reported an exception.
                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void silentAuthorize(Bundle args, PalmAuthResponse response) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    // Always writes presence 1 and then the bundle, so args must not be null here,
                    // unlike in authorize.
                    _data.writeInt(1);
                    args.writeToParcel(_data, 0);

                    _data.writeStrongBinder((response != null) ? (PalmAuthResponse.PalmAuthResponseStub) response : null);
                    boolean _status = remote.transact(TRANSACTION_silentAuthorize, _data, _reply, 0);
                    if (!_status && PalmAuthServiceStub.NO_FLAGS != 0) {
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
