/*
 * Binder glue for one key check. The proxy sends a token, the app key, the package name and a
 * certificate SHA-1 string, and gets back an int. The stub unpacks the same four values in the
 * same order, calls verify, and writes the result after the no-exception header. The call is
 * synchronous, so the caller blocks until the service answers.
 */
package com.transsion.hubsdk.verifykey;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the OS key-verification service ("verify_key"): checks an app's key against
 * its package name and signing certificate.
 */
public interface ITranVerifyKeyManager extends IInterface {

    String DESCRIPTOR = "com.transsion.hubsdk.verifykey.ITranVerifyKeyManager";

    int verify(IBinder token, String appKey, String packageName, String certSHA1) throws RemoteException;

    abstract class Stub extends Binder implements ITranVerifyKeyManager {
        /**
         * The only code handled; any other goes to Binder's default handling.
         */
        static final int TRANSACTION_verify = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder; the local object when in-process, else a proxy.
         */
        public static ITranVerifyKeyManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ITranVerifyKeyManager) {
                return (ITranVerifyKeyManager) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_verify) {
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the three strings are read as appKey,
                // packageName and certSHA1, matching the proxy's writes.
                int result = verify(data.readStrongBinder(), data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                // The result follows the header, and the proxy reads the two in that same order.
                reply.writeInt(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ITranVerifyKeyManager {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int verify(IBinder token, String appKey, String packageName, String certSHA1) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The token is written as a strong binder reference and read back on the other
                    // side by readStrongBinder.
                    data.writeStrongBinder(token);
                    data.writeString(appKey);
                    data.writeString(packageName);
                    data.writeString(certSHA1);
                    mRemote.transact(TRANSACTION_verify, data, reply, 0);
                    reply.readException();
                    // Reached only if readException found no remote exception.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
