/*
 * Exposes checkService and listServices of the static android.os.ServiceManager class through
 * reflection. checkService looks up its method on each call and casts the result to IBinder, while
 * listServices caches its Method on the instance after the first lookup.
 */
package com.transsion.hubsdk.aosp.os;

import android.os.IBinder;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.os.ITranServiceManagerAdapter;

import java.lang.reflect.Method;

public class TranAospServiceManager implements ITranServiceManagerAdapter {
    private static final String TAG = TranAospServiceManager.class.getSimpleName();
    private static Class<?> sClassName = TranDoorMan.getClass("android.os.ServiceManager");

    /**
     * Filled lazily by listServices and reused on later calls.
     */
    private Method mListServicesMethod = null;

    @Override
    public IBinder checkService(String name) {
        return (IBinder)TranDoorMan.invokeMethod(TranDoorMan.getMethod(sClassName, "checkService", String.class), null, name);
    }

    @Override
    public String[] listServices() {
        Method method = null;
        if (mListServicesMethod == null) {
            mListServicesMethod = TranDoorMan.getMethod(sClassName, "listServices");
        }
        method = mListServicesMethod;

        String[] result = null;
        try {
            method.setAccessible(true);
            // A result that is not a String array leaves result null; any throwable is logged and
            // null returned.
            Object retval = method.invoke(sClassName);
            if (retval != null && retval instanceof String[]) {
                result = (String[])retval;
            }
            TranSdkLog.i(TAG, "listServices: " + result);
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "listServices: " + e);
        }
        return result;
    }

}
