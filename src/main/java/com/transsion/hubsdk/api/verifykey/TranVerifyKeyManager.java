/*
 * Verifies an app's key through the core backend, which exists only when the integrated core is at
 * least the requested version. getService lazily creates that backend and caches it in a static
 * field. verify turns the backend's absence into the not-verified result instead of failing.
 */
package com.transsion.hubsdk.api.verifykey;

import android.content.Context;

import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.verifykey.TranThubVerifyKeyManager;
import com.transsion.hubsdk.interfaces.verifykey.ITranVerifyKeyManagerAdapter;

/**
 * Static facade for app key verification. Only the integrated core offers it; without the core
 * the app counts as not verified.
 */
public class TranVerifyKeyManager {

    private static final String TAG = TranVerifyKeyManager.class.getSimpleName();

    protected static ITranVerifyKeyManagerAdapter sThubService;

    /**
     * Null when the device has no integrated core at this version.
     */
    public static ITranVerifyKeyManagerAdapter getService(String versionCode) {
        if (TranVersion.isIntegratedThubCore(versionCode)) {
            TranSdkLog.i(TAG, "TranThubVerifyKeyManager");
            if (sThubService == null) {
                sThubService = new TranThubVerifyKeyManager();
            }
            // Once created, the same instance is returned for every later call whose version
            // qualifies.
            return sThubService;
        }
        return null;
    }

    public static int verify(Context context) {
        ITranVerifyKeyManagerAdapter service = getService("33101");
        if (service == null) {
            TranSdkLog.w(TAG, "verify: no integrated core");
            // The same constant the core backend uses for a not-verified app, so callers need no
            // separate case for a device without the core.
            return TranThubVerifyKeyManager.RESULT_ERROR_APP_NOT_VERIFY;
        }
        return service.verify(context);
    }
}
