/*
 * One static call maps a package name to a File array. It and the constructor throw
 * RuntimeException.
 */
package com.transsion.hubsdk.os;

import java.io.File;

public class TranEnvironment {
    public TranEnvironment() {
        throw new RuntimeException("Stub!");
    }

    public static File[] buildExternalStorageAppDataDirs(String packageName) {
        throw new RuntimeException("Stub!");
    }
}
