/*
 * Exposes only the application context taken from AppUtil.
 */
package com.transsion.common.smartutils.util;

import android.content.Context;

public final class FileTextReader {
    private FileTextReader() {
    }

    public static Context getContext() {
        return AppUtil.getContext();
    }
}
