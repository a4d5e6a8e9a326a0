/*
 * Declares a Binder interface for configuring a window from another process: it attaches a window
 * manager by app token and parent name, requests a feature by int id, and sets a background from a
 * resource id. Stub, asInterface and Default follow the usual AIDL shape of server base, IBinder
 * wrapper and default implementation. DESCRIPTOR names the interface. Every constructor and method
 * body in this file throws RuntimeException.
 */
package com.transsion.hubsdk.internal.policy;

public interface ITranPhoneWindow extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements
            com.transsion.hubsdk.internal.policy.ITranPhoneWindow {
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        /**
         * By convention, this wraps an IBinder from another process as this interface; this body
         * throws.
         */
        public static com.transsion.hubsdk.internal.policy.ITranPhoneWindow asInterface(
                android.os.IBinder obj) {
            throw new RuntimeException("Stub!");
        }

        @Override
        public android.os.IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            throw new RuntimeException("Stub!");
        }
    }
    /**
     * appToken is a Binder object, and Binder objects keep their identity when sent through a
     * Parcel, so the receiving side can compare it with tokens it already holds.
     */
    public void setWindowManager(android.os.IBinder appToken, String parentName) throws android.os.RemoteException;
    /**
     * Only requestFeature returns a value, so its caller has to wait for a reply before reading
     * the boolean result.
     */
    public boolean requestFeature(int featureId) throws android.os.RemoteException;
    public void setBackgroundDrawableResource(int res) throws android.os.RemoteException;

    /**
     * The token both sides check at the start of each transaction.
     */
    public static final String DESCRIPTOR = "com.transsion.hubsdk.internal.policy.ITranPhoneWindow";
    /** Default implementation for ITranPhoneWindow. */
    public static class Default implements com.transsion.hubsdk.internal.policy.ITranPhoneWindow {
        public Default() {
            throw new RuntimeException("Stub!");
        }

        public void setWindowManager(android.os.IBinder appToken, String parentName) throws android.os.RemoteException {
            throw new RuntimeException("Stub!");
        }

        public boolean requestFeature(int featureId) throws android.os.RemoteException {
            throw new RuntimeException("Stub!");
        }

        public void setBackgroundDrawableResource(int res) throws android.os.RemoteException {
            throw new RuntimeException("Stub!");
        }

        public android.os.IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
    }
}
