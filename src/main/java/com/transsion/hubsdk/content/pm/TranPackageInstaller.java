/*
 * Exposes one setter taking PackageInstaller.SessionParams and a boolean; both it and the
 * constructor throw RuntimeException when called.
 */
package com.transsion.hubsdk.content.pm;

import android.content.pm.PackageInstaller;

public class TranPackageInstaller {

    public TranPackageInstaller() {
        throw new RuntimeException("Stub!");
    }

    public void setDontKillApp(PackageInstaller.SessionParams params, boolean dontKillApp) {
        throw new RuntimeException("Stub!");
    }
}
