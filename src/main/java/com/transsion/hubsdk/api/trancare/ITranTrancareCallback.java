/*
 * Defines a Binder callback with a single notification that carries no arguments. On the receiving
 * side, Stub.onTransact checks the interface token and then calls onTidChange. On the calling
 * side, Proxy sends a one-way transaction that holds only that token. A process-wide default
 * implementation, settable once, is called instead when transact returns false.
 */
package com.transsion.hubsdk.api.trancare;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranTrancareCallback extends IInterface {
    void onTidChange() throws RemoteException;

    abstract class Stub extends Binder implements ITranTrancareCallback {
        private static final String DESCRIPTOR = "com.transsion.hubsdk.api.trancare.ITranTrancareCallback";
        /**
         * Transaction code for onTidChange. Proxy and onTransact use the literal 1, so they must
         * match it.
         */
        static final int TRANSACTION_onTidChange = 1;

        public static ITranTrancareCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A local object of this type is returned as is; any other binder is wrapped in a
            // Proxy.
            return (localInterface == null || !(localInterface instanceof ITranTrancareCallback)) ? new Proxy(binder) : (ITranTrancareCallback) localInterface;
        }

        public static class Proxy implements ITranTrancareCallback {
            private IBinder mRemote;
            public static ITranTrancareCallback sDefaultImpl;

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

            @Override // com.transsion.hubsdk.api.trancare.ITranTrancareCallback
            public void onTidChange() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The parcel holds only the descriptor token, and flag 1 marks the call
                    // one-way, so no reply is read. The default implementation is used only when
                    // transact returns false.
                    if (!this.mRemote.transact(1, parcel, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onTidChange();
                    }
                } finally {
                    parcel.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static boolean setDefaultImpl(ITranTrancareCallback impl) {
            // The first non-null implementation wins and a later call throws
            // IllegalStateException. A null argument returns false without changing anything.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        public static ITranTrancareCallback getDefaultImpl() {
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
                // enforceInterface checks the token before dispatch, so a parcel written for
                // another interface fails here instead of reaching onTidChange.
                data.enforceInterface(descriptor);
                onTidChange();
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
     * Public no-op implementation; asBinder returns null and onTidChange does nothing.
     */
    public class Default implements ITranTrancareCallback {
        @Override // android.os.IInterface, com.transsion.hubsdk.api.trancare.ITranTrancareCallback
        public IBinder asBinder() {
            return null;
        }

        @Override // com.transsion.hubsdk.api.trancare.ITranTrancareCallback
        public void onTidChange() throws RemoteException {
        }

        public Default() {
        }
    }

}
