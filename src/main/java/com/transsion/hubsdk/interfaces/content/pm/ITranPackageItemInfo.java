/*
 * Declares label loading for a PackageItemInfo, taking a PackageManager, an ellipsize width in dip
 * and flags.
 */
package com.transsion.hubsdk.interfaces.content.pm;

import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;

/**
 * @hide
 */
public interface ITranPackageItemInfo {
  CharSequence loadSafeLabel(PackageItemInfo packageItemInfo, PackageManager pm, float ellipsizeDip, int flags);
}
