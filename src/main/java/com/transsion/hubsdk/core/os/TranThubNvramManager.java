/*
 * Reads and writes NVRAM files through a binder proxy that each new instance looks up and stores
 * in a static field shared by all instances. Every call goes through TranTimeOutOrExceptionExecute
 * after a null check on that proxy. A missing proxy and a call that gives no value are both turned
 * into "" or 0, so callers never receive null.
 */
package com.transsion.hubsdk.core.os;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.interfaces.os.ITranNvramServiceAdapter;
import com.transsion.hubsdk.os.ITranNvramService;

import java.util.List;

/**
 * NVRAM file access through the OS core's "nvram" service; a failed call gives "" or 0.
 */
public class TranThubNvramManager implements ITranNvramServiceAdapter {
    private static ITranNvramService mService;

    public TranThubNvramManager() {
        new TranTimeOutOrExceptionExecute<String>().exceptionRun(() -> {
            // If the lookup throws before this assignment, mService keeps whatever value an
            // earlier instance stored.
            mService = ITranNvramService.Stub.asInterface(TranServiceManager.getServiceIBinder("nvram"));
            return null;
        }, "nvram");
    }

    @Override
    public String readFileByName(String fileName, int size) {
        String result = new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(
                () -> mService != null ? mService.readFileByName(fileName, size) : null, "nvram");
        return result != null ? result : "";
    }

    @Override
    public byte writeFileByNamevec(String fileName, int size, List buf) {
        Byte result = new TranTimeOutOrExceptionExecute<Byte>().timeOutAndExceptionRun(
                () -> mService != null ? mService.writeFileByNamevec(fileName, size, buf) : null, "nvram");
        return result != null ? result : 0;
    }
}
