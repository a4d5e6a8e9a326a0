/*
 * Declares a Binder interface over IInterface for network policy: a global restrict-background
 * flag with a getter and a setter, and an int policy per uid with a getter and a setter. Each
 * method declares RemoteException. The nested Stub and Default classes throw RuntimeException from
 * each constructor and method.
 */
package com.transsion.hubsdk.net;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranNetworkPolicyManager extends IInterface {
    static final String DESCRIPTOR = "com.transsion.hubsdk.net.ITranNetworkPolicyManager";

    public void setRestrictBackground(boolean restrictBackground) throws android.os.RemoteException;

    public boolean getRestrictBackground() throws android.os.RemoteException;

    /**
     * getUidPolicy and setUidPolicy exchange the same int policy for a uid, so a value read here
     * can be passed back to the setter unchanged. The encoding of that int is not defined by this
     * interface.
     */
    public int getUidPolicy(int uid) throws android.os.RemoteException;

    public void setUidPolicy(int uid, int policy) throws android.os.RemoteException;

    /**
     * An abstract Binder subclass whose onTransact has Binder's signature: it receives a
     * transaction code, data and reply parcels, and flags, and returns a boolean. Here that method
     * throws instead.
     */
    public static abstract class Stub extends Binder implements ITranNetworkPolicyManager {
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        public static ITranNetworkPolicyManager asInterface(IBinder obj) {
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

    public static class Default implements ITranNetworkPolicyManager {
        public Default() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void setRestrictBackground(boolean restrictBackground) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean getRestrictBackground() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int getUidPolicy(int uid) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void setUidPolicy(int uid, int policy) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }
}
