/*
 * Forwards restorecon requests for a File to a static ITranSELinuxAdapter picked by
 * TranVersion.isIntegratedThubCore. The Thub or Aosp implementation is created once and shared by
 * all callers in the process through static fields.
 */
package com.transsion.hubsdk.api.os;

import com.transsion.hubsdk.aosp.os.TranAospSELinux;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.os.TranThubSELinux;
import com.transsion.hubsdk.interfaces.os.ITranSELinuxAdapter;

import java.io.File;

public class TranSELinux {

    private static final String TAG = TranSELinux.class.getSimpleName();

    /**
     * These fields are protected static, so a subclass can preset either one; getService fills
     * only a field that is still null.
     */
    protected static ITranSELinuxAdapter sThubService;
    protected static ITranSELinuxAdapter sAospService;

    public static ITranSELinuxAdapter getService(String versionCode) {
        ITranSELinuxAdapter build;

        if (TranVersion.isIntegratedThubCore(versionCode)) {
            TranSdkLog.i(TAG, "TranThubSELinux");
            if (sThubService == null) {
                sThubService = new TranThubSELinux();
            }
            build = sThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospSELinux");
            if (sAospService == null) {
                sAospService = new TranAospSELinux();
            }
            build = sAospService;
        }

        return build;
    }

    /**
     * The boolean result comes straight from the adapter, and file is not checked for null here.
     */
    public static boolean restorecon(File file) {
        return getService("33161").restorecon(file);
    }
}
