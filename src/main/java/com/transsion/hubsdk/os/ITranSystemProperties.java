/*
 * Declares a binder interface for setting and reading system properties by key, with typed getters
 * that each take a fallback of the return type. Default and the abstract Binder-based Stub follow
 * the same layout as the package's other interfaces, and every body shown throws RuntimeException.
 */
package com.transsion.hubsdk.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranSystemProperties extends IInterface {

    String DESCRIPTOR = "com.transsion.hubsdk.os.ITranSystemProperties";

    public void set(String key, String val) throws RemoteException ;
    /**
     * Each getter pairs the key with a default of the same type as its result. For example, getInt
     * takes an int default and returns an int.
     */
    public String get(String key, String defaultVal) throws RemoteException ;
    public boolean getBoolean(String key, boolean defaultValue) throws RemoteException ;
    public int getInt(String key, int defaultValue) throws RemoteException ;
    public long getLong(String key, long defaultValue) throws RemoteException ;

    class Default implements ITranSystemProperties {
        public Default() {
            throw new RuntimeException("Stub!");
        }

        public void set(String key, String val) throws RemoteException {
            throw new RuntimeException("Stub!");        }

        public String get(String key, String defaultVal) throws RemoteException {
            throw new RuntimeException("Stub!");        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int getInt(String key, int defaultValue) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public long getLong(String key, long defaultValue) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * The serving side extends this Binder subclass and supplies the five property methods.
     */
    abstract class Stub extends Binder implements ITranSystemProperties {
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        /**
         * Declares its return type with the fully qualified name of the enclosing interface, which
         * is the same type as the plain ITranSystemProperties used elsewhere.
         */
        public static com.transsion.hubsdk.os.ITranSystemProperties asInterface(IBinder obj) {
            throw new RuntimeException("Stub!");
        }

        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

    }
}
