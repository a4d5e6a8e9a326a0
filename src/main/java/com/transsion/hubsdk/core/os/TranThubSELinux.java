/*
 * Implements the SELinux adapter by handing a file to TranSELinux.restorecon and returning its
 * boolean result.
 */
package com.transsion.hubsdk.core.os;

import com.transsion.hubsdk.interfaces.os.ITranSELinuxAdapter;
import com.transsion.hubsdk.os.TranSELinux;

import java.io.File;

public class TranThubSELinux implements ITranSELinuxAdapter {

    @Override
    public boolean restorecon(File file) {
        // A new TranSELinux is created on each call and is not kept afterwards.
        TranSELinux tranSELinux = new TranSELinux();
        return tranSELinux.restorecon(file);
    }

}
