/*
 * On each call, looks up the static method, invokes it with no receiver and returns the array as
 * cast, with no fallback of its own.
 */
package com.transsion.hubsdk.aosp.os;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.os.ITranEnvironmentAdapter;

import java.io.File;
import java.lang.reflect.Method;

/**
 * App data folders on external storage through the hidden
 * android.os.Environment.buildExternalStorageAppDataDirs(String).
 */
public class TranAospEnvironment implements ITranEnvironmentAdapter {
    private static Class<?> sClassName = TranDoorMan.getClass("android.os.Environment");

    @Override
    public File[] buildExternalStorageAppDataDirs(String packageName) {
        Method method = TranDoorMan.getMethod(sClassName, "buildExternalStorageAppDataDirs", String.class);
        return (File[]) TranDoorMan.invokeMethod(method, null, packageName);
    }
}
