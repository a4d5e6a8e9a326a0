/*
 * Calls setEnabledExclusiveInCategory on the platform overlay system service, resolving that
 * method by reflection from the class loaded by name at class initialization. The integer user id
 * is turned into a UserHandle before the call.
 */
package com.transsion.hubsdk.aosp.content.om;

import android.os.UserHandle;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.aosp.os.TranAospUserHandle;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.content.om.ITranOverlayManagerAdapter;

import java.lang.reflect.Method;

public class TranAospOverlayManager implements ITranOverlayManagerAdapter {
    private static final String TAG = "TranAospOverlayManager";
    /**
     * Class lookups run once when this class is initialized and are shared by every call.
     */
    private static Class<?> sClassName = TranDoorMan.getClass("android.content.om.OverlayManager");
    private static Class<?> sClassServiceManager = TranDoorMan.getClass("android.os.ServiceManager");
    private static Class<?> sClassIOverlayManager = TranDoorMan.getClass("android.content.om.IOverlayManager$Stub");

    @Override
    public void setEnabledExclusiveInCategory(String category, int userId) {
        // An instance method, invoked on the platform's overlay service manager.
        Method method = TranDoorMan.getMethod(sClassName, "setEnabledExclusiveInCategory",
                String.class, UserHandle.class);
        // getSystemService("overlay") supplies the receiver instance, and TranAospUserHandle.of
        // converts userId into the UserHandle parameter type.
        TranDoorMan.invokeMethod(method, TranHubSdkManager.getContext().getSystemService("overlay"),
                category, TranAospUserHandle.of(userId));
    }
}
