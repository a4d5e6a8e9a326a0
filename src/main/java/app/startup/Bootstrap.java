/*
 * Startup step that initializes the shared helpers from one context.
 */
package app.startup;

import android.content.Context;

import com.transsion.common.network.CommonHeader;
import com.transsion.common.network.GslbHelper;
import com.transsion.common.remoteconfig.FeatureFilterManger;
import com.transsion.common.smartutils.util.SortUtilManager;

/**
 * Starts the shared parts that nothing else starts, once the application context is known.
 */
public final class Bootstrap {
    private Bootstrap() {
    }

    /**
     * Calls the four initializers in the order written.
     */
    public static void init(Context context) {
        GslbHelper.getInstance().init(context);
        CommonHeader.INSTANCE.initAdInfo();
        FeatureFilterManger.refreshRemoteConfig();
        SortUtilManager.init(context);
    }
}
