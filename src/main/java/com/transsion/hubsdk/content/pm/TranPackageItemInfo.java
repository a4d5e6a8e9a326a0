/*
 * Provides one label-loading helper over a PackageItemInfo and PackageManager with a float and int
 * flags; the constructor and method both throw RuntimeException.
 */
package com.transsion.hubsdk.content.pm;

import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;

public class TranPackageItemInfo {
    public TranPackageItemInfo() {
        throw new RuntimeException("Stub!");
    }


    public CharSequence loadSafeLabel(PackageItemInfo pii, PackageManager packageManager, float maxLabelLength, int flags) {
        throw new RuntimeException("Stub!");
    }
}
