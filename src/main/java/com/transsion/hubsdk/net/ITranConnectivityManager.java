/*
 * Declares a Binder interface over IInterface for connectivity calls: starting and stopping
 * tethering by type, switching USB tethering and airplane mode, requesting a route to a host, and
 * querying tethering support, tetherable Wi-Fi patterns and network-type support. startTethering
 * takes an ITranOnStartTetheringCallback. Every method declares RemoteException. The nested Stub
 * and Default classes throw RuntimeException from every constructor and method.
 */
package com.transsion.hubsdk.net;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranConnectivityManager extends android.os.IInterface {
    static final String DESCRIPTOR = "com.transsion.hubsdk.net.ITranConnectivityManager";

    /**
     * Returns void, so any result the caller needs must come through the callback, which is a
     * Binder interface type able to cross processes. stopTethering takes the same int type to name
     * the tethering to end.
     */
    public void startTethering(int type, boolean showProvisioningUi, com.transsion.hubsdk.net.ITranOnStartTetheringCallback callback) throws android.os.RemoteException;

    public void stopTethering(int type) throws android.os.RemoteException;

    public void setUsbTethering(boolean enable) throws android.os.RemoteException;

    public boolean requestRouteToHost(int networkType, int hostAddress) throws android.os.RemoteException;

    public boolean isTetheringSupported() throws android.os.RemoteException;

    public void setAirplaneMode(boolean enable) throws android.os.RemoteException;

    public String[] getTetherableWifiRegexs() throws android.os.RemoteException;

    /**
     * Declared without the public modifier that the other methods spell out. Interface members are
     * public anyway, so its access is the same.
     */
    boolean isNetworkSupported(int networkType) throws android.os.RemoteException;

    public static abstract class Stub extends Binder implements ITranConnectivityManager {
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        public static ITranConnectivityManager asInterface(IBinder obj) {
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

    /**
     * Each override throws RuntimeException, including the boolean queries and the String[]
     * getter. It therefore gives no default false or empty result, and a caller cannot use it as a
     * fallback.
     */
    public static class Default implements ITranConnectivityManager {
        public Default() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void startTethering(int type, boolean showProvisioningUi, ITranOnStartTetheringCallback callback) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void stopTethering(int type) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void setUsbTethering(boolean enable) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean requestRouteToHost(int networkType, int hostAddress) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean isTetheringSupported() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void setAirplaneMode(boolean enable) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public String[] getTetherableWifiRegexs() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean isNetworkSupported(int networkType) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }
}
