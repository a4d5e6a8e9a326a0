/*
 * getPackageName loads on first use and caches the name in a volatile field; racing first calls
 * may both read it, but they store the same value.
 */
package util;

import app.context.AppContext;

/**
 * The app's package name, read once from the application context.
 */
public abstract class PackageNameProvider {
    private static volatile String packageName;

    public static void load() {
        if (packageName == null) {
            packageName = AppContext.getAppContext().getPackageName();
        }
    }

    public static String getPackageName() {
        load();
        return packageName;
    }
}
