/*
 * Builds icon Drawables using the Context given to its constructor; getBadgedIcon returns an icon
 * for an application, or for a package item within an application for a specific user ID.
 */
package com.transsion.hubsdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageItemInfo;
import android.graphics.drawable.Drawable;

public class TranIconDrawableFactory {
    public Drawable getBadgedIcon(ApplicationInfo appInfo) {
        throw new RuntimeException("Stub!");
    }

    public Drawable getBadgedIcon(PackageItemInfo itemInfo, ApplicationInfo appInfo, int userId) {
        throw new RuntimeException("Stub!");
    }

    public TranIconDrawableFactory(Context context) {
        throw new RuntimeException("Stub!");
    }
}
