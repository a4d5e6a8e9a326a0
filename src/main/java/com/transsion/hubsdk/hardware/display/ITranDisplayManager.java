/*
 * Declares a Binder interface for dual-display control, with every call able to fail with
 * RemoteException. It registers package and class pairs for dual display and asks whether a pair
 * should show there. It opens and closes dual display and sets brightness, directly or
 * temporarily, on a display chosen by id. It also registers a callback with an event mask and
 * reads the secondary display id, a forced display mode and a source connect flag. The nested
 * Default and Stub throw RuntimeException from their constructors and each of their methods.
 */
package com.transsion.hubsdk.hardware.display;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranDisplayManager extends IInterface {
    /**
     * Equals this interface's fully qualified name.
     */
    public static final String DESCRIPTOR = "com.transsion.hubsdk.hardware.display.ITranDisplayManager";

    /**
     * Its constructor throws RuntimeException, so none of the dual-display calls below can be
     * reached through a Default instance.
     */
    public static class Default implements ITranDisplayManager {
        public Default() {
            throw new RuntimeException("Stub!");
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        @Override // com.transsion.hubsdk.hardware.display.ITranDisplayManager
        public void addShowInDualDisplay(String packageName, String clsName) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override // com.transsion.hubsdk.hardware.display.ITranDisplayManager
        public boolean shouldShowInDualDisplay(String packageName, String clsName) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override // com.transsion.hubsdk.hardware.display.ITranDisplayManager
        public int getSourceConnectFlag() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override // com.transsion.hubsdk.hardware.display.ITranDisplayManager
        public void openDualDisplay() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override // com.transsion.hubsdk.hardware.display.ITranDisplayManager
        public void closeDualDisplay() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override // com.transsion.hubsdk.hardware.display.ITranDisplayManager
        public void setBrightness(int displayId, float brightness) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override // com.transsion.hubsdk.hardware.display.ITranDisplayManager
        public void setTemporaryBrightness(int displayId, float brightness) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override // com.transsion.hubsdk.hardware.display.ITranDisplayManager
        public void registerDualCallbackWithEventMask(ITranDisplayManagerCallback callback, long eventMask) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override // com.transsion.hubsdk.hardware.display.ITranDisplayManager
        public int getSecondaryDisplayId() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override // com.transsion.hubsdk.hardware.display.ITranDisplayManager
        public int getForcedUsingDisplayMode() throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * The interface methods are declared in a different order from Default's overrides, which has
     * no effect in Java.
     */
    void addShowInDualDisplay(String packageName, String clsName) throws RemoteException;

    void closeDualDisplay() throws RemoteException;

    int getForcedUsingDisplayMode() throws RemoteException;

    int getSecondaryDisplayId() throws RemoteException;

    int getSourceConnectFlag() throws RemoteException;

    void openDualDisplay() throws RemoteException;

    /**
     * Takes an ITranDisplayManagerCallback from the same package along with the event mask.
     */
    void registerDualCallbackWithEventMask(ITranDisplayManagerCallback callback, long eventMask) throws RemoteException;

    void setBrightness(int displayId, float brightness) throws RemoteException;

    void setTemporaryBrightness(int displayId, float brightness) throws RemoteException;

    /**
     * Takes the same packageName and clsName pair as addShowInDualDisplay and returns a boolean
     * for that pair.
     */
    boolean shouldShowInDualDisplay(String packageName, String clsName) throws RemoteException;

    /**
     * Every subclass constructor runs this throwing constructor, so creating any subclass of this
     * abstract Binder fails.
     */
    public static abstract class Stub extends Binder implements ITranDisplayManager {
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        /**
         * Throws RuntimeException for every IBinder, null included, instead of returning an
         * interface.
         */
        public static ITranDisplayManager asInterface(IBinder obj) {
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
