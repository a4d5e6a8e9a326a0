/*
 * Declares a Binder interface, built on Android's IInterface, for four audio calls that each take
 * or return a package name: setting a ringer mode, registering and unregistering an audio-mode
 * listener, and reading the package that holds audio focus. Every method declares RemoteException,
 * so callers must handle a failed cross-process call. The nested Stub and Default classes
 * implement the interface, but each of their constructors and methods throws a RuntimeException,
 * so neither can be built or called here.
 */
package com.transsion.hubsdk.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranAudioManager extends android.os.IInterface {
    static final String DESCRIPTOR = "com.transsion.hubsdk.media.ITranAudioManager";

    public void setRingerModeInternal(java.lang.String callingPackage, int ringerMode) throws android.os.RemoteException;

    /**
     * The listener is a Binder interface type, so it can cross the process boundary. Unregistering
     * takes only the package name, not the listener, so the package name is the key that ties the
     * two calls together.
     */
    public void registerAudioModeChangeListeners(java.lang.String callingPackage, com.transsion.hubsdk.media.ITranAudioModeChangeListener audioModeListener) throws android.os.RemoteException;

    public void unregisterAudioModeChangeListeners(java.lang.String callingPackage) throws android.os.RemoteException;

    public java.lang.String getCurrentAudioFocusPackageName() throws android.os.RemoteException;

    /**
     * Abstract because it leaves the four audio methods to subclasses. A subclass constructor
     * still runs the constructor below, which throws.
     */
    public static abstract class Stub extends Binder implements ITranAudioManager {
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        public static ITranAudioManager asInterface(IBinder obj) {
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

    public static class Default implements ITranAudioManager {
        public Default() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void setRingerModeInternal(String callingPackage, int ringerMode) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void registerAudioModeChangeListeners(String callingPackage, ITranAudioModeChangeListener audioModeListener) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void unregisterAudioModeChangeListeners(String callingPackage) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public String getCurrentAudioFocusPackageName() throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }
}
