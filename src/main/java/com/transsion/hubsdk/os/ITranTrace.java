/*
 * Binder glue for the trace service. The proxy marks the start and the end of a traced method by
 * tag, and the stub dispatches the two transaction codes to the service. Both calls are
 * synchronous: the stub writes a no-exception header and the proxy reads it, so an exception the
 * service reports is rethrown in the caller. Begin and end are separate transactions, so pairing
 * them under the same tag is up to the caller.
 */
package com.transsion.hubsdk.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the OS core's trace service ("trace").
 */
public interface ITranTrace extends IInterface {

    String DESCRIPTOR = "com.transsion.hubsdk.os.ITranTrace";

    void traceBegin(long traceTag, String methodName) throws RemoteException;

    void traceEnd(long traceTag) throws RemoteException;

    abstract class Stub extends Binder implements ITranTrace {
        static final int TRANSACTION_traceBegin = IBinder.FIRST_CALL_TRANSACTION;
        /**
         * Codes are matched by value between the proxy and the stub's switch; the two methods
         * differ only by this offset.
         */
        static final int TRANSACTION_traceEnd = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITranTrace asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // An in-process binder yields the service object itself, so calls bypass parcels.
            if (local instanceof ITranTrace) {
                return (ITranTrace) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_traceBegin:
                    data.enforceInterface(DESCRIPTOR);
                    // Fields are read in the proxy's order, the long tag then the method name,
                    // after enforceInterface has rejected a parcel carrying another descriptor.
                    traceBegin(data.readLong(), data.readString());
                    // Pairs with readException in the proxy and marks a normal return.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_traceEnd:
                    data.enforceInterface(DESCRIPTOR);
                    traceEnd(data.readLong());
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ITranTrace {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void traceBegin(long traceTag, String methodName) throws RemoteException {
                Parcel data = Parcel.obtain();
                // A reply parcel is needed even without a return value, to carry the exception
                // header.
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(traceTag);
                    data.writeString(methodName);
                    mRemote.transact(TRANSACTION_traceBegin, data, reply, 0);
                    // Rethrows here any exception the service reported.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool in finally, even when transact or
                    // readException threw.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void traceEnd(long traceTag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(traceTag);
                    mRemote.transact(TRANSACTION_traceEnd, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
