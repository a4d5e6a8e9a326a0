/*
 * Mutable holder for one app entry in the game lists. It has the package, launch class and label
 * as strings, plus an icon that is not serialized.
 */
package app.info;

import android.graphics.drawable.Drawable;

/**
 * An installed app as the game lists show it: package, launch class, label and icon. Usage rows
 * parsed from the game-mode app's JSON fill the package name only.
 */
public class AppInfo {
    private String packageName;
    private String className;
    private String appLabel;
    /**
     * transient makes Gson and Java serialization skip the icon, so a parsed entry has a null icon
     * until one is set.
     */
    private transient Drawable icon;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getAppLabel() {
        return appLabel;
    }

    public void setAppLabel(String appLabel) {
        this.appLabel = appLabel;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
