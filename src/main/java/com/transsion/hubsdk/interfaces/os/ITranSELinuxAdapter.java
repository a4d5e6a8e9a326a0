/*
 * Declares one method that restores the SELinux context of a File and reports the result as a
 * boolean.
 */
package com.transsion.hubsdk.interfaces.os;

import java.io.File;

public interface ITranSELinuxAdapter {
    boolean restorecon(File file);
}
