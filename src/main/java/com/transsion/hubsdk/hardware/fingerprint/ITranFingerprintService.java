/*
 * Declares a Binder interface for fingerprint and biometric client data. It lists enrolled
 * fingerprints for a user id and sets whether a package's client is visible. It records a uid,
 * package name and user id together for biometrics and looks up a package name or user id from a
 * single int. Each call may fail with RemoteException. Default and Stub throw RuntimeException
 * from their constructors and each of their methods.
 */
package com.transsion.hubsdk.hardware.fingerprint;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ITranFingerprintService extends IInterface {
    /**
     * Equals this interface's fully qualified name.
     */
    public static final String DESCRIPTOR = "com.transsion.hubsdk.hardware.fingerprint.ITranFingerprintService";

    /**
     * Its constructor throws RuntimeException, so no Default instance can return fingerprints or
     * lookup results.
     */
    public static class Default implements ITranFingerprintService {
        public Default() {
            throw new RuntimeException("Stub!");
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        @Override // com.transsion.hubsdk.hardware.fingerprint.ITranFingerprintService
        public List<TranFingerprint> getEnrolledFingerprints(int userId) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override // com.transsion.hubsdk.hardware.fingerprint.ITranFingerprintService
        public void setMyClientVisible(String pkgName, boolean isVisible) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override // com.transsion.hubsdk.hardware.fingerprint.ITranFingerprintService
        public void setAppAndUserIdForBiometrics(int uid, String pkgName, int userId) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override // com.transsion.hubsdk.hardware.fingerprint.ITranFingerprintService
        public String getAppPackagename(int uid) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override // com.transsion.hubsdk.hardware.fingerprint.ITranFingerprintService
        public int getAppUserId(int custom_uid) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * Each call takes only an int user id; no package or uid is passed here.
     */
    List<TranFingerprint> getEnrolledFingerprints(int userId) throws RemoteException;

    void setMyClientVisible(String pkgName, boolean isVisible) throws RemoteException;

    void setAppAndUserIdForBiometrics(int uid, String pkgName, int userId) throws RemoteException;

    /**
     * Takes a uid, the same kind of value passed first to setAppAndUserIdForBiometrics, and
     * returns a String package name.
     */
    String getAppPackagename(int uid) throws RemoteException;

    /**
     * The parameter is named custom_uid, unlike the uid used by the other calls.
     */
    int getAppUserId(int custom_uid) throws RemoteException;

    /**
     * Every subclass constructor runs this throwing constructor, so creating any subclass of this
     * abstract Binder fails.
     */
    public static abstract class Stub extends Binder implements ITranFingerprintService {
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        /**
         * Throws RuntimeException for every IBinder, null included.
         */
        public static ITranFingerprintService asInterface(IBinder obj) {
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
