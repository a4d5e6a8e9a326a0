/*
 * Declares an IInterface whose six methods take activity start and resume details, crash details,
 * not-responding details and a system message, each able to throw RemoteException. It also holds
 * nested Default and Stub classes and a DESCRIPTOR string; as written, their constructors and
 * every method body throw RuntimeException.
 */
package com.transsion.hubsdk.app;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Extending IInterface adds asBinder(), which is why Default overrides it alongside the six
 * declared methods.
 */
public interface ITranActivityController extends IInterface {
    public boolean activityStarting(Intent intent, String pkg) throws RemoteException;

    public boolean activityResuming(String pkg) throws RemoteException;

    /**
     * Crash details arrive as separate values: process name, pid, short and long messages, a long
     * timestamp and the stack trace as one String. This method returns boolean, while the three
     * not-responding methods below return int.
     */
    public boolean appCrashed(String processName, int pid, String shortMsg, String longMsg, long timeMillis, String stackTrace) throws RemoteException;

    public int appEarlyNotResponding(String processName, int pid, String annotation) throws RemoteException;

    public int appNotResponding(String processName, int pid, String processStats) throws RemoteException;

    public int systemNotResponding(String msg) throws RemoteException;

    /**
     * Implements all six methods plus asBinder. The constructor and each method throw
     * RuntimeException with the message "Stub!".
     */
    public static class Default implements ITranActivityController {
        public Default() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean activityStarting(Intent intent, String pkg) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean activityResuming(String pkg) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean appCrashed(String processName, int pid, String shortMsg, String longMsg, long timeMillis, String stackTrace) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int appEarlyNotResponding(String processName, int pid, String annotation) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int appNotResponding(String processName, int pid, String processStats) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int systemNotResponding(String msg) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * Abstract and extending Binder, so a concrete subclass must supply the six interface methods.
     * As written, the constructor, asInterface, asBinder and onTransact all throw
     * RuntimeException.
     */
    public static abstract class Stub extends Binder implements ITranActivityController {
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        public static ITranActivityController asInterface(IBinder obj) {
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
     * Equal to the interface's fully qualified name; like any interface field it is implicitly
     * public static final.
     */
    public static final String DESCRIPTOR = "com.transsion.hubsdk.app.ITranActivityController";
}
