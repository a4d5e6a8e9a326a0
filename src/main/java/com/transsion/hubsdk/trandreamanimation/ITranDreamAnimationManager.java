/*
 * Declares a Binder interface for the dream animation service, through which a client can report
 * an animation event, register or unregister an ITranDreamAnimationCallback for a given int event,
 * and ask whether a feature type is enabled. It follows the usual Android AIDL shape. Stub extends
 * Binder and receives calls through onTransact, asInterface turns an IBinder into this interface,
 * and Default is a separate class that implements every method. Every interface method declares
 * RemoteException, so callers must handle failure of the cross-process call.
 */
package com.transsion.hubsdk.trandreamanimation;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranDreamAnimationManager extends IInterface {
    /**
     * Equal to the interface's fully qualified name; in the AIDL pattern this is the token written
     * to and checked on each transaction Parcel.
     */
    public static final String DESCRIPTOR = "com.transsion.hubsdk.trandreamanimation.ITranDreamAnimationManager";

    void onDreamAnimationEvent(int i) throws RemoteException;

    /**
     * The int ties the callback to one event; the Default class names this parameter event.
     */
    void registerCallback(ITranDreamAnimationCallback iTranDreamAnimationCallback, int i) throws RemoteException;

    void unRegisterCallback(ITranDreamAnimationCallback iTranDreamAnimationCallback, int i) throws RemoteException;

    boolean isFeatureEnabled(int type) throws RemoteException;

    abstract class Stub extends Binder implements ITranDreamAnimationManager {
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        public static ITranDreamAnimationManager asInterface(IBinder iBinder) {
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

    class Default implements ITranDreamAnimationManager {

        public Default() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean isFeatureEnabled(int type) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void onDreamAnimationEvent(int event) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void registerCallback(ITranDreamAnimationCallback cb, int event) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void unRegisterCallback(ITranDreamAnimationCallback cb, int event) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
    }
}
