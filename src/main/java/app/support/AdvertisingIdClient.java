/*
 * Fetches the Google Play advertising ID by binding to the Play services identifier service,
 * waiting on a one-slot queue for the binder, and making raw Binder calls through a small proxy.
 * The caller must be off the main thread. The service is unbound before returning, whether the
 * call succeeds or not. Failures, checked ones included, reach the caller unwrapped through a
 * generic rethrow.
 */
package app.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public abstract class AdvertisingIdClient {

    /**
     * Holds the advertising ID.
     */
    public static final class AdInfo {
        public final String id;
        public AdInfo(String id, boolean isLat) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Connects to Google Play services and returns an instance of
     * {@link AdvertisingIdClient.AdInfo}.
     *
     */
    public static AdInfo getAdInfo(Context context) {
        // Binding waits up to ten seconds for a callback delivered on the main looper, so calling
        // here would block the thread that must deliver it.
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new IllegalStateException("Cannot be called from the main thread");
        try {
            // Serves only as a presence check: when the Play Store package is missing this throws
            // NameNotFoundException, which propagates to the caller unchanged.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            BinderQueueConnection connection = new BinderQueueConnection();
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            // When bindService returns false, nothing is unbound and control falls through to the
            // IOException below.
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    // Returns null when no binder arrives within the timeout, which also ends at
                    // the IOException.
                    IBinder binder = connection.takeBinder();
                    if (binder != null) {
                        AdvertisingIdProxy proxy = new AdvertisingIdProxy(binder);
                        // Both calls run on the same binder before unbinding; the limit-tracking
                        // result is handed to AdInfo but not stored.
                        return new AdInfo(proxy.getAdvertisingId(), proxy.isLimitAdTrackingEnabled(true));
                    }
                } catch (Exception exception) {
                    throw exception;
                } finally {
                    // Runs on success and on failure, so the connection is released before the
                    // result or exception leaves.
                    context.unbindService(connection);
                }
            }
            throw new IOException("Google Play connection failed");
        } catch (Throwable throwable) {
            // Passes the original throwable on as it is, checked exceptions included, rather than
            // wrapping it.
            throw rethrow(throwable);
        }
    }

    public static final class AdvertisingIdProxy implements IInterface {
        public IBinder remote;

        public AdvertisingIdProxy(IBinder binder) {
            remote = binder;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        /** Standard IAdvertisingIdService method */
        public String getAdvertisingId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The service checks this interface token before acting on the transaction.
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Transaction code 1 selects the ID call; readException rethrows any remote error
                // before the string is read.
                remote.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        /** Standard IAdvertisingIdService method */
        public boolean isLimitAdTrackingEnabled(boolean isTrack) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Sends the flag as an int, 1 for true and 0 for false, ahead of transaction code
                // 2.
                data.writeInt(isTrack ? 1 : 0);
                remote.transact(2, data, reply, 0);
                reply.readException();
                // Any non-zero reply int is read as true.
                return 0 != reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }

    public static final class BinderQueueConnection implements ServiceConnection {
        public boolean bound = false;
        /**
         * Capacity one: only the first binder delivered is kept for takeBinder.
         */
        public final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue(1);

        public IBinder takeBinder() throws InterruptedException {
            // Each connection can be taken from once; a second call throws.
            if (bound) throw new IllegalStateException();
            bound = true;
            // Waits up to 10 seconds and yields null on timeout instead of blocking indefinitely.
            return (IBinder) binderQueue.poll(10L, TimeUnit.SECONDS);
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            try {
                // An interrupt during put is swallowed, so the waiting caller then sees only the
                // timeout.
                binderQueue.put(binder);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) { }
    }

    /**
     * Type erasure lets T stand for an unchecked type at the call site, so a checked Throwable
     * passes through without a throws clause; the RuntimeException return type lets callers write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
