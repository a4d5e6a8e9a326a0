/*
 * Keeps one application Context in a static field for the whole process. init fills it once and
 * then starts the DeviceIds fetch and Bootstrap. getAppContext throws until init has run.
 */
package app.context;

import android.content.Context;

import app.device.DeviceIds;

import app.startup.Bootstrap;

public abstract class AppContext {
    public static Context appContext;
    public static boolean enabled;
    public static boolean debugEnabled;

    public static Context getAppContext() {
        Context ctx = appContext;
        if (ctx != null) {
            return ctx;
        }
        throw new NullPointerException("u should init first");
    }

    public static void init(Context context) {
        // Later calls after a successful init return here, so the fetch and Bootstrap are not
        // rerun.
        if (appContext != null) {
            return;
        }
        appContext = context.getApplicationContext();
        DeviceIds.fetchAdvertisingId();

        Bootstrap.init(getAppContext());
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
