/*
 * Declares boolean queries over an ApplicationInfo passed per call: system app, product,
 * system-ext, and whether it is signed with the platform key.
 */
package com.transsion.hubsdk.interfaces.content.pm;

import android.content.pm.ApplicationInfo;

/**
 * A adapter class for Android "android.content.pm.ApplicationInfo"
 * @hide
 */
public interface ITranApplicationInfoManagerAdapter {

    boolean isSystemApp(ApplicationInfo applicationInfo);

    boolean isProduct(ApplicationInfo applicationInfo);

    boolean isSystemExt(ApplicationInfo applicationInfo);

    boolean isSignedWithPlatformKey(ApplicationInfo applicationInfo);
}
