/*
 * Builds the fixed path .oneid/opid.json under the external storage root; it only forms the string
 * and creates no directory or file.
 */
package com.transsion.sdk.oneid;

import android.os.Environment;

import java.io.File;

/**
 * Where the OneID SDK shares the device's opid with other apps: a file on external storage.
 */
public final class StoragePaths {
    private StoragePaths() {
    }

    public static String getOpidFilePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + ".oneid" + File.separator + "opid.json";
    }
}
