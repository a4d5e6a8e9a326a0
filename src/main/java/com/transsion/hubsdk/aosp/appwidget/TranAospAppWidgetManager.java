/*
 * Lists installed app widget providers by taking the platform AppWidgetManager from the SDK's
 * shared context and calling its int-taking getInstalledProviders through reflection.
 */
package com.transsion.hubsdk.aosp.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.appwidget.ITranAppWidgetManagerAdapter;

import java.lang.reflect.Method;
import java.util.List;

public class TranAospAppWidgetManager implements ITranAppWidgetManagerAdapter {
    private Context mContext;

    public TranAospAppWidgetManager() {
        // The context is captured once, at construction; if it is null here, each later
        // getInstalledProviders call throws a NullPointerException.
        mContext = TranHubSdkManager.getContext();
    }

    @Override
    public List<AppWidgetProviderInfo> getInstalledProviders(int categoryFilter) {
        AppWidgetManager appWidgetManager = (AppWidgetManager) mContext.getSystemService(Context.APPWIDGET_SERVICE);
        // The lookup uses the runtime class of the service object, so the method is resolved on
        // the class actually returned.
        Method method = TranDoorMan.getMethod(appWidgetManager.getClass(),
                "getInstalledProviders", int.class);
        // The cast is unchecked, and a null result is passed straight to the caller.
        return (List<AppWidgetProviderInfo>) TranDoorMan.invokeMethod(method, appWidgetManager, categoryFilter);
    }
}
