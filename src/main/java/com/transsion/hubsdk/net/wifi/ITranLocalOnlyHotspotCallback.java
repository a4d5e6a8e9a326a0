/*
 * Declares a Binder callback interface with three events for a local-only hotspot: started with a
 * TranSoftApConfiguration, stopped, and failed with an int reason.
 * ITranWifiManager.startLocalOnlyHotspot takes this callback and returns void, so the hotspot's
 * outcome reaches the caller through these methods. Each method declares RemoteException, and Stub
 * and Default throw RuntimeException from every constructor and method.
 */
package com.transsion.hubsdk.net.wifi;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranLocalOnlyHotspotCallback extends android.os.IInterface {
    static final String DESCRIPTOR = "com.transsion.hubsdk.net.wifi.ITranLocalOnlyHotspotCallback";

    /**
     * Only this event carries a configuration, so a receiver that needs the hotspot's settings
     * must keep them from here.
     */
    public void onStarted(TranSoftApConfiguration config) throws android.os.RemoteException;

    public void onStopped() throws android.os.RemoteException;

    /**
     * The reason is a bare int whose codes are not listed here, so handlers should not assume a
     * fixed set of values.
     */
    public void onFailed(int reason) throws android.os.RemoteException;

    public static abstract class Stub extends Binder implements ITranLocalOnlyHotspotCallback {
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        public static ITranLocalOnlyHotspotCallback asInterface(IBinder obj) {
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

    public static class Default implements ITranLocalOnlyHotspotCallback {
        public Default() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void onStarted(TranSoftApConfiguration config) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void onStopped() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void onFailed(int reason) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }
}
