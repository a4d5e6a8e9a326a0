/*
 * Declares a Binder interface for phone, SIM and radio state. Reads cover data enablement, the
 * IMEI string, NAI strings overall or per slot, radio power state, a TranServiceState, SIM count,
 * operator and state overall or per slot, the subscriber id and an emergency-number check. Writes
 * switch mobile data, radio power and allowed or preferred network types, mostly per subscription
 * id. Stub.asInterface turns an IBinder into this type, the abstract Stub extends Binder for the
 * serving side, and Default gives every method a concrete body.
 */
package com.transsion.hubsdk.telephony;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @hide
 */
public interface ITranTelephony extends IInterface {
    /**
     * Fully qualified interface name kept as a literal; it has to be edited by hand if the
     * interface moves or is renamed.
     */
    public static final String DESCRIPTOR = "com.transsion.hubsdk.telephony.ITranTelephony";

    boolean getDataEnabled() throws

            RemoteException;

    String getImei() throws

            RemoteException;

    String getNai() throws

            RemoteException;

    /**
     * The int here is a slot index, not a subscription id. getNai takes no argument, and
     * getSimStateSlotIndex below follows the same per-slot pattern.
     */
    String getNaiForSlot(int slot) throws

            RemoteException;

    int getRadioPowerState() throws

            RemoteException;

    TranServiceState getServiceState() throws

            RemoteException;

    int getSimCount() throws

            RemoteException;

    String getSimOperator() throws

            RemoteException;

    int getSimState() throws

            RemoteException;

    int getSimStateSlotIndex(int slotId) throws

            RemoteException;

    String getSubscriberId() throws

            RemoteException;

    boolean isPotentialEmergencyNumber(String number) throws

            RemoteException;

    /**
     * This is the only method that takes a calling package. It is passed as a plain String next to
     * the subscription id, so its value is whatever the caller supplies.
     */
    boolean isRadioOnForSubscriber(int subId, String callingPackage) throws

            RemoteException;

    /**
     * Network types travel as a long here and in setPreferredNetworkType, and reason is a
     * caller-chosen int. Only this setter and setRadioForSubscriber return a boolean; the other
     * setters return nothing.
     */
    boolean setAllowedNetworkTypesForReason(int subId, int reason, long allowedNetworkTypes) throws

            RemoteException;

    /**
     * setDataEnabled names no subscription, while setDataEnabledForSubId below takes a
     * subscription id before the same kind of boolean flag.
     */
    void setDataEnabled(boolean enable) throws

            RemoteException;

    void setDataEnabledForSubId(int subId, boolean enable) throws

            RemoteException;

    void setPreferredNetworkType(int subId, long networkType) throws

            RemoteException;

    boolean setRadioForSubscriber(int subId, boolean turnOn) throws

            RemoteException;

    /**
     * Default implementation for ITranTelephony.
     */
    public static class Default implements ITranTelephony {
        public Default() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public TranServiceState getServiceState() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean getDataEnabled() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public String getImei() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public String getSubscriberId() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void setDataEnabled(boolean enable) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public String getNai() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean setAllowedNetworkTypesForReason(int subId, int reason, long allowedNetworkTypes) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean isPotentialEmergencyNumber(String number) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public String getNaiForSlot(int slot) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public String getSimOperator() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int getSimState() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int getSimStateSlotIndex(int slotId) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int getSimCount() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void setPreferredNetworkType(int subId, long networkType) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean setRadioForSubscriber(int subId, boolean turnOn) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean isRadioOnForSubscriber(int subId, String callingPackage) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int getRadioPowerState() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void setDataEnabledForSubId(int subId, boolean enable) throws RemoteException {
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
    public static abstract class Stub extends Binder implements ITranTelephony {
        /**
         * Stub is abstract and adds only Binder plumbing (asInterface, asBinder, onTransact), so a
         * serving subclass must implement all eighteen interface methods.
         */
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        /**
         * Cast an IBinder object into an ITranTelephony interface.
         */
        public static ITranTelephony asInterface(IBinder obj) {
            throw new RuntimeException("Stub!");
        }

        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        /**
         * Overrides Binder.onTransact, which Binder calls for each incoming transaction. code
         * selects the method, data carries the arguments written by the caller, reply receives the
         * result, and flags marks one-way calls.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }
}
