/*
 * Exposes window-configuration constants and three queries, forwarding each query to an adapter
 * that getService picks from a fixed version string. When TranVersion reports the Thub core as
 * integrated for that string, a TranThubWindowConfiguration is used; otherwise a
 * TranAospWindowConfiguration is used. Each kind is created on its first request and then cached
 * in this instance, so the two adapter fields are the only mutable state here. The query methods
 * hold no logic of their own and return whatever the adapter returns.
 */
package com.transsion.hubsdk.api.app;

import android.content.res.Configuration;
import android.graphics.Rect;

import com.transsion.hubsdk.aosp.app.TranAospWindowConfiguration;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.app.TranThubWindowConfiguration;
import com.transsion.hubsdk.interfaces.app.ITranWindowConfigurationAdapter;

public class TranWindowConfiguration {

    private static final String TAG = TranWindowConfiguration.class.getSimpleName();

    public static final int ACTIVITY_TYPE_STANDARD = 1;
    public static final int ACTIVITY_TYPE_HOME = 2;
    public static final int WINDOWING_MODE_UNDEFINED = 0;
    public static final int ACTIVITY_TYPE_RECENTS = 3;
    public static final int WINDOWING_MODE_FULLSCREEN = 1;
    public static final int WINDOWING_MODE_MULTI_WINDOW = 6;
    /** 多窗口模式不在大屏内 */
    public static final int MULTI_WINDOW_NOTINLARGESCREEN =
            1;
    /**  多窗口模式可响应用户交互情况 */
    public static final int MULTI_WINDOW_INTERACTIVE = 8;
    public static final int MULTI_WINDOW_MODE_LIGHTING = 2;
    /** 智能缩放小窗 */
    public static final int MULTI_WINDOW_SMALL = 32;
    /** 智能缩放大窗 */
    public static final int MULTI_WINDOW_BIG = 16;
    /** 分屏模式在大屏内 */
    public static final int MULTI_WINDOW_INLARGESCREEN = 8192;

    public static final int TRIGGER_MODE_SMARTPANEL =
            2;
    public static final int TRIGGER_MODE_FOUR_FINGER =
            9;
    public static final int TRIGGER_MODE_SPLITSCREEN_DRAG =
            11;
    public static final int TRIGGER_MODE_SPLITSCREEN_MULTITASK_BTN =
            12;
    public static final int TRIGGER_MODE_FULLSCREEN_MULTITASK_BTN =
            13;

    /**
     * Picks the adapter for the given version string and logs the chosen class on every call,
     * including calls that only return the cached instance.
     */
    public ITranWindowConfigurationAdapter getService(String version) {
        if(TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubWindowConfiguration");
            if(mThubService == null) {
                mThubService = new TranThubWindowConfiguration();
            }
            return mThubService;
        }else {
            TranSdkLog.i(TAG, "TranAospWindowConfiguration");
            if(mAospService == null) {
                mAospService = new TranAospWindowConfiguration();
            }
            return mAospService;
        }
    }

    private TranThubWindowConfiguration mThubService;
    private TranAospWindowConfiguration mAospService;
    /**
     * Each query passes its own fixed version string, so different queries on one instance may
     * resolve to different adapters.
     */
    public boolean isThunderbackWindow(Configuration config) {
        return getService("33161").isThunderbackWindow(config);
    }

    public boolean inMultiWindowMode(int windowingMode) {
        return getService("33171").inMultiWindowMode(windowingMode);
    }

    public Rect getBounds(Configuration config) {
        return getService("33131").getBounds(config);
    }
}
