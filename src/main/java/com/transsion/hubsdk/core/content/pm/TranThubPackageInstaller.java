/*
 * Forwards the dont-kill-app flag for an install session to a TranPackageInstaller created with
 * this adapter, passing both arguments through unchanged.
 */
package com.transsion.hubsdk.core.content.pm;

import android.content.pm.PackageInstaller;

import com.transsion.hubsdk.content.pm.TranPackageInstaller;
import com.transsion.hubsdk.interfaces.content.pm.ITranPackageInstallerAdapter;

public class TranThubPackageInstaller implements ITranPackageInstallerAdapter {
    private TranPackageInstaller mInstaller = new TranPackageInstaller();

    @Override
    public void setDontKillApp(PackageInstaller.SessionParams sessionParams, boolean dontKillApp) {
        mInstaller.setDontKillApp(sessionParams, dontKillApp);
    }
}
