/*
 * Declares a Binder interface for per-user lock settings across processes: it reads the active
 * password quality, a lockout deadline, the power-button lock flag and whether the user is secure,
 * and it reads and writes strings by key. Every call takes an explicit userId. Stub is the Binder
 * base a service would extend, asInterface wraps a received IBinder, and Default implements every
 * method. DESCRIPTOR identifies the interface. Every constructor and method body throws
 * RuntimeException.
 */
package com.transsion.hubsdk.internal.widget;

public interface ITranLockPatternUtils extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements
            com.transsion.hubsdk.internal.widget.ITranLockPatternUtils {
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        /**
         * By convention, this wraps an IBinder from another process as this interface; here it
         * throws.
         */
        public static com.transsion.hubsdk.internal.widget.ITranLockPatternUtils asInterface(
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
     * Every method takes userId as a parameter, so one caller can query or update any user through
     * the same connection instead of being tied to its own user.
     */
    public int getActivePasswordQuality(int userId) throws android.os.RemoteException;
    /**
     * The deadline comes back as a long, so storing it in an int would truncate it.
     */
    public long getLockoutAttemptDeadline(int userId) throws android.os.RemoteException;
    public boolean getPowerButtonInstantlyLocks(int userId) throws android.os.RemoteException;
    /**
     * getString and setString both address values by the pair of key and userId. The same key
     * under two different userIds names two separate entries.
     */
    public String getString(String key, int userId) throws android.os.RemoteException;
    public boolean isSecure(int userId) throws android.os.RemoteException;
    public void setString(String key, String value, int userId) throws android.os.RemoteException;

    /**
     * Must match the descriptor the remote side checks at the start of each transaction.
     */
    public static final String DESCRIPTOR =
            "com.transsion.hubsdk.internal.widget.ITranLockPatternUtils";
    /** Default implementation for ITranLockPatternUtils. */
    public static class Default implements
            com.transsion.hubsdk.internal.widget.ITranLockPatternUtils {
        public Default() {
            throw new RuntimeException("Stub!");
        }

        public int getActivePasswordQuality(int userId) throws android.os.RemoteException {
            throw new RuntimeException("Stub!");
        }

        public long getLockoutAttemptDeadline(int userId) throws android.os.RemoteException {
            throw new RuntimeException("Stub!");
        }

        public boolean getPowerButtonInstantlyLocks(int userId) throws android.os.RemoteException {
            throw new RuntimeException("Stub!");
        }

        public String getString(String key, int userId) throws android.os.RemoteException {
            throw new RuntimeException("Stub!");
        }

        public boolean isSecure(int userId) throws android.os.RemoteException {
            throw new RuntimeException("Stub!");
        }

        public void setString(String key, String value, int userId) throws android.os.RemoteException {
            throw new RuntimeException("Stub!");
        }

        public android.os.IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
    }
}
