/*
 * On each call, looks up the static restorecon(File) and invokes it with no receiver. It reports
 * true only for a Boolean true; anything else, null included, gives false.
 */
package com.transsion.hubsdk.aosp.os;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.os.ITranSELinuxAdapter;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Relabels a file through the hidden android.os.SELinux.restorecon(File).
 */
public class TranAospSELinux implements ITranSELinuxAdapter {
    private static Class<?> sClassName = TranDoorMan.getClass("android.os.SELinux");

    @Override
    public boolean restorecon(File file) {
        Method method = TranDoorMan.getMethod(sClassName, "restorecon", File.class);
        Object result = TranDoorMan.invokeMethod(method, null, file);
        return result instanceof Boolean && (boolean) result;
    }
}
