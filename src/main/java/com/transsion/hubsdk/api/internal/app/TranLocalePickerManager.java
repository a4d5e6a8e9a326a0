/*
 * Sets the device locales and lists asset locales through an adapter picked by
 * TranVersion.isIntegratedThubCore. Each backend is built on first use and kept for the life of
 * this instance. updateLocales and getAllAssetLocales check different version strings, so on one
 * device they may be served by different backends.
 */
package com.transsion.hubsdk.api.internal.app;

import android.os.LocaleList;

import com.transsion.hubsdk.aosp.internal.app.TranAospLocalePickerManager;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.internal.app.TranThubLocalePickerManager;
import com.transsion.hubsdk.interfaces.internal.app.ITranLocalePickerManagerAdapter;

import java.util.List;

public class TranLocalePickerManager {

    private static final String TAG = "TranLocalePickerManager";

    private TranThubLocalePickerManager mThubService;

    private TranAospLocalePickerManager mAospService;

    /**
     * Chooses the Thub-core backend when the check passes for feature_version and the AOSP backend
     * otherwise, caching whichever is created.
     */
    public ITranLocalePickerManagerAdapter getService(String feature_version) {
        if (TranVersion.isIntegratedThubCore(feature_version)) {
            if (mThubService == null) {
                mThubService = new TranThubLocalePickerManager();
            }
            return mThubService;
        } else {
            if(mAospService == null ){
                mAospService = new TranAospLocalePickerManager();
            }
            return mAospService;
        }
    }

    /**
     * Update the locales for the current device.
     *
     * @param locales locales to set
     */
    public void updateLocales(LocaleList locales) {
        // The list is handed to the adapter as given; this method returns nothing and reports no
        // result.
        getService("33171").updateLocales(locales);
    }

    /**
     * Get all locales for assets
     */
    @TranLevel(level = 1)
    public List<TranLocaleInfo> getAllAssetLocales(boolean isInDeveloperMode) {
       // isInDeveloperMode is forwarded unchanged, and the adapter's list is returned as is.
       return getService("33121").getAllAssetLocales(isInDeveloperMode);
    }

}
