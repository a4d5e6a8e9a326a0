/*
 * Gives a package item's label through a new TranPackageItemInfo on each call, passing the package
 * manager, ellipsis width in dip and flags through unchanged.
 */
package com.transsion.hubsdk.core.content.pm;

import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;

import com.transsion.hubsdk.content.pm.TranPackageItemInfo;
import com.transsion.hubsdk.interfaces.content.pm.ITranPackageItemInfo;

/**
 * Safe labels through the OS core's TranPackageItemInfo.
 */
public class TranThubPackageItemInfo implements ITranPackageItemInfo {

    @Override
    public CharSequence loadSafeLabel(PackageItemInfo packageItemInfo, PackageManager pm, float ellipsizeDip, int flags) {
        return new TranPackageItemInfo().loadSafeLabel(packageItemInfo, pm, ellipsizeDip, flags);
    }
}
