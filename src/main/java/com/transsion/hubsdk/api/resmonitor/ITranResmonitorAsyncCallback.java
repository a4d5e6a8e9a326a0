/*
 * Defines a Binder interface with two one-way callbacks. One carries an event code and a string
 * result as transaction 1, and the other carries an event code and an optional Bundle as
 * transaction 2. A Proxy from asInterface writes the descriptor and arguments into a Parcel and
 * sends it. A Stub subclass in the receiving process checks the descriptor in onTransact, reads
 * the fields back in the written order and calls the matching method. Both Proxy methods share one
 * static default implementation, set once through setDefaultImpl, which is called when the remote
 * side does not handle a transaction.
 */
package com.transsion.hubsdk.api.resmonitor;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface ITranResmonitorAsyncCallback
        extends IInterface
{
    public abstract void onAsyncCallback(int event, String result)
            throws RemoteException;

    public abstract void onBundleAsyncCallback(int event, Bundle bundle)
            throws RemoteException;

    public static abstract class Stub
            extends Binder
            implements ITranResmonitorAsyncCallback
    {
        private static final String DESCRIPTOR = "com.transsion.hubsdk.api.resmonitor.ITranResmonitorAsyncCallback";
        static final int TRANSACTION_onAsyncCallback = 1;
        static final int TRANSACTION_onBundleAsyncCallback = 2;

        public Stub()
        {
            attachInterface(this, "com.transsion.hubsdk.api.resmonitor.ITranResmonitorAsyncCallback");
        }

        /**
         * Binders in the same process that implement this interface are returned directly, so
         * calls skip parceling; any other non-null binder is wrapped in a new Proxy, and null
         * gives null.
         */
        public static ITranResmonitorAsyncCallback asInterface(IBinder binder)
        {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.transsion.hubsdk.api.resmonitor.ITranResmonitorAsyncCallback");
            if ((localInterface != null) && ((localInterface instanceof ITranResmonitorAsyncCallback))) {
                return (ITranResmonitorAsyncCallback)localInterface;
            }
            return new Proxy(binder);
        }

        public static ITranResmonitorAsyncCallback getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }

        /**
         * Accepts one non-null implementation: a call after one was stored throws
         * IllegalStateException, while a null argument returns false and stores nothing.
         */
        public static boolean setDefaultImpl(ITranResmonitorAsyncCallback impl)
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
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);
                // Matches IBinder.INTERFACE_TRANSACTION and replies with the descriptor instead of
                // dispatching to a method.
                case 1598968902:
                    reply.writeString("com.transsion.hubsdk.api.resmonitor.ITranResmonitorAsyncCallback");
                    return true;
                case TRANSACTION_onBundleAsyncCallback:
                    data.enforceInterface("com.transsion.hubsdk.api.resmonitor.ITranResmonitorAsyncCallback");
                    // Reads the event, then a presence flag written by the Proxy: nonzero means a
                    // Bundle follows and is rebuilt through Bundle.CREATOR, and zero means the
                    // callback receives null. For example, a call with a null bundle puts 0 after
                    // the event, so this branch passes null.
                    onBundleAsyncCallback(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    return true;
                case TRANSACTION_onAsyncCallback:
                    data.enforceInterface("com.transsion.hubsdk.api.resmonitor.ITranResmonitorAsyncCallback");
                    onAsyncCallback(data.readInt(), data.readString());
                    return true;
            }
        }

        public static class Proxy
                implements ITranResmonitorAsyncCallback
        {
            /**
             * Static and shared by every Proxy of this interface; both callback methods fall back
             * to it.
             */
            public static ITranResmonitorAsyncCallback sDefaultImpl;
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
                return "com.transsion.hubsdk.api.resmonitor.ITranResmonitorAsyncCallback";
            }

            @Override
            public void onAsyncCallback(int event, String result)
                    throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.transsion.hubsdk.api.resmonitor.ITranResmonitorAsyncCallback");
                    parcel.writeInt(event);
                    parcel.writeString(result);
                    // Flag 1 marks the call one-way, hence the null reply parcel. The default
                    // implementation runs only if transact returns false and a default has been
                    // set.
                    if ((!this.mRemote.transact(1, parcel, null, 1)) && (ITranResmonitorAsyncCallback.Stub.getDefaultImpl() != null)) {
                        ITranResmonitorAsyncCallback.Stub.getDefaultImpl().onAsyncCallback(event, result);
                    }
                    return;
                }
                finally
                {
                    parcel.recycle();
                }
            }

            @Override
            public void onBundleAsyncCallback(int event, Bundle bundle)
                    throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.transsion.hubsdk.api.resmonitor.ITranResmonitorAsyncCallback");
                    parcel.writeInt(event);
                    // The 1 or 0 written here is the marker the Stub reads to decide whether a
                    // Bundle follows, so it must come before the Bundle data.
                    if (bundle != null)
                    {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    }
                    else
                    {
                        parcel.writeInt(0);
                    }
                    if ((!this.mRemote.transact(2, parcel, null, 1)) && (ITranResmonitorAsyncCallback.Stub.getDefaultImpl() != null)) {
                        ITranResmonitorAsyncCallback.Stub.getDefaultImpl().onBundleAsyncCallback(event, bundle);
                    }
                    return;
                }
                finally
                {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    parcel.recycle();
                }
            }
        }
    }

    /**
     * Implements both callbacks as methods that do nothing, and asBinder returns null because
     * there is no binder behind it.
     */
    public static class Default
            implements ITranResmonitorAsyncCallback
    {
        @Override
        public IBinder asBinder()
        {
            return null;
        }

        @Override
        public void onAsyncCallback(int event, String result)
                throws RemoteException
        {
        }

        @Override
        public void onBundleAsyncCallback(int event, Bundle bundle)
                throws RemoteException
        {
        }
    }
}
