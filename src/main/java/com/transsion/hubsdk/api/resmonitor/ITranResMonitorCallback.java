/*
 * Defines a Binder interface with one one-way call, onEvent(int, String), plus the code that
 * carries it across processes. A caller holding a remote IBinder gets a Proxy from asInterface.
 * The Proxy writes the descriptor, event and info into a Parcel and sends transaction 1. The
 * receiving process subclasses Stub, whose onTransact checks the descriptor, reads the same fields
 * in the same order and invokes onEvent. A process-wide default implementation, set once, receives
 * the call when the remote side does not handle the transaction. Default is an implementation that
 * does nothing.
 */
package com.transsion.hubsdk.api.resmonitor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface ITranResMonitorCallback
        extends IInterface
{
    public abstract void onEvent(int event, String info)
            throws RemoteException;

    public static abstract class Stub
            extends Binder
            implements ITranResMonitorCallback
    {
        private static final String DESCRIPTOR = "com.transsion.hubsdk.api.resmonitor.ITranResMonitorCallback";
        static final int TRANSACTION_onEvent = 1;

        public Stub()
        {
            attachInterface(this, "com.transsion.hubsdk.api.resmonitor.ITranResMonitorCallback");
        }

        /**
         * Returns the local object itself when the binder lives in this process and implements
         * this interface, so in-process calls skip parceling; otherwise it wraps the binder in a
         * new Proxy, and a null binder yields null.
         */
        public static ITranResMonitorCallback asInterface(IBinder binder)
        {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.transsion.hubsdk.api.resmonitor.ITranResMonitorCallback");
            if ((localInterface != null) && ((localInterface instanceof ITranResMonitorCallback))) {
                return (ITranResMonitorCallback)localInterface;
            }
            return new Proxy(binder);
        }

        public static ITranResMonitorCallback getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null value is stored: a second call after one succeeded throws
         * IllegalStateException, and passing null returns false and leaves the default unset.
         */
        public static boolean setDefaultImpl(ITranResMonitorCallback impl)
        {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null)
            {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            switch (code)
            {
                default:
                    return super.onTransact(code, data, reply, flags);
                // Matches IBinder.INTERFACE_TRANSACTION and answers a descriptor query without
                // calling any method.
                case 1598968902:
                    reply.writeString("com.transsion.hubsdk.api.resmonitor.ITranResMonitorCallback");
                    return true;
                case TRANSACTION_onEvent:
                    data.enforceInterface("com.transsion.hubsdk.api.resmonitor.ITranResMonitorCallback");
                    // Reads the int before the string because Proxy.onEvent writes them in that
                    // order; changing the order on only one side would mis-decode the call.
                    onEvent(data.readInt(), data.readString());
                    return true;
            }
        }

        public static class Proxy
                implements ITranResMonitorCallback
        {
            public static ITranResMonitorCallback sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote)
            {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return this.mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return "com.transsion.hubsdk.api.resmonitor.ITranResMonitorCallback";
            }

            @Override
            public void onEvent(int event, String info)
                    throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.transsion.hubsdk.api.resmonitor.ITranResMonitorCallback");
                    parcel.writeInt(event);
                    parcel.writeString(info);
                    // Flag 1 is FLAG_ONEWAY, so no reply parcel is passed and the call returns
                    // without waiting. The call goes to the default implementation only when
                    // transact reports the code was not handled and a default has been set.
                    if ((!this.mRemote.transact(1, parcel, null, 1)) && (ITranResMonitorCallback.Stub.getDefaultImpl() != null)) {
                        ITranResMonitorCallback.Stub.getDefaultImpl().onEvent(event, info);
                    }
                    return;
                }
                finally
                {
                    parcel.recycle();
                }
            }
        }
    }

    public static class Default
            implements ITranResMonitorCallback
    {
        @Override
        public IBinder asBinder()
        {
            return null;
        }

        @Override
        public void onEvent(int event, String info)
                throws RemoteException
        {
        }
    }
}
