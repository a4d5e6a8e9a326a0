/*
 * Binder interface that delivers a single onUpdate(String, boolean, String) callback across
 * processes. Stub is the receiving side and unpacks transaction 1 into a call to onUpdate, while
 * Proxy is the sending side and packs the same three values into a one-way transaction.
 * asInterface picks between them, returning the local object when the binder lives in this process
 * and a Proxy otherwise.
 */
package com.transsion.log.cloudengine;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICloudEngineCallback extends IInterface {
    void onUpdate(String str, boolean z, String str2);

    abstract class Stub extends Binder implements ICloudEngineCallback {
        /**
         * Must match on both sides: the Proxy writes it as the interface token and onTransact
         * enforces it.
         */
        private static final String DESCRIPTOR = "com.transsion.log.cloudengine.ICloudEngineCallback";
        static final int TRANSACTION_onUpdate = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICloudEngineCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A binder from another process has no local interface, so calls go through a Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ICloudEngineCallback)) {
                return new Proxy(iBinder);
            }
            return (ICloudEngineCallback) queryLocalInterface;
        }

        public static ICloudEngineCallback getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * Succeeds at most once per process: any call after a default is set throws, and a null
         * impl is refused with false.
         */
        public static boolean setDefaultImpl(ICloudEngineCallback impl) {
            if (Proxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Transaction 1 is onUpdate. The other code handled here answers with the descriptor,
            // and any other code goes to Binder.
            if (i != 1) {
                if (i != 1598968902) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            parcel.enforceInterface(DESCRIPTOR);
            // The read order mirrors the Proxy's writes: a string, an int flag where nonzero means
            // true, then a string.
            onUpdate(parcel.readString(), parcel.readInt() != 0, parcel.readString());
            return true;
        }

        public static class Proxy implements ICloudEngineCallback {

            public IBinder remote;
            public static ICloudEngineCallback defaultImpl;

            public Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onUpdate(String str, boolean z, String str2) {
                // one-way call: the stub writes no reply
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(z ? 1 : 0);
                    data.writeString(str2);
                    // When transact returns false and a default implementation was set, the call
                    // goes to that implementation instead.
                    if (!remote.transact(TRANSACTION_onUpdate, data, null, IBinder.FLAG_ONEWAY) && defaultImpl != null) {
                        defaultImpl.onUpdate(str, z, str2);
                    }
                } catch (RemoteException e) {
                    // the remote side is gone; the update is dropped
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
