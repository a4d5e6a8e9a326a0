/*
 * Declares the Binder interface to a resource-monitoring service. Clients register an
 * ITranResMonitorCallback with a listen bitmask and four int settings, and remove it again with
 * unregCallback. They read or write items by integer code with a String payload, either returning
 * the result directly or delivering it to an ITranResmonitorAsyncCallback, and they exchange
 * batched data as Bundle arrays. Stub is the Binder base a server extends, with asInterface for
 * clients that hold a raw IBinder, and Default implements every method. Codes and flag bits come
 * from TranResMonitorConstant.
 */
package com.transsion.hubsdk.resmonitor;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranResMonitorManager  extends IInterface{

    /**
     * Fully qualified name of this interface, kept as the Binder interface descriptor string.
     */
    String DESCRIPTOR = "com.transsion.hubsdk.resmonitor.ITranResMonitorManager";

    public static abstract class Stub extends Binder implements ITranResMonitorManager {
        public Stub() { throw new RuntimeException("Stub!"); }

        /**
         * Converts a raw IBinder into this interface type so callers can invoke the methods below.
         */
        public static ITranResMonitorManager asInterface(IBinder binder) { throw new RuntimeException("Stub!"); }

        @Override
        public IBinder asBinder() { throw new RuntimeException("Stub!"); }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException { throw new RuntimeException("Stub!"); }
    }

    public static class Default implements ITranResMonitorManager {
        public Default() { throw new RuntimeException("Stub!"); }

        @Override
        public IBinder asBinder() { throw new RuntimeException("Stub!"); }

        @Override
        public void regCallback(int flag, ITranResMonitorCallback callback, int adj, int pressure,
                                int iow, int secTemp) throws RemoteException { throw new RuntimeException("Stub!"); }

        @Override
        public void unregCallback(ITranResMonitorCallback callback) throws RemoteException { throw new RuntimeException("Stub!"); }

        @Override
        public String getEvent(int item, String input) throws RemoteException { throw new RuntimeException("Stub!"); }

        @Override
        public void getEventAsync(int item, String input, ITranResmonitorAsyncCallback callback) throws RemoteException { throw new RuntimeException("Stub!"); }

        @Override
        public void setEvent(int item, String input) throws RemoteException { throw new RuntimeException("Stub!"); }

        @Override
        public Bundle[] getEventBundle(Bundle keys, Bundle[] values) throws RemoteException { throw new RuntimeException("Stub!"); }

        @Override
        public void setEventBundle(Bundle keys, Bundle[] values) throws RemoteException { throw new RuntimeException("Stub!"); }

        @Override
        public void getEventBundleAsync(Bundle keys, ITranResmonitorAsyncCallback callback) throws RemoteException { throw new RuntimeException("Stub!"); }
    }

    /**
     * flag is a mask of RM_LISTEN_* bits, for example RM_LISTEN_IOW | RM_LISTEN_THERMAL = 16 | 32
     * = 48; unregCallback takes the same callback object to end the registration.
     */
    void regCallback(int flag, ITranResMonitorCallback callback, int adj, int pressure, int iow, int secTemp) throws RemoteException;
    void unregCallback(ITranResMonitorCallback callback) throws RemoteException;
    /**
     * item takes an EVENT_GET_* code; getEventAsync takes the same arguments but hands the result
     * to its callback, since it returns nothing.
     */
    String getEvent(int item, String input) throws RemoteException;
    void getEventAsync(int item, String input, ITranResmonitorAsyncCallback callback) throws RemoteException;
    /**
     * item takes an EVENT_SET_* code, whose values overlap the EVENT_GET_* codes and are not
     * interchangeable with them.
     */
    void setEvent(int item, String input) throws RemoteException;
    /**
     * Bundle forms of get and set, with keys in one Bundle and values as an array; the async form
     * takes no values array.
     */
    Bundle[] getEventBundle(Bundle keys, Bundle[] values) throws RemoteException;
    void setEventBundle(Bundle keys, Bundle[] values) throws RemoteException;
    void getEventBundleAsync(Bundle keys, ITranResmonitorAsyncCallback callback) throws RemoteException;

}
