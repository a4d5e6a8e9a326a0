/*
 * Routes input-method requests to a lazily created adapter, choosing between two implementations
 * on each call according to whether TranVersion.isIntegratedThubCore accepts the version string
 * given to getService. The two public operations pass different fixed version strings, so they may
 * be served by different implementations.
 */
package com.transsion.hubsdk.api.view.inputmethod;

import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;

import com.transsion.hubsdk.aosp.view.inputmethod.TranAospInputMethodManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.view.inputmethod.TranThubInputMethodManager;
import com.transsion.hubsdk.interfaces.view.inputmethod.ITranInputMethodManagerAdapter;

import java.util.List;

/**
 * @hide
 */
public class TranInputMethodManager {


    private static final String TAG = TranInputMethodManager.class.getSimpleName();
    private TranAospInputMethodManager mAospService;
    private TranThubInputMethodManager mThubService;

    /**
     * Each branch builds its implementation only on first use and caches it in its field. Later
     * calls with the same outcome return that cached instance.
     */
    public ITranInputMethodManagerAdapter getService(String version) {
        if(TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubInputMethodManager");
            if (mThubService == null) {
                mThubService = new TranThubInputMethodManager();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospInputMethodManager");
            if (mAospService == null) {
                mAospService = new TranAospInputMethodManager();
            }
            return mAospService;
        }
    }


    public void freeSoftInputViewsLeaks(final Context context, @NonNull Window window) {
        getService("33161").freeSoftInputViewsLeaks(context, window);
    }

    /**
     * The list is passed through as given, with no copy or null check at this layer.
     */
    public void updateSecurityInputBlackList(List<String> blackList) {
        getService("33171").updateSecurityInputBlackList(blackList);
    }
}
