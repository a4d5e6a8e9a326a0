/*
 * Declares a Binder interface whose remote calls cover several areas: key-value storage of
 * strings, byte arrays and files; a password that can be enrolled, verified and reset; and
 * alias-named cryptographic keys used to encrypt, decrypt, sign and verify. Default implements
 * every method of the interface. Stub is an abstract Binder subclass that also implements it. In
 * both nested classes each constructor and method body throws RuntimeException, so constructing
 * either class or calling through it fails at runtime. Every member is marked deprecated.
 */
package com.transsion.hubsdk.hyperion.hap;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.transsion.hubsdk.hyperion.ITranHyperionCallback;

import java.util.List;

@Deprecated
public interface ITranHapService extends IInterface {
    @Deprecated
    static final String DESCRIPTOR = "com.transsion.hubsdk.hyperion.hap.ITranHapService";
    @Deprecated
    static final int LOCATION_PERSIST = 2;
    @Deprecated
    static final int LOCATION_SECURE = 1;

    /**
     * Implements every interface method, but each body, the constructor included, throws
     * RuntimeException, so even new Default() fails. A subclass cannot avoid this, because its
     * constructor runs this one first.
     */
    @Deprecated
    static class Default implements ITranHapService {
        @Deprecated
        public Default() {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public void sayHi(String hint, ITranHyperionCallback callback) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public void invalidAccess() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public boolean configure(String config) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public void saveStringPersist(String key, String value) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public String loadStringPersist(String key) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public void saveByteArray(String key, byte[] value) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public byte[] loadByteArray(String key) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public void saveFile(String targetPath, String fileName) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public void loadFile(String targetPath, String fileName) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public void resetApplication(String pkg) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public List<String> getStoreKeys(int location) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public int getUsedSpace(int location) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public void removeStoreKey(String key, int location) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public void generateKey(String alias, int keySize) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public boolean enrollPassword(String oldPassword, String newPassword) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public boolean isPasswordEnabled() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public boolean verifyPassword(String password) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public void resetPassword(String newPassword) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public byte[] getImportKeyAAD(int charset) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public void importKey(String alias, int keyLength, String transformations, byte[] mode, byte[] padding, byte[] ciphertext, byte[] mac, byte[] secretKey) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public void updateKey(String alias, int purpose) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public void removeKey(String alias) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public byte[] exportKey(String alias) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public List<String> getCryptoAliases() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public byte[] encrypt(String alias, byte[] paltext) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public byte[] decrypt(String alias, byte[] ciphertext) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public byte[] sign(String alias, byte[] plaintext) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public boolean verify(String alias, byte[] plaintext, byte[] signature) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        /**
         * Default extends no Binder, so unlike Stub it has no Binder of its own to return here.
         */
        @Deprecated
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * Every interface method declares RemoteException because a call through a Binder can cross
     * into another process and fail there or on the way.
     */
    @Deprecated
    boolean configure(String config) throws RemoteException;

    @Deprecated
    byte[] decrypt(String alias, byte[] ciphertext) throws RemoteException;

    @Deprecated
    byte[] encrypt(String alias, byte[] plaintext) throws RemoteException;

    /**
     * Takes the old and the new password and returns a boolean, whereas resetPassword takes only
     * the new one and returns nothing.
     */
    @Deprecated
    boolean enrollPassword(String oldPassword, String newPassword) throws RemoteException;

    @Deprecated
    byte[] exportKey(String alias) throws RemoteException;

    @Deprecated
    void generateKey(String alias, int keySize) throws RemoteException;

    @Deprecated
    List<String> getCryptoAliases() throws RemoteException;

    @Deprecated
    byte[] getImportKeyAAD(int charset) throws RemoteException;

    /**
     * getStoreKeys, getUsedSpace and removeStoreKey are the storage calls that take an int
     * location; the save and load calls take only a key or a path and file name.
     */
    @Deprecated
    List<String> getStoreKeys(int location) throws RemoteException;

    @Deprecated
    int getUsedSpace(int location) throws RemoteException;

    /**
     * Receives the key material as separate byte arrays together with a transformation string and
     * a key length. getImportKeyAAD is a separate call that returns a byte array for a given int
     * charset.
     */
    @Deprecated
    void importKey(String alias, int keyLength, String transformations, byte[] mode, byte[] padding, byte[] ciphertext, byte[] mac, byte[] secretKey) throws RemoteException;

    @Deprecated
    void invalidAccess() throws RemoteException;

    @Deprecated
    boolean isPasswordEnabled() throws RemoteException;

    @Deprecated
    byte[] loadByteArray(String key) throws RemoteException;

    @Deprecated
    void loadFile(String targetPath, String fileName) throws RemoteException;

    @Deprecated
    String loadStringPersist(String key) throws RemoteException;

    @Deprecated
    void removeKey(String alias) throws RemoteException;

    @Deprecated
    void removeStoreKey(String key, int location) throws RemoteException;

    @Deprecated
    void resetApplication(String pkg) throws RemoteException;

    @Deprecated
    void resetPassword(String newPassword) throws RemoteException;

    @Deprecated
    void saveByteArray(String key, byte[] value) throws RemoteException;

    @Deprecated
    void saveFile(String targetPath, String fileName) throws RemoteException;

    @Deprecated
    void saveStringPersist(String key, String value) throws RemoteException;

    @Deprecated
    void sayHi(String hint, ITranHyperionCallback callback) throws RemoteException;

    @Deprecated
    byte[] sign(String alias, byte[] plaintext) throws RemoteException;

    @Deprecated
    void updateKey(String alias, int purpose) throws RemoteException;

    /**
     * Takes the same alias and plaintext as sign, plus a byte array of the type sign returns, and
     * answers with a boolean.
     */
    @Deprecated
    boolean verify(String alias, byte[] plaintext, byte[] signature) throws RemoteException;

    @Deprecated
    boolean verifyPassword(String password) throws RemoteException;

    /**
     * Abstract Binder subclass that implements the interface without defining its operations, so a
     * concrete subclass must provide them. Its constructor throws RuntimeException, and every
     * subclass constructor calls it first, so no subclass can be instantiated.
     */
    @Deprecated
    public static abstract class Stub extends Binder implements ITranHapService {
        @Deprecated
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        /**
         * In the Binder pattern this turns an IBinder received from a connection into an
         * ITranHapService; here the body throws RuntimeException for any argument, null included.
         */
        @Deprecated
        public static ITranHapService asInterface(IBinder obj) {
            throw new RuntimeException("Stub!");
        }

        @Deprecated
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        /**
         * Binder calls this with a transaction code, the incoming data Parcel, the reply Parcel
         * and flags; this body throws RuntimeException for every code.
         */
        @Deprecated
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }
}
