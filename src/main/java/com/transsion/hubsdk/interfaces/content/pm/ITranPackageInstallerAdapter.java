/*
 * Declares one setter applying a dontKillApp flag to caller-supplied session parameters.
 */
package com.transsion.hubsdk.interfaces.content.pm;

import android.content.pm.PackageInstaller;

public interface ITranPackageInstallerAdapter {
    void setDontKillApp(PackageInstaller.SessionParams sessionParams, boolean dontKillApp);
}
