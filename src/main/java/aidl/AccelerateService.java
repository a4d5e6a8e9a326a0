/*
 * Binder plumbing for the four acceleration calls, with one side in each process. On the service
 * side, Stub receives transactions, checks the interface token, and dispatches by code to the
 * abstract methods. On the client side, Proxy writes the token and string arguments, sends the
 * transaction, and reads the reply. asInterface chooses between the two: it returns the Stub
 * itself in the same process and a Proxy elsewhere. Both sides must write and read parcel values
 * in the same order, or the arguments come out shifted.
 */
package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface that GameSpaceApiService exports to other apps, in the form the AIDL tool
 * generates: save the signed-in user, and query or stop the running game acceleration.
 */
public interface AccelerateService extends IInterface {
    String DESCRIPTOR = "aidl.AccelerateService";

    void saveUser(String userId, String token) throws RemoteException;

    boolean isAccelerating() throws RemoteException;

    String getAccelerateInfo() throws RemoteException;

    void stopAccelerate() throws RemoteException;

    abstract class Stub extends Binder implements AccelerateService {
        /**
         * Stub and Proxy both use these codes, so client and service must agree on them. The range
         * check in onTransact relies on them being the consecutive values FIRST_CALL_TRANSACTION
         * to FIRST_CALL_TRANSACTION + 3.
         */
        static final int TRANSACTION_saveUser = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_isAccelerating = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getAccelerateInfo = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_stopAccelerate = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // find it when caller and service share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder from the same process gives the Stub itself, so calls
         * are plain Java calls without parcels. Any other binder is wrapped in a Proxy.
         */
        public static AccelerateService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AccelerateService) {
                return (AccelerateService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The framework's interface query is answered with DESCRIPTOR before any token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside the four known ones go to Binder's default handling.
            if (code < TRANSACTION_saveUser || code > TRANSACTION_stopAccelerate) {
                return super.onTransact(code, data, reply, flags);
            }
            // Parcel.enforceInterface throws a SecurityException when the caller's token is not
            // DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_saveUser:
                    // The two strings are read in the order the Proxy writes them: userId first,
                    // then token.
                    saveUser(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isAccelerating:
                    boolean accelerating = isAccelerating();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 or 0, and the Proxy reads any nonzero value
                    // as true.
                    reply.writeInt(accelerating ? 1 : 0);
                    return true;
                case TRANSACTION_getAccelerateInfo:
                    String info = getAccelerateInfo();
                    reply.writeNoException();
                    reply.writeString(info);
                    return true;
                // The range check above leaves TRANSACTION_stopAccelerate as the only code that
                // can reach here.
                default:
                    stopAccelerate();
                    reply.writeNoException();
                    return true;
            }
        }

        private static class Proxy implements AccelerateService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Writes the token and each argument in order, then sends the call and waits for the
             * reply (flags 0). readException rethrows an exception the service wrote to the reply.
             * On success, the caller owns the returned reply and must recycle it. On failure, the
             * reply is recycled here before the exception is rethrown. data is recycled in both
             * cases.
             */
            private Parcel call(int code, String... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (String arg : args) {
                        data.writeString(arg);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RuntimeException | RemoteException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void saveUser(String userId, String token) throws RemoteException {
                // The reply has no payload, so it is recycled at once.
                call(TRANSACTION_saveUser, userId, token).recycle();
            }

            @Override
            public boolean isAccelerating() throws RemoteException {
                Parcel reply = call(TRANSACTION_isAccelerating);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public String getAccelerateInfo() throws RemoteException {
                Parcel reply = call(TRANSACTION_getAccelerateInfo);
                String result = reply.readString();
                reply.recycle();
                return result;
            }

            @Override
            public void stopAccelerate() throws RemoteException {
                call(TRANSACTION_stopAccelerate).recycle();
            }
        }
    }
}
