/*
 * Declares typed system-property reads, each given a default value, plus a string setter. Every
 * method can throw RemoteException, so callers must handle it.
 */
package com.transsion.hubsdk.interfaces.os;

import android.os.RemoteException;

public interface ITranSystemPropertiesAdapter {
    int getInt(String key, int defaultValue) throws RemoteException;
    String get(String key, String defaultValue) throws RemoteException;
    long getLong(String key, long defaultValue) throws RemoteException;
    boolean getBoolean(String key, boolean defaultValue) throws RemoteException;
    void set(String key, String value) throws RemoteException;
}
