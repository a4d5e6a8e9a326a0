/*
 * Routes app-widget provider queries to one of two adapter implementations. Each call passes a
 * version string to TranVersion.isIntegratedThubCore, and the result picks the implementation.
 * Each implementation is built lazily on first use and then reused by this manager instance.
 */
package com.transsion.hubsdk.api.appwidget;

import android.appwidget.AppWidgetProviderInfo;

import com.transsion.hubsdk.aosp.appwidget.TranAospAppWidgetManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.appwidget.TranThubAppWidgetManager;
import com.transsion.hubsdk.interfaces.appwidget.ITranAppWidgetManagerAdapter;

import java.util.List;

public class TranAppWidgetManager {
    private static final String TAG = TranAppWidgetManager.class.getSimpleName();

    private TranAospAppWidgetManager mAospService;
    private TranThubAppWidgetManager mThubService;

    /**
     * Returns the Thub adapter when the version check is true, otherwise the AOSP one, and logs
     * which branch was taken.
     */
    public ITranAppWidgetManagerAdapter getService(String version){
        if (TranVersion.isIntegratedThubCore(version)){
            TranSdkLog.i(TAG,"TranAppWidgetManager");
            if (mThubService == null){
                mThubService = new TranThubAppWidgetManager();
            }
            return mThubService;
        }else {
            TranSdkLog.i(TAG,"TranAospAppWidgetManager");
            if (mAospService == null){
                mAospService = new TranAospAppWidgetManager();
            }
            return mAospService;
        }
    }

    /**
     * Passes the category filter unchanged to the adapter picked for the fixed version "33171" and
     * returns its list as is.
     */
    public List<AppWidgetProviderInfo> getInstalledProviders(int categoryFilter) {
        return getService("33171").getInstalledProviders(categoryFilter);
    }
}
