/*
 * Returns the device serial through a static ITranBuildAdapter selected by
 * TranVersion.isIntegratedThubCore. Unlike the instance-based wrappers, this class keeps the
 * cached Thub and Aosp implementations in static fields. After the first creation, every caller in
 * the process shares them.
 */
package com.transsion.hubsdk.api.os;

import com.transsion.hubsdk.aosp.os.TranAospBuild;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.os.TranThubBuild;
import com.transsion.hubsdk.interfaces.os.ITranBuildAdapter;

public class TranBuildExt {

    private static final String TAG = TranBuildExt.class.getSimpleName();

    /**
     * These fields are protected, so a subclass can read or preset them. A non-null value set
     * beforehand is used instead of creating a new implementation.
     */
    protected static ITranBuildAdapter sThubService;
    protected static ITranBuildAdapter sAospService;

    public static ITranBuildAdapter getService(String versionCode) {
        ITranBuildAdapter build;

        if (TranVersion.isIntegratedThubCore(versionCode)) {
            TranSdkLog.i(TAG, "TranThubSettings");
            if (sThubService == null) {
                sThubService = new TranThubBuild();
            }
            build = sThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospSettings");
            if (sAospService == null) {
                sAospService = new TranAospBuild();
            }
            build = sAospService;
        }

        return build;
    }

    public static String getSerial() {
        return getService("33151").getSerial();
    }

}
