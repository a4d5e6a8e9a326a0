/*
 * Loads a sanitized, length-limited label for a package item by reflectively calling loadSafeLabel
 * with a PackageManager, an ellipsize width in dips and sanitization flags. A null return covers
 * both a non-text result and any caught failure.
 */
package com.transsion.hubsdk.aosp.content.pm;

import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.content.pm.ITranPackageItemInfo;

import java.lang.reflect.Method;

public class TranAospPackageItemInfo implements ITranPackageItemInfo {
    private static final String TAG = "TranAospPackageItemInfo";
    private static Class<?> sClassName = TranDoorMan.getClass("android.content.pm.PackageItemInfo");

    @Override
    public CharSequence loadSafeLabel(PackageItemInfo item, PackageManager pm, float ellipsizeDip, int sanitizationFlags) {
        try {
            // The method is resolved on PackageItemInfo itself and invoked on the given item.
            Method method = TranDoorMan.getMethod(sClassName, "loadSafeLabel", PackageManager.class, float.class, int.class);
            method.setAccessible(true);
            Object obj = method.invoke(item, pm, ellipsizeDip, sanitizationFlags);
            // A result that is not a CharSequence becomes null, so null means either an unusable
            // result or a caught failure.
            return obj instanceof CharSequence ? (CharSequence) obj : null;
        } catch (Throwable t) {
            TranSdkLog.e(TAG, "loadSafeLabel fail:" + t);
        }
        return null;
    }
}
