/*
 * Implements the system properties adapter as a pass-through, where each typed getter and the
 * setter forward key and value to the matching static TranSystemProperties method.
 */
package com.transsion.hubsdk.core.os;

import android.os.RemoteException;

import com.transsion.hubsdk.interfaces.os.ITranSystemPropertiesAdapter;
import com.transsion.hubsdk.os.ITranSystemProperties;
import com.transsion.hubsdk.os.TranSystemProperties;

public class TranThubSystemProperties implements ITranSystemPropertiesAdapter {

    private ITranSystemProperties mService;

    /**
     * The default is handed through unchanged, so choosing when the fallback is returned is left
     * entirely to TranSystemProperties.
     */
    @Override
    public String get(String key, String def) throws RemoteException {
        return TranSystemProperties.get(key, def);
    }

    @Override
    public boolean getBoolean(String key, boolean def) throws RemoteException {
        return TranSystemProperties.getBoolean(key, def);
    }

    @Override
    public int getInt(String key, int def) throws RemoteException {
        return TranSystemProperties.getInt(key, def);
    }

    @Override
    public long getLong(String key, long def) throws RemoteException {
        return TranSystemProperties.getLong(key, def);
    }

    @Override
    public void set(String key, String def) throws RemoteException {
        TranSystemProperties.set(key, def);
    }

}
