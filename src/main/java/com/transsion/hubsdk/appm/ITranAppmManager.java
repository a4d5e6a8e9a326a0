/*
 * Declares a Binder interface covering several groups of calls. It has string-based event and
 * client notification calls, frame-rate queries and controls per process id, policy lookups per
 * mode, and registration of ITranAppmCallback listeners. getPerformanceData returns void and takes
 * a caller-supplied float array. Stub joins Binder with the interface and stays abstract, and
 * Default implements every declared method along with asBinder. All calls declare RemoteException,
 * so each one can fail as a cross-process call.
 */
package com.transsion.hubsdk.appm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranAppmManager extends IInterface {

    /**
     * Constant interface name, spelled as the package plus the type name.
     */
    String DESCRIPTOR = "com.transsion.hubsdk.appm.ITranAppmManager";

    /**
     * Both the event type and its parameters travel as plain strings, so any structure inside
     * params is for the two sides to agree on.
     */
    void sendEvent(String type, String params) throws RemoteException;

    void notifyClient(String id, String params) throws RemoteException;

    /**
     * Returns nothing; the caller supplies buf and chooses its length.
     */
    void getPerformanceData(float[] buf) throws RemoteException;

    /**
     * Average and variance for one pid come from two separate calls, this one and getRecentFpsVar.
     */
    float getRecentFpsAvg(int pid) throws RemoteException;

    float getRecentFpsVar(int pid) throws RemoteException;

    /**
     * Policy data is looked up per mode string, as is isContainsPackage below.
     */
    String getPolicyVersion(String mode) throws RemoteException;

    boolean isContainsPackage(String mode, String pkgName) throws RemoteException;

    /**
     * Takes the target frame rate as a String rather than a number.
     */
    void setTargetFps(String fps) throws RemoteException;

    /**
     * Counterpart of unregisterAppmCallback, which takes the same callback type.
     */
    void registerAppmCallback(ITranAppmCallback cb) throws RemoteException;

    void unregisterAppmCallback(ITranAppmCallback cb) throws RemoteException;

    /**
     * Returns a boolean and takes a pid, an on/off flag and a config file path; configPath is
     * passed for both values of isOn.
     */
    boolean setFpsMonitorSwitch(int pid, boolean isOn, String configPath) throws RemoteException;

    /**
     * Abstract: a subclass supplies all eleven operations declared above.
     */
    abstract class Stub extends Binder implements ITranAppmManager{
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        public static ITranAppmManager asInterface(IBinder obj) {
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

    class Default implements ITranAppmManager {
        public Default() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void sendEvent(String type, String params) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void notifyClient(String id, String params) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void getPerformanceData(float[] buf) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public float getRecentFpsAvg(int pid) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public float getRecentFpsVar(int pid) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public String getPolicyVersion(String mode) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean isContainsPackage(String mode, String pkgName) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void setTargetFps(String fps) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void registerAppmCallback(ITranAppmCallback cb) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void unregisterAppmCallback(ITranAppmCallback cb) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean setFpsMonitorSwitch(int pid, boolean isOn, String configPath) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }
}
