/*
 * Binder glue for a one-method callback. Stub receives the transaction and calls
 * onAudioModeChange, and Proxy packs the mode and package name and sends them. The call is
 * one-way, so the sender neither waits nor sees an exception thrown on the receiving side. Both
 * sides must agree on the descriptor, the transaction code and the int-then-string order.
 */
package com.transsion.hubsdk.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback through which the OS core's audio service reports an audio mode change (mode, package).
 */
public interface ITranAudioModeChangeListener extends IInterface {

    /**
     * Written as the interface token by the proxy and checked by enforceInterface in the stub.
     */
    String DESCRIPTOR = "com.transsion.hubsdk.media.ITranAudioModeChangeListener";

    void onAudioModeChange(int mode, String packageName) throws RemoteException;

    abstract class Stub extends Binder implements ITranAudioModeChangeListener {
        static final int TRANSACTION_onAudioModeChange = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITranAudioModeChangeListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // A same-process caller gets the Stub itself and skips parceling.
            if (local instanceof ITranAudioModeChangeListener) {
                return (ITranAudioModeChangeListener) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onAudioModeChange) {
                data.enforceInterface(DESCRIPTOR);
                // Reads in the proxy's order, the int mode then the package string. No reply is
                // written because the call is one-way.
                onAudioModeChange(data.readInt(), data.readString());
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ITranAudioModeChangeListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onAudioModeChange(int mode, String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(mode);
                    data.writeString(packageName);
                    // A null reply pairs with FLAG_ONEWAY, so transact returns without waiting for
                    // the receiver to run.
                    mRemote.transact(TRANSACTION_onAudioModeChange, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
