/*
 * Declares a Binder interface over Android's IInterface for six audio system calls: reading and
 * setting a force-use config per usage, naming the output device of a stream, testing whether a
 * source is active, passing key-value parameter strings, and allocating a new session id. Each
 * method declares RemoteException. The nested Stub and Default classes throw a RuntimeException
 * from every constructor and method, so constructing either fails at once.
 */
package com.transsion.hubsdk.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranAudioSystem extends android.os.IInterface {
    static final String DESCRIPTOR = "com.transsion.hubsdk.media.ITranAudioSystem";

    public int getForceUse(int usage) throws android.os.RemoteException;

    /**
     * Returns an int status instead of void. The meaning of its values is not fixed by this
     * declaration, so callers should not assume that zero means success.
     */
    public int setForceUse(int usage, int config) throws android.os.RemoteException;

    public String getOutputDeviceName(int stream) throws android.os.RemoteException;

    public boolean isSourceActive(int source) throws android.os.RemoteException;

    /**
     * The whole set of pairs travels as one String, so the format of keys, values and separators
     * is a contract with the receiving side, not something the type checks.
     */
    public int setParameters(java.lang.String keyValuePairs) throws android.os.RemoteException;

    public int newAudioSessionId() throws android.os.RemoteException;

    public static abstract class Stub extends Binder implements ITranAudioSystem {
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        public static ITranAudioSystem asInterface(IBinder obj) {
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
     * Implements every method of the interface, yet each body throws RuntimeException, so it gives
     * no harmless no-op fallback. Its constructor throws as well.
     */
    public static class Default implements ITranAudioSystem {
        public Default() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int getForceUse(int usage) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int setForceUse(int usage, int config) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public String getOutputDeviceName(int stream) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean isSourceActive(int source) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int setParameters(String keyValuePairs) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int newAudioSessionId() throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }
}
