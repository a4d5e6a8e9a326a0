/*
 * Declares a Binder interface to a configuration and event service. Its core is a typed key-value
 * store addressed by a file name plus a component name, with get, get-with-default and put calls
 * for boolean, long and String values and their arrays; reads also take a needSync flag. Around it
 * sit enablement queries by file or id, event submission in Bundles under two method names, and
 * upload triggers. It also has config and file lookups and four register/remove pairs whose
 * listeners and callbacks are themselves interface types. Stub.asInterface turns an IBinder into
 * this type, and Stub.onTransact is the serving-side dispatch point.
 */
package com.transsion.hubsdk.trancare.trancare;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.transsion.hubsdk.trancare.cloudengine.ITranCloudEngineCallback;
import com.transsion.hubsdk.trancare.cloudengine.ITranCloudEngineListener;

/**
 * @hide
 */

public interface ITranTrancareManager extends IInterface {

    /**
     * Fully qualified interface name as a literal, matching the package and type; moving or
     * renaming the interface requires editing it by hand.
     */
    String DESCRIPTOR = "com.transsion.hubsdk.trancare.trancare.ITranTrancareManager";

    /**
     * Scalar reads return a bare boolean, long or String keyed by fileName and fileComponent, with
     * no separate found flag in the signature. The Def variants take the same three arguments plus
     * a caller-supplied default of the matching type.
     */
    boolean getAsBoolean(String fileName, String fileComponent, boolean needSync) throws RemoteException;

    /**
     * Array reads use the same fileName, fileComponent and needSync arguments as the scalar ones
     * and pair with the put array methods below.
     */
    boolean[] getAsBooleanArray(String fileName, String fileComponent, boolean needSync) throws RemoteException;

    boolean getAsBooleanDef(String fileName, String fileComponent, boolean needSync, boolean defaultValue)
            throws RemoteException;

    long getAsLong(String fileName, String fileComponent, boolean needSync) throws RemoteException;

    long[] getAsLongArray(String fileName, String fileComponent, boolean needSync) throws RemoteException;

    long getAsLongDef(String fileName, String fileComponent, boolean needSync, long defaultValue)
            throws RemoteException;

    String getAsString(String fileName, String fileComponent, boolean needSync) throws RemoteException;

    String[] getAsStringArray(String fileName, String fileComponent, boolean needSync) throws RemoteException;

    String getAsStringDef(String fileName, String fileComponent, boolean needSync, String defaultValue)
            throws RemoteException;

    /**
     * Writes mirror the reads type for type but take no needSync flag and return nothing, so no
     * result value reports the outcome of the write.
     */
    void putAsBoolean(String fileName, String fileComponent, boolean value) throws RemoteException;

    void putAsBooleanArray(String fileName, String fileComponent, boolean[] value) throws RemoteException;

    void putAsLong(String fileName, String fileComponent, long value) throws RemoteException;

    void putAsLongArray(String fileName, String fileComponent, long[] value) throws RemoteException;

    void putAsString(String fileName, String fileComponent, String value) throws RemoteException;

    void putAsStringArray(String fileName, String fileComponent, String[] value) throws RemoteException;

    /**
     * getEnabled is keyed by fileName alone, while getEnabledAsName adds fileComponent like the
     * typed getters; both take needSync.
     */
    boolean getEnabled(String fileName, boolean needSync) throws RemoteException;

    boolean getEnabledAsName(String fileName, String fileComponent, boolean needSync) throws RemoteException;

    void enable(boolean isBoot) throws RemoteException;

    /**
     * Both id checks take the same long and have identical signatures apart from the name, so a
     * caller chooses the check by picking the method, not by an argument.
     */
    boolean isTidEnabled(long tid) throws RemoteException;

    boolean isTidEnabledWithoutUserExp(long tid) throws RemoteException;

    /**
     * This is one of the listener registration pairs: requestEventUpdates with removeEventUpdates
     * here, then regTranLogCallback with unregTranLogCallback and requestCloudEngine with
     * removeCloudEngine below. Each pair takes the same interface type in both calls.
     */
    void requestEventUpdates(ITranTrancareListener listener) throws RemoteException;

    void removeEventUpdates(ITranTrancareListener listener) throws RemoteException;

    String getRid() throws RemoteException;

    /**
     * Both event calls take a single Bundle and differ only in name, so which method is called is
     * the only thing that sets an event apart.
     */
    void sendEventNormal(Bundle bundle) throws RemoteException;

    void sendEventCritical(Bundle bundle) throws RemoteException;

    /**
     * notifyPolicyUpdated uses the same fileName and fileComponent key as the typed getters and
     * setters.
     */
    void notifyPolicyUpdated(String fileName, String fileComponent) throws RemoteException;

    void feedBack(String moduleName, boolean enable) throws RemoteException;

    void notifyUpdate(String fileName, boolean needSync, String value) throws RemoteException;

    void triggerUpload(String value) throws RemoteException;

    void dumpUpload(String value0, String value1) throws RemoteException;

    void regTranLogCallback(ITranTrancareCallback callback) throws RemoteException;

    void unregTranLogCallback(ITranTrancareCallback callback) throws RemoteException;

