/*
 * Declares how to get a badged icon Drawable, either from an ApplicationInfo alone or from an
 * item's info, its application and a user id.
 */
package com.transsion.hubsdk.interfaces.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageItemInfo;
import android.graphics.drawable.Drawable;

public interface ITranIconDrawableFactoryAdapter {
    Drawable getBadgedIcon(ApplicationInfo info);
    Drawable getBadgedIcon(PackageItemInfo info, ApplicationInfo appInfo, int userId);
}
