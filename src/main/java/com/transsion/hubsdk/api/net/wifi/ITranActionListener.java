/*
 * Binder interface for reporting a single action's outcome as onSuccess or onFailure with an int
 * reason. Stub is the receiving side: a local object extends it and onTransact unpacks each
 * incoming transaction code into the matching method. Proxy is the sending side: it writes the
 * interface token and arguments to a Parcel and transacts them to the remote binder. If that
 * transact returns false and a default implementation was installed with setDefaultImpl, Proxy
 * calls it instead. Default is a do-nothing implementation whose asBinder returns null.
 */
package com.transsion.hubsdk.api.net.wifi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranActionListener extends IInterface {

    abstract class Stub extends Binder implements ITranActionListener {
        private static final String DESCRIPTOR = "com.transsion.hubsdk.api.net.wifi.ITranActionListener";
        static final int TRANSACTION_onSuccess = 1;
        static final int TRANSACTION_onFailure = 2;

        public Stub() {
            this.attachInterface(this, "com.transsion.hubsdk.api.net.wifi.ITranActionListener");
        }

        /**
         * Returns the local object itself when the binder lives in this process and implements the
         * interface, so calls skip parceling; otherwise it wraps the binder in a Proxy. A null
         * binder gives null.
         */
        public static ITranActionListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.transsion.hubsdk.api.net.wifi.ITranActionListener");
                return (iin != null && iin instanceof ITranActionListener) ? (ITranActionListener) iin : new Proxy(obj);
            }
        }

        public static ITranActionListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The default can be set only once: a second call with one already set throws
         * IllegalStateException, and a null impl is refused by returning false without storing it.
         */
        public static boolean setDefaultImpl(ITranActionListener impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Codes 1 and 2 run onSuccess and onFailure after enforceInterface checks the token the
         * Proxy wrote; INTERFACE_TRANSACTION answers with the descriptor, and unknown codes go to
         * Binder's own handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    this.onSuccess();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFailure:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the int written by Proxy.onFailure, so the argument order here must
                    // match the write order there.
                    int _arg0 = data.readInt();
                    this.onFailure(_arg0);
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Sends calls to mRemote; sDefaultImpl is shared by all proxies and stays null until
         * Stub.setDefaultImpl stores one.
         */
        public static class Proxy implements ITranActionListener {
            private IBinder mRemote;
            public static ITranActionListener sDefaultImpl;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.transsion.hubsdk.api.net.wifi.ITranActionListener";
            }

            public void onSuccess() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.transsion.hubsdk.api.net.wifi.ITranActionListener");
                    // Flags 0 makes the call wait for the reply; a false status means the remote
                    // did not handle the code, which is the only case that falls back to the
                    // default implementation.
                    boolean _status = this.mRemote.transact(TRANSACTION_onSuccess, _data, _reply, 0);
                    if (!_status && ITranActionListener.Stub.getDefaultImpl() != null) {
                        ITranActionListener.Stub.getDefaultImpl().onSuccess();
                        return;
                    }
                    // Rethrows on this side any exception that the remote wrote into the reply.
                    _reply.readException();
                } finally {
                    // Runs on every path, including the early return after the fallback, so both
                    // obtained Parcels are always recycled.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onFailure(int reason) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.transsion.hubsdk.api.net.wifi.ITranActionListener");
                    _data.writeInt(reason);
                    boolean _status = this.mRemote.transact(TRANSACTION_onFailure, _data, _reply, 0);
                    if (!_status && ITranActionListener.Stub.getDefaultImpl() != null) {
                        ITranActionListener.Stub.getDefaultImpl().onFailure(reason);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }

    void onSuccess() throws RemoteException;

    void onFailure(int reason) throws RemoteException;

    /**
     * Every method is a no-op and asBinder returns null, so this can serve where a listener is
     * required but no outcome needs handling.
     */
    class Default implements ITranActionListener {

        public void onSuccess() throws RemoteException {
        }

        public void onFailure(int reason) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
