/*
 * Declares a single method that takes an APK path and returns an int for adding it as an asset
 * path.
 */
package com.transsion.hubsdk.interfaces.res;

public interface ITranAssetManagerAdapter {
    int addAssetPath(String apkPath);
}
