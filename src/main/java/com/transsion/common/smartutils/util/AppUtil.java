/*
 * Caches the application from ActivityThread on the first getApp call and hands out its
 * application context.
 */
package com.transsion.common.smartutils.util;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

/**
 * The running application, taken from the process's activity thread on first use.
 */
public final class AppUtil {
    private static Application app;

    private AppUtil() {
    }

    public static Application getApp() {
        // The lookup is retried while the field is null, so a call made before the application
        // exists does not fix null forever.
        if (app == null) {
            app = ActivityThread.currentApplication();
        }
        return app;
    }

    public static Context getContext() {
        return getApp().getApplicationContext();
    }
}
