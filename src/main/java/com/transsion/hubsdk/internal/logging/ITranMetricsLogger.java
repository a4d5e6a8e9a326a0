/*
 * Declares a Binder IPC interface for reporting metrics: a visibility event for a category, an
 * action tagged with category, action code and package, and a named histogram count. Stub is the
 * Binder base a service would extend, asInterface is the usual entry point for turning a received
 * IBinder into this type, and Default implements the same calls. DESCRIPTOR is the interface
 * token. Every constructor and method body in this file throws RuntimeException, so these types
 * can be compiled against but not executed.
 */
package com.transsion.hubsdk.internal.logging;

public interface ITranMetricsLogger extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements
            com.transsion.hubsdk.internal.logging.ITranMetricsLogger {
        public Stub() {
            throw new RuntimeException("Stub!");
        }
        /**
         * By the IInterface convention, this converts an IBinder obtained from another process
         * into this interface type; here the body throws instead.
         */
        public static com.transsion.hubsdk.internal.logging.ITranMetricsLogger asInterface(
                android.os.IBinder obj) {
            throw new RuntimeException("Stub!");
        }
        @Override
        public android.os.IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
        /**
         * The Binder framework calls onTransact once per incoming call, with code selecting the
         * method, data carrying the arguments and reply receiving results; this body throws before
         * reading either parcel.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            throw new RuntimeException("Stub!");
        }
    }
    /**
     * All three calls declare RemoteException, which Binder raises when the remote process has
     * died or the transaction fails, so callers must handle it.
     */
    public void visible(int category) throws android.os.RemoteException;
    public void action(int category, int action, String pkg) throws android.os.RemoteException;
    public void histogram(String tag, int count) throws android.os.RemoteException;

    /**
     * Binder interfaces write and check this token at the start of each transaction so both sides
     * agree on the contract; it must match the descriptor the remote side uses.
     */
    public static final String DESCRIPTOR =
            "com.transsion.hubsdk.internal.logging.ITranMetricsLogger";
    /** Default implementation for ITranMetricsLogger. */
    public static class Default implements
            com.transsion.hubsdk.internal.logging.ITranMetricsLogger {
        public Default() {
            throw new RuntimeException("Stub!");
        }
        @Override
        public void visible(int category) throws android.os.RemoteException {
            throw new RuntimeException("Stub!");
        }
        @Override
        public void action(int category, int action, String pkg) throws android.os.RemoteException {
            throw new RuntimeException("Stub!");
        }
        @Override
        public void histogram(String tag, int count) throws android.os.RemoteException {
            throw new RuntimeException("Stub!");
        }
        @Override
        public android.os.IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
    }
}
