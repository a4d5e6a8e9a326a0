/*
 * Implements the environment adapter by forwarding a package name to TranEnvironment and returning
 * the array of external storage app data directories it builds.
 */
package com.transsion.hubsdk.core.os;

import com.transsion.hubsdk.interfaces.os.ITranEnvironmentAdapter;
import com.transsion.hubsdk.os.TranEnvironment;

import java.io.File;

public class TranThubEnvironment implements ITranEnvironmentAdapter {
    @Override
    public File[] buildExternalStorageAppDataDirs(String packageName) {
        return TranEnvironment.buildExternalStorageAppDataDirs(packageName);
    }
}
