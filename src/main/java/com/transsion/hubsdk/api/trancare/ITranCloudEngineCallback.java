/*
 * Defines a one-method Binder callback that carries a name, a boolean flag and a data string
 * between processes. When the binder lives in this process, asInterface returns the local Stub;
 * otherwise it wraps the binder in Proxy. Proxy.onUpdate writes the arguments into a one-way
 * transaction, and Stub.onTransact reads them back in the same order before calling the
 * implementation. A process-wide default implementation, which can be set once, is tried when the
 * transaction reports failure.
 */
package com.transsion.hubsdk.api.trancare;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranCloudEngineCallback extends IInterface {
    void onUpdate(String name, boolean flag, String data) throws RemoteException;

    abstract class Stub extends Binder implements ITranCloudEngineCallback {
        private static final String DESCRIPTOR = "com.transsion.hubsdk.api.trancare.ITranCloudEngineCallback";
        /**
         * This is the transaction code for onUpdate. Proxy and onTransact use the literal 1, so
         * all three must stay in step.
         */
        static final int TRANSACTION_onUpdate = 1;

        public static ITranCloudEngineCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // If there is no local interface, or it is of another type, a Proxy is returned, so a
            // non-null binder always yields an object implementing this interface.
            return (localInterface == null || !(localInterface instanceof ITranCloudEngineCallback)) ? new Proxy(binder) : (ITranCloudEngineCallback) localInterface;
        }

        public static class Proxy implements ITranCloudEngineCallback {
            private IBinder mRemote;
            public static ITranCloudEngineCallback sDefaultImpl;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override // com.transsion.hubsdk.api.trancare.ITranCloudEngineCallback
            public void onUpdate(String name, boolean flag, String data) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    // The token lets the receiver's enforceInterface reject parcels meant for
                    // another interface. The boolean is sent as an int: 1 for true, 0 for false.
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcel.writeString(name);
                    parcel.writeInt(flag ? 1 : 0);
                    parcel.writeString(data);
                    // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the caller
                    // does not wait for the result. The default implementation runs only when
                    // transact returns false and a default has been set.
                    if (!this.mRemote.transact(1, parcel, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onUpdate(name, flag, data);
                    }
                } finally {
                    parcel.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static boolean setDefaultImpl(ITranCloudEngineCallback impl) {
            // Accepts one non-null implementation per process. A second call after a success
            // throws, while passing null returns false and leaves the slot empty.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        public static ITranCloudEngineCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            if (code == 1) {
                data.enforceInterface(descriptor);
                // Reads in write order: string, int, string. Any nonzero int counts as true, so a
                // sent 1 becomes flag true.
                onUpdate(data.readString(), data.readInt() != 0, data.readString());
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString(descriptor);
                return true;
            }
        }
    }


    /**
     * A no-op implementation whose asBinder returns null.
     */
    class Default implements ITranCloudEngineCallback {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.transsion.hubsdk.api.trancare.ITranCloudEngineCallback
        public void onUpdate(String name, boolean flag, String data) throws RemoteException {
        }
    }
}
