/*
 * Builds badged app icons by delegating to an ITranIconDrawableFactoryAdapter that getService
 * picks on each call. It uses the Thub core implementation when TranVersion reports the version
 * string as integrated, otherwise the AOSP one. Each adapter is cached in an instance field, so
 * separate factory objects hold separate adapters.
 */
package com.transsion.hubsdk.api.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageItemInfo;
import android.graphics.drawable.Drawable;

import com.transsion.hubsdk.aosp.util.TranAospIconDrawableFactory;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.util.TranThubIconDrawableFactory;
import com.transsion.hubsdk.interfaces.util.ITranIconDrawableFactoryAdapter;

public class TranIconDrawableFactory {
    private static final String TAG = TranIconDrawableFactory.class.getSimpleName();
    private TranThubIconDrawableFactory mThubService;
    private TranAospIconDrawableFactory mAospService;

    public Drawable getBadgedIcon(ApplicationInfo appInfo) {
        return getService("33141").getBadgedIcon(appInfo);
    }

    /**
     * This overload passes a different version string from the one-argument overload, so the two
     * can be served by different adapters of the same factory.
     */
    public Drawable getBadgedIcon(PackageItemInfo itemInfo, ApplicationInfo appInfo, int userId) {
        return getService("33171").getBadgedIcon(itemInfo, appInfo, userId);
    }

    public ITranIconDrawableFactoryAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubIconDrawableFactory");
            mThubService = (mThubService == null ? new TranThubIconDrawableFactory() : mThubService);
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospIconDrawableFactory");
            mAospService = (mAospService == null ? new TranAospIconDrawableFactory() : mAospService);
            return mAospService;
        }
    }
}
