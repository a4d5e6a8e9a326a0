/*
 * Binder interface that delivers an event string and a message string, in that order, to a
 * callback that may live in another process. Stub is the receiving side: it unpacks incoming
 * transactions and calls onAppmCallback on itself. Proxy is the sending side: it packs the two
 * strings and calls transact on the remote binder. asInterface joins the two, returning the local
 * object when the binder belongs to this process and a Proxy otherwise. A process-wide default
 * implementation can be installed once, and Proxy uses it when a transaction is not handled.
 */
package com.transsion.hubsdk.api.appm;

import android.os.IInterface;
import android.os.RemoteException;

public interface ITranAppmCallbackWrapper extends IInterface
{
    /** Default implementation for ITranAppmCallbackWrapper. */
    public static class Default implements ITranAppmCallbackWrapper
    {
        /**
         * Does nothing, so a callback that reaches this default is silently dropped.
         */
        @Override public void onAppmCallback(String event, String msg) throws RemoteException
        {
        }
        @Override
        public android.os.IBinder asBinder() {
            // Returns null because this default is not backed by any binder.
            return null;
        }
    }
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements ITranAppmCallbackWrapper
    {
        private static final String DESCRIPTOR = "com.transsion.hubsdk.api.appm.ITranAppmCallbackWrapper";
        /** Construct the stub at attach it to the interface. */
        public Stub()
        {
            // Registering the descriptor here lets queryLocalInterface find this object, so
            // callers in the same process get it directly instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Cast an IBinder object into an ITranAppmCallbackWrapper interface,
         * generating a proxy if needed.
         */
        public static ITranAppmCallbackWrapper asInterface(android.os.IBinder obj)
        {
            if ((obj==null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof ITranAppmCallbackWrapper))) {
                return ((ITranAppmCallbackWrapper)iin);
            }
            return new ITranAppmCallbackWrapper.Stub.Proxy(obj);
        }
        @Override public android.os.IBinder asBinder()
        {
            return this;
        }
        @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
        {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code)
            {
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onAppmCallback:
                {
                    // Rejects a parcel whose token does not match DESCRIPTOR; after that, the
                    // strings must be read in the order Proxy wrote them, event before msg.
                    data.enforceInterface(descriptor);
                    java.lang.String event;
                    event = data.readString();
                    java.lang.String msg;
                    msg = data.readString();
                    this.onAppmCallback(event, msg);
                    // Writing the no-exception marker lets the readException call in Proxy return
                    // normally.
                    reply.writeNoException();
                    return true;
                }
                default:
                {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        public static class Proxy implements ITranAppmCallbackWrapper
        {
            private android.os.IBinder mRemote;
            public Proxy(android.os.IBinder remote)
            {
                mRemote = remote;
            }
            @Override public android.os.IBinder asBinder()
            {
                return mRemote;
            }
            public java.lang.String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }
            @Override public void onAppmCallback(String event, String msg) throws RemoteException
            {
            android.os.Parcel _data = android.os.Parcel.obtain();
            android.os.Parcel _reply = android.os.Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeString(event);
                _data.writeString(msg);
                // Flags 0 makes this a blocking two-way call; a false result means the transaction
                // was not handled, which triggers the fallback to the default implementation.
                boolean _status = mRemote.transact(Stub.TRANSACTION_onAppmCallback, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().onAppmCallback(event, msg);
                    return;
                }
                    // Rethrows any exception that the receiving side reported in the reply.
                    _reply.readException();
            }
            finally {
                // Both parcels are returned to the pool on every path, including the early return
                // and thrown exceptions.
                _reply.recycle();
                _data.recycle();
            }
            }
            public static ITranAppmCallbackWrapper sDefaultImpl;
        }
        static final int TRANSACTION_onAppmCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * Allows only one installation per process: once a default is set, any further call
         * throws, and passing null returns false without setting anything.
         */
        public static boolean setDefaultImpl(ITranAppmCallbackWrapper impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
        public static ITranAppmCallbackWrapper getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }
    public void onAppmCallback(String event, String msg) throws RemoteException;
}
