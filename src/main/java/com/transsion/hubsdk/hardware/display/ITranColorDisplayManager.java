/*
 * Declares a Binder interface for night display: whether it is activated and its colour
 * temperature, each read or set through calls that may fail with RemoteException. Default and Stub
 * are the two nested implementations. Their constructors and each of their methods, asInterface
 * and onTransact included, throw RuntimeException. So neither can be created or used to turn an
 * IBinder into this interface.
 */
package com.transsion.hubsdk.hardware.display;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranColorDisplayManager extends IInterface {
    /**
     * Equals this interface's fully qualified name.
     */
    public static final String DESCRIPTOR = "com.transsion.hubsdk.hardware.display.ITranColorDisplayManager";

    /**
     * Its constructor throws RuntimeException, so no Default instance exists to answer any of the
     * four calls.
     */
    public static class Default implements ITranColorDisplayManager {
        public Default() {
            throw new RuntimeException("Stub!");
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        @Override // com.transsion.hubsdk.hardware.display.ITranColorDisplayManager
        public boolean isNightDisplayActivated() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override // com.transsion.hubsdk.hardware.display.ITranColorDisplayManager
        public boolean setNightDisplayActivated(boolean activated) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override // com.transsion.hubsdk.hardware.display.ITranColorDisplayManager
        public int getNightDisplayColorTemperature() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override // com.transsion.hubsdk.hardware.display.ITranColorDisplayManager
        public boolean setNightDisplayColorTemperature(int temperature) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }

    boolean isNightDisplayActivated() throws RemoteException;

    /**
     * Returns a boolean as well as taking one, so callers get a result back from the set call.
     */
    boolean setNightDisplayActivated(boolean on) throws RemoteException;

    int getNightDisplayColorTemperature() throws RemoteException;

    boolean setNightDisplayColorTemperature(int temperature) throws RemoteException;

    /**
     * Because the constructor throws RuntimeException and every subclass constructor runs it,
     * building any subclass of this abstract Binder fails.
     */
    public static abstract class Stub extends Binder implements ITranColorDisplayManager {
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        /**
         * Throws RuntimeException for every argument, null included, instead of returning an
         * interface.
         */
        public static ITranColorDisplayManager asInterface(IBinder obj) {
            throw new RuntimeException("Stub!");
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }
}
