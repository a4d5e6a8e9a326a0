/*
 * Declares an IInterface with three operations: setting a rotation animation hint as an int,
 * setting a boolean about picture-in-picture while launching, and converting to a Bundle. As
 * written, the nested Stub and Default classes throw RuntimeException from every constructor and
 * method.
 */
package com.transsion.hubsdk.app;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranActivityOptions extends IInterface {

    public void setRotationAnimationHint(int hint) throws RemoteException;

    public void setDisallowEnterPictureInPictureWhileLaunching(boolean disallow) throws RemoteException;

    public Bundle toBundle() throws RemoteException;

    /**
     * Has no public modifier but is still public and static, as every member type of an interface
     * is. Being abstract, it leaves the three interface methods to subclasses.
     */
    static abstract class Stub extends Binder implements ITranActivityOptions {

        public Stub() {
            throw new RuntimeException("Stub!");
        }

        public static ITranActivityOptions asInterface(IBinder obj) {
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
     * Also implicitly public and static; because it is concrete it overrides all three methods
     * plus asBinder from IInterface.
     */
    static class Default implements ITranActivityOptions {

        public Default() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void setRotationAnimationHint(int hint) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void setDisallowEnterPictureInPictureWhileLaunching(boolean disallow) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public Bundle toBundle() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * Equal to this interface's fully qualified name and implicitly public static final.
     */
    public static final String DESCRIPTOR = "com.transsion.hubsdk.app.ITranActivityOptions";
}
