/*
 * Binder interface to what its own comments call the HAP. It generates, imports, exports, updates
 * and removes keys by alias, and it encrypts, decrypts, signs and verifies with a named key. It
 * also persists strings, byte arrays and files, and it handles password enrollment and checks.
 * Operations that take an int location select LOCATION_SECURE or LOCATION_PERSIST. Stub is the
 * Binder base a server extends, with asInterface for clients holding an IBinder, and Default
 * implements every method.
 */
package com.transsion.hubsdk.security.hap;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ITranHapService extends IInterface {
    /**
     * Fully qualified interface name, used as the Binder descriptor string.
     */
    String DESCRIPTOR = "com.transsion.hubsdk.security.hap.ITranHapService";
    /**
     * Location values 1 and 2 are accepted by seven methods: generateKey, importKey,
     * getImportKeyAAD, updateKey, getUsedSpace, getStoreKeys and removeStoreKey.
     */
    final static public int LOCATION_SECURE = 1;
    final static public int LOCATION_PERSIST = 2;

    /** Generate a key in the HAP */
    public void generateKey (String alias, int location) throws RemoteException;

    /* Import a key into the HAP */
    public void importKey(String alias, int location, String transform, byte[] WK, byte[] iv, byte[] tag, byte[] EK, byte[] extra) throws RemoteException;

    /* export a key from the hap */
    public byte[] exportKey (String alias) throws RemoteException;

    /** Encrypt */
    public byte[] encrypt (String alias, byte[] plaintext) throws RemoteException;

    /** Decrypt */
    public byte[] decrypt (String alias, byte[] ciphertext) throws RemoteException;

    /** Sign */
    public byte[] sign (String alias, byte[] payload) throws RemoteException;

    /** Verify */
    public boolean verify (String alias, byte[] payload, byte[] signature) throws RemoteException;

    /** Apply a configuration */
    public boolean configure (String data) throws RemoteException;

    /** Get import key AAD */
    public byte[] getImportKeyAAD (int location) throws RemoteException;

    /** Get the list of crypto keys in the HAP */
    public List<String> getCryptoAliases () throws RemoteException;

    /** Save a string persistently */
    public void saveStringPersist (String alias, String value) throws RemoteException;

    /** Load a persisted string */
    public String loadStringPersist (String alias) throws RemoteException;

    /** Save a byte array */
    public void saveByteArray (String alias, byte[] data) throws RemoteException;

    /** Load a byte array */
    public byte[] loadByteArray (String alias) throws RemoteException;

    /** Remove the key */
    public void removeKey (String alias) throws RemoteException;

    /** Update the key */
    public void updateKey (String alias, int location) throws RemoteException;

    /** Return used space */
    public int getUsedSpace(int location) throws RemoteException;
    /** Return keys from store*/

    public List<String> getStoreKeys(int location) throws RemoteException;

    /** Delete key*/
    public void removeStoreKey(String alias, int location) throws RemoteException;

    /** Save file */
    public void saveFile(String content, String path) throws RemoteException;

    /** Load file*/
    public void loadFile(String content, String path) throws RemoteException;

    /* Enroll a password */
    public boolean enrollPassword(String alias, String password) throws RemoteException;

    /* Reset the password */
    public void resetPassword(String password) throws RemoteException;

    /* Verify the password */
    public boolean verifyPassword(String password) throws RemoteException;

    /* Query password configuration */
    public boolean isPasswordEnabled() throws RemoteException;

    /* Invalid access occurs */
    public void invalidAccess() throws RemoteException;

    /* Reset application key */
    public void resetApplication(String alias) throws RemoteException;

    /**
     * Server-side base: an implementation extends this and receives calls through onTransact.
     */
    public static abstract class Stub extends Binder implements ITranHapService {
        public Stub() { throw new RuntimeException("Stub!"); }
        /**
         * Turns a raw IBinder into an ITranHapService for callers.
         */
        public static ITranHapService asInterface(IBinder obj) { throw new RuntimeException("Stub!"); }
        @Override public IBinder asBinder() { throw new RuntimeException("Stub!"); }
        /**
         * Receives each incoming call as a transaction code with data and reply parcels and flags.
         */
        @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException { throw new RuntimeException("Stub!"); }
    }

    /**
     * Implements every method of the interface, matching each declared signature.
     */
    public static class Default implements ITranHapService {
        public Default() { throw new RuntimeException("Stub!"); }
        @Override public IBinder asBinder() { throw new RuntimeException("Stub!"); }
        @Override public void generateKey (String alias, int location) throws RemoteException { throw new RuntimeException("Stub!"); }
        /**
         * importKey takes a location plus a transform String and five separate byte arrays, WK,
         * iv, tag, EK and extra, rather than one encoded blob.
         */
        @Override public void importKey(String alias, int location, String transform, byte[] WK, byte[] iv, byte[] tag, byte[] EK, byte[] extra) throws RemoteException { throw new RuntimeException("Stub!"); }
        @Override public byte[] exportKey (String alias) throws RemoteException { throw new RuntimeException("Stub!"); }
        /**
         * encrypt and decrypt both name the key by alias and return the result as a new byte
         * array.
         */
        @Override public byte[] encrypt (String alias, byte[] plaintext) throws RemoteException { throw new RuntimeException("Stub!"); }
        @Override public byte[] decrypt (String alias, byte[] ciphertext) throws RemoteException { throw new RuntimeException("Stub!"); }
        @Override public byte[] sign (String alias, byte[] payload) throws RemoteException { throw new RuntimeException("Stub!"); }
        /**
         * verify takes the payload and a signature, such as bytes returned by sign, and reports
         * the outcome as a boolean instead of throwing.
         */
        @Override public boolean verify (String alias, byte[] payload, byte[] signature) throws RemoteException { throw new RuntimeException("Stub!"); }
        @Override public boolean configure (String data) throws RemoteException { throw new RuntimeException("Stub!"); }
        @Override public byte[] getImportKeyAAD (int location) throws RemoteException { throw new RuntimeException("Stub!"); }
        @Override public List<String> getCryptoAliases () throws RemoteException { throw new RuntimeException("Stub!"); }
        /**
         * String values are saved and loaded by alias; saveByteArray and loadByteArray form the
         * same pair for binary data.
         */
        @Override public void saveStringPersist (String alias, String value) throws RemoteException { throw new RuntimeException("Stub!"); }
        @Override public String loadStringPersist (String alias) throws RemoteException { throw new RuntimeException("Stub!"); }
        @Override public void saveByteArray (String alias, byte[] data) throws RemoteException { throw new RuntimeException("Stub!"); }
        @Override public byte[] loadByteArray (String alias) throws RemoteException { throw new RuntimeException("Stub!"); }
        /**
         * removeKey takes only an alias, while removeStoreKey also takes a location, matching
         * getStoreKeys and getUsedSpace.
         */
        @Override public void removeKey (String alias) throws RemoteException { throw new RuntimeException("Stub!"); }
        @Override public void updateKey (String alias, int location) throws RemoteException { throw new RuntimeException("Stub!"); }
        @Override public int getUsedSpace(int location) throws RemoteException { throw new RuntimeException("Stub!"); }
        @Override public List<String> getStoreKeys(int location) throws RemoteException { throw new RuntimeException("Stub!"); }
        @Override public void removeStoreKey(String alias, int location) throws RemoteException { throw new RuntimeException("Stub!"); }
        @Override public void saveFile(String content, String path) throws RemoteException { throw new RuntimeException("Stub!"); }
        @Override public void loadFile(String content, String path) throws RemoteException { throw new RuntimeException("Stub!"); }
        /**
         * enrollPassword ties a password to an alias and returns a boolean. verifyPassword and
         * resetPassword take only the password, and isPasswordEnabled reports whether one is
         * configured.
         */
        @Override public boolean enrollPassword(String alias, String password) throws RemoteException { throw new RuntimeException("Stub!"); }
        @Override public void resetPassword(String password) throws RemoteException { throw new RuntimeException("Stub!"); }
        @Override public boolean verifyPassword(String password) throws RemoteException { throw new RuntimeException("Stub!"); }
        @Override public boolean isPasswordEnabled() throws RemoteException { throw new RuntimeException("Stub!"); }
        /**
         * Takes no arguments and returns nothing; it only signals that an invalid access occurred.
         */
        @Override public void invalidAccess() throws RemoteException { throw new RuntimeException("Stub!"); }
        /**
         * Resets by alias, separately from the key-removal methods.
         */
        @Override public void resetApplication(String alias) throws RemoteException { throw new RuntimeException("Stub!"); }
    }
}
