/*
 * Reads system properties through a backend chosen by version. The core backend is used when
 * TranVersion reports an integrated core at least at the requested version code; otherwise the
 * aosp backend is used. Each backend is created lazily on first use and kept in its own static
 * field, so all callers in the process share it.
 */
package com.transsion.hubsdk.api.os;

import android.os.RemoteException;

import com.transsion.hubsdk.aosp.os.TranAospSystemProperties;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.os.TranThubSystemProperties;
import com.transsion.hubsdk.interfaces.os.ITranSystemPropertiesAdapter;

/**
 * Static facade for system properties. Backends are shared process-wide.
 */
public class TranSystemProperties {

    private static final String TAG = TranSystemProperties.class.getSimpleName();

    protected static ITranSystemPropertiesAdapter sThubService;
    protected static ITranSystemPropertiesAdapter sAospService;

    public static ITranSystemPropertiesAdapter getService(String versionCode) {
        // Example: with a device core version of 33171 and versionCode "33101", this is true and
        // the core backend is used; with no core property it is false and the aosp backend is
        // used.
        if (TranVersion.isIntegratedThubCore(versionCode)) {
            TranSdkLog.i(TAG, "TranThubSystemProperties");
            if (sThubService == null) {
                sThubService = new TranThubSystemProperties();
            }
            return sThubService;
        }
        TranSdkLog.i(TAG, "TranAospSystemProperties");
        if (sAospService == null) {
            sAospService = new TranAospSystemProperties();
        }
        return sAospService;
    }

    /**
     * The property's value, or "" when it is unset or cannot be read.
     */
    public static String get(String key) {
        try {
            // "" is passed as the default, so an unset property also gives "" here.
            return getService("33101").get(key, "");
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "get fail " + e);
            return "";
        }
    }
}