    /**
     * Registration takes fileName, fileComponent and the callback, but unregCloudEngineCallback
     * takes only fileName and the callback, so removal cannot name a component.
     */
    void regCloudEngineCallback(String fileName, String fileComponent, ITranCloudEngineCallback callback)
            throws RemoteException;

    void unregCloudEngineCallback(String fileName, ITranCloudEngineCallback callback) throws RemoteException;

    /**
     * Config access uses three kinds of key. getDefaultConfig takes a file name, putConfig and
     * getConfig share a String key, and setConfig takes only a long array with no key at all.
     */
    String getDefaultConfig(String fileName) throws RemoteException;

    void putConfig(String key, String value) throws RemoteException;

    String getConfig(String key) throws RemoteException;

    void setConfig(long[] value) throws RemoteException;

    void requestCloudEngine(ITranCloudEngineListener listener) throws RemoteException;

    void removeCloudEngine(ITranCloudEngineListener listener) throws RemoteException;

    /**
     * The content lookups take key before fileName, the reverse of the typed getters where
     * fileName comes first. getDefaultFilePath and getDefaultFileContent repeat the same shapes.
     */
    String getFilePath(String fileName) throws RemoteException;

    String getFileContent(String key, String fileName) throws RemoteException;

    String getDefaultFilePath(String fileName) throws RemoteException;

    String getDefaultFileContent(String key, String fileName) throws RemoteException;

    // 创建Default实现类
    class Default implements ITranTrancareManager {
        /**
         * Default overrides each interface method and asBinder. Its parameter names differ from
         * the interface in places, which is harmless because Java binds arguments by position.
         */
        public Default() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean getAsBoolean(String fileName, String fileComponent, boolean needSync) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean[] getAsBooleanArray(String fileName, String fileComponent, boolean needSync) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean getAsBooleanDef(String fileName, String fileComponent, boolean needSync, boolean defaultValue) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public long getAsLong(String fileName, String fileComponent, boolean needSync) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public long[] getAsLongArray(String fileName, String fileComponent, boolean needSync) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public long getAsLongDef(String fileName, String fileComponent, boolean needSync, long defaultValue) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public String getAsString(String fileName, String fileComponent, boolean needSync) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public String[] getAsStringArray(String fileName, String fileComponent, boolean needSync) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public String getAsStringDef(String fileName, String fileComponent, boolean needSync, String defaultValue) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void putAsBoolean(String fileName, String fileComponent, boolean value) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void putAsBooleanArray(String fileName, String fileComponent, boolean[] value) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void putAsLong(String fileName, String fileComponent, long value) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void putAsLongArray(String fileName, String fileComponent, long[] value) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void putAsString(String fileName, String fileComponent, String value) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void putAsStringArray(String fileName, String fileComponent, String[] value) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean getEnabled(String fileName, boolean needSync) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean getEnabledAsName(String fileName, String fileComponent, boolean needSync) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void enable(boolean isBoot) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean isTidEnabled(long tid) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean isTidEnabledWithoutUserExp(long tid) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void requestEventUpdates(ITranTrancareListener listener) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void removeEventUpdates(ITranTrancareListener listener) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public String getRid() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void sendEventNormal(Bundle bundle) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void sendEventCritical(Bundle bundle) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void notifyPolicyUpdated(String fileName, String fileComponent) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void feedBack(String moduleName, boolean enable) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        /**
         * Here the third parameter is named tag, where the interface names it value; it receives
         * the same String.
         */
        @Override
        public void notifyUpdate(String fileName, boolean needSync, String tag) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void triggerUpload(String tag) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        /**
         * tag and traceId correspond by position to value0 and value1 in the interface
         * declaration.
         */
        @Override
        public void dumpUpload(String tag, String traceId) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void regTranLogCallback(ITranTrancareCallback callback) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void unregTranLogCallback(ITranTrancareCallback callback) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        /**
         * The interface names these parameters fileName and fileComponent. Here they are pkgName
         * and fileName, so by position pkgName receives the interface's fileName and fileName
         * receives fileComponent.
         */
        @Override
        public void regCloudEngineCallback(String pkgName, String fileName, ITranCloudEngineCallback callback) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void unregCloudEngineCallback(String fileName, ITranCloudEngineCallback callback) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        /**
         * Named key here but fileName in the interface; the same single String is passed.
         */
        @Override
        public String getDefaultConfig(String key) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void putConfig(String key, String value) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public String getConfig(String key) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void setConfig(long[] value) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void requestCloudEngine(ITranCloudEngineListener listener) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void removeCloudEngine(ITranCloudEngineListener listener) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public String getFilePath(String fileName) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public String getFileContent(String key, String fileName) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public String getDefaultFilePath(String fileName) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public String getDefaultFileContent(String key, String fileName) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
    }

    // 创建Stub实体类
    abstract class Stub extends Binder implements ITranTrancareManager {
        /**
         * Stub is abstract and adds only Binder plumbing, so a serving subclass must implement
         * every method the interface declares.
         */
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        public static ITranTrancareManager asInterface(IBinder obj) {
            throw new RuntimeException("Stub!");
        }

        @Override
        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        /**
         * Overrides Binder.onTransact, which Binder calls for each incoming transaction. code
         * selects the method, data carries the caller's arguments, reply receives the result, and
         * flags marks one-way calls.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }
}
