/*
 * Builds the external-storage app data directories for a package through a static
 * ITranEnvironmentAdapter picked by TranVersion.isIntegratedThubCore. The Thub or Aosp
 * implementation is created once and shared across all callers through static fields.
 */
package com.transsion.hubsdk.api.os;

import com.transsion.hubsdk.aosp.os.TranAospEnvironment;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.os.TranThubEnvironment;
import com.transsion.hubsdk.interfaces.os.ITranEnvironmentAdapter;

import java.io.File;

public class TranEnvironment {

    private static final String TAG = TranEnvironment.class.getSimpleName();

    /**
     * getService returns any value already stored here, for example by a subclass, as is; it
     * creates an implementation only while the field is null.
     */
    protected static ITranEnvironmentAdapter sThubService;
    protected static ITranEnvironmentAdapter sAospService;

    public static ITranEnvironmentAdapter getService(String versionCode) {
        ITranEnvironmentAdapter environment;

        if (TranVersion.isIntegratedThubCore(versionCode)) {
            TranSdkLog.i(TAG, "TranThubEnvironment");
            if (sThubService == null) {
                sThubService = new TranThubEnvironment();
            }
            environment = sThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospEnvironment");
            if (sAospService == null) {
                sAospService = new TranAospEnvironment();
            }
            environment = sAospService;
        }

        return environment;
    }

    /**
     * The adapter alone produces the File array, and packageName is not checked here.
     */
    public static File[] buildExternalStorageAppDataDirs(String packageName) {
        return getService("33161").buildExternalStorageAppDataDirs(packageName);
    }
}
