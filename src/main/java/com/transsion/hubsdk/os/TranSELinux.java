/*
 * Static restorecon takes a File and returns a boolean. It and the constructor throw
 * RuntimeException.
 */
package com.transsion.hubsdk.os;

import java.io.File;

public class TranSELinux {

    public static boolean restorecon(File file) {
        throw new RuntimeException("Stub!");
    }

    public TranSELinux() {
        throw new RuntimeException("Stub!");
    }
}
