/*
 * Declares a binder interface for network-interface queries and forwarding control, laid out in
 * the Android AIDL shape. The interface extends IInterface, a nested Default class implements
 * every method, and an abstract Stub extends Binder for the serving side, with asInterface for
 * callers. Every constructor and method body shown throws RuntimeException, so nothing here
 * returns a value or runs a transaction. What callers can rely on is the declared signatures, the
 * DESCRIPTOR constant and the nested types.
 */
package com.transsion.hubsdk.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.transsion.hubsdk.api.net.TranInterfaceConfiguration;

public interface ITranNetworkManagementService extends IInterface {

    /**
     * Interface token for this binder. As a String constant in an interface it is implicitly
     * public static final and is inlined into callers at compile time, so both ends of a
     * transaction must agree on the same value.
     */
    String DESCRIPTOR = "com.transsion.hubsdk.os.ITranNetworkManagementService";

    public TranInterfaceConfiguration getInterfaceConfig(String iface) throws RemoteException;

    public String[] listInterfaces() throws RemoteException;
    public String[] listTetheredInterfaces() throws RemoteException;
    public boolean isActive(String iface) throws RemoteException;
    public boolean isTetheringStarted() throws RemoteException;
    public boolean isBandwidthControlEnabled() throws RemoteException;

    /**
     * Takes a source interface name and then a destination interface name. stopInterfaceForwarding
     * takes the same pair in the same order.
     */
    public void startInterfaceForwarding(String fromIface, String toIface) throws RemoteException;


    public void stopInterfaceForwarding(String fromIface, String toIface) throws RemoteException;

    class Default implements ITranNetworkManagementService {
        public Default() {
            throw new RuntimeException("Stub!");
        }

        public TranInterfaceConfiguration getInterfaceConfig(String iface) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        public String[] listInterfaces() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        public String[] listTetheredInterfaces() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean isActive(String iface) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean isTetheringStarted() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean isBandwidthControlEnabled() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void startInterfaceForwarding(String fromIface, String toIface) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void stopInterfaceForwarding(String fromIface, String toIface) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * A service extends this Binder subclass and implements the interface methods. onTransact is
     * the binder entry point, called with a transaction code and request and reply Parcels.
     */
    abstract class Stub extends Binder implements ITranNetworkManagementService {
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        public static ITranNetworkManagementService asInterface(IBinder obj) {
            throw new RuntimeException("Stub!");
        }

        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }
}
