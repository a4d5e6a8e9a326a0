/*
 * Builds the intent for the dialog shown to a user in quiet mode by delegating to an adapter
 * chosen with TranVersion.isIntegratedThubCore. Both backends live in static fields, so once
 * created they are shared by every caller in the process.
 */
package com.transsion.hubsdk.api.internal.app;

import android.content.Intent;

import com.transsion.hubsdk.aosp.internal.app.TranAospUnlaunchableAppActivity;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.internal.app.TranThubUnlaunchableAppActivity;
import com.transsion.hubsdk.interfaces.internal.app.ITranUnlaunchableAppActivityAdapter;

public class TranUnlaunchableAppActivity {

    private static TranThubUnlaunchableAppActivity sThubService;
    private static TranAospUnlaunchableAppActivity sAospService;

    /**
     * Static lookup: it returns the Thub-core or AOSP backend for feature_version, creating it on
     * first request and reusing it afterwards.
     */
    public static ITranUnlaunchableAppActivityAdapter getService(String feature_version){
        if (TranVersion.isIntegratedThubCore(feature_version)) {
            if(sThubService == null ){
                sThubService = new TranThubUnlaunchableAppActivity();
            }
            return sThubService;
        } else {
            if(sAospService == null ){
                sAospService = new TranAospUnlaunchableAppActivity();
            }
            return sAospService;
        }
    }

    /**
     * userId is passed through unchanged, and the adapter's Intent is returned as is.
     */
    public static Intent createInQuietModeDialogIntent(int userId) {
       return getService("33171").createInQuietModeDialogIntent(userId);
    }

}
