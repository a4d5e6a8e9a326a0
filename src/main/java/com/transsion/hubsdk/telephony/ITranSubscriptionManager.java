/*
 * Declares a Binder interface for subscription lookups and the default data subscription. It lists
 * active subscription ids, converts between subscription ids and slot indexes, returns the default
 * data SubscriptionInfo and sets the default data subscription id. Stub.asInterface turns an
 * IBinder into this type, the abstract Stub extends Binder for the serving side, and Default gives
 * every method a concrete body. Each interface method declares RemoteException, which Binder uses
 * to report a failed cross-process call.
 */
package com.transsion.hubsdk.telephony;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.telephony.SubscriptionInfo;

/**
 * @hide
 */
public interface ITranSubscriptionManager extends IInterface {
    /**
     * Fully qualified name of this interface as a constant. It is not derived from the class, so
     * moving or renaming the interface leaves it unchanged unless it is edited by hand.
     */
    public static final String DESCRIPTOR = "com.transsion.hubsdk.telephony.ITranSubscriptionManager";

    int[] getActiveSubscriptionIdList() throws

            RemoteException;

    SubscriptionInfo getDefaultDataSubscriptionInfo() throws

            RemoteException;

    /**
     * The two lookups run in opposite directions and have different shapes. A subscription id
     * yields one slot index, while a slot index yields an int array that may hold zero, one or
     * several ids.
     */
    int getSlotIndex(int subId) throws

            RemoteException;

    int[] getSubId(int slotIndex) throws

            RemoteException;

    void setDefaultDataSubId(int subId) throws

            RemoteException;

    /**
     * Default implementation for ITranSubscriptionManager.
     */
    public static class Default implements ITranSubscriptionManager {
        public Default() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int[] getActiveSubscriptionIdList() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int[] getSubId(int slotIndex) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int getSlotIndex(int subId) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public SubscriptionInfo getDefaultDataSubscriptionInfo() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void setDefaultDataSubId(int subId) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements ITranSubscriptionManager {
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        /**
         * Cast an IBinder object into an ITranSubscriptionManager interface.
         */
        public static ITranSubscriptionManager asInterface(IBinder obj) {
            throw new RuntimeException("Stub!");
        }

        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }
}
