/*
 * Declares a binder interface with one read call and one write call, each addressed by a file name
 * and an int offset. It uses the same IInterface, Default and Stub layout as the other binder
 * interfaces in this package, and every body shown throws RuntimeException.
 */
package com.transsion.hubsdk.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ITranNvramService extends IInterface {

    String DESCRIPTOR = "com.transsion.hubsdk.os.ITranNvramService";

    public String readFileByName(String filename, int offset) throws RemoteException;
    /**
     * Takes the data as a raw List with no element type and returns a single byte, so the compiler
     * does not check what the list holds.
     */
    public byte writeFileByNamevec(String filename, int offset, List databuf) throws RemoteException;

    class Default implements ITranNvramService {
        public Default() {
            throw new RuntimeException("Stub!");
        }
        public String readFileByName(String filename, int offset) throws RemoteException {
            throw new RuntimeException("Stub!");        }

        public byte writeFileByNamevec(String filename, int offset, List databuf) throws RemoteException {
            throw new RuntimeException("Stub!");        }

        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
    }

    abstract class Stub extends Binder implements ITranNvramService {
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        public static ITranNvramService asInterface(IBinder obj) {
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
