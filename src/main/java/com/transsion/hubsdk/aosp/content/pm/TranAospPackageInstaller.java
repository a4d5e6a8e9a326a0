/*
 * Sets the dontKillApp flag on an install session's parameters by resolving setDontKillApp
 * reflectively on the SessionParams class and invoking it on the given object. Failures are logged
 * and not reported to the caller.
 */
package com.transsion.hubsdk.aosp.content.pm;

import android.content.pm.PackageInstaller;

import com.transsion.hubsdk.aosp.app.TranAospActivityOptions;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.content.pm.ITranPackageInstallerAdapter;

import java.lang.reflect.Method;

public class TranAospPackageInstaller implements ITranPackageInstallerAdapter{
    /**
     * Log lines from this class are tagged with the simple name of TranAospActivityOptions.
     */
    private static final String TAG = TranAospActivityOptions.class.getSimpleName();
    private static Class<?> sClassName = TranDoorMan.getClass("android.content.pm.PackageInstaller$SessionParams");

    @Override
    public void setDontKillApp(PackageInstaller.SessionParams sessionParams, boolean dontKillApp){
        try {
            Method method = TranDoorMan.getMethod(sClassName, "setDontKillApp", boolean.class);
            // setAccessible lets the call go through even when the resolved method is not public.
            method.setAccessible(true);
            method.invoke(sessionParams, dontKillApp);
        } catch (Throwable t) {
            TranSdkLog.e(TAG, "setDontKillApp fail:"+t);
        }
    }
}
