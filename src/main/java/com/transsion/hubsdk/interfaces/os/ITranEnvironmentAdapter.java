/*
 * Declares one method that returns a package's external-storage app data directories as a File
 * array.
 */
package com.transsion.hubsdk.interfaces.os;

import java.io.File;

public interface ITranEnvironmentAdapter {
    File[] buildExternalStorageAppDataDirs(String packageName);
}
