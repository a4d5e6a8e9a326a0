/*
 * Wraps the platform InputManager service behind the hub input adapter interface, fetching the
 * service once per instance from the SDK's shared context. Both adapter calls look up the matching
 * InputManager method on the service's runtime class by name and parameter types through
 * TranDoorMan. They then invoke it reflectively with the caller's arguments and turn the raw
 * result into the adapter's return type.
 */
package com.transsion.hubsdk.aosp.hardware.input;

import android.hardware.input.InputManager;
import android.view.InputEvent;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.api.view.ITranInputMonitor;
import com.transsion.hubsdk.api.view.ITranTouchEventHandler;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.hardware.input.ITranInputManagerAdapter;

import java.lang.reflect.Method;

public class TranAospInputManager implements ITranInputManagerAdapter {
    private InputManager mInputManager;

    public TranAospInputManager() {
        if (mInputManager == null) {
            // The service comes from the SDK context, so TranHubSdkManager must already hold a
            // context when this is constructed.
            mInputManager = TranHubSdkManager.getContext().getSystemService(InputManager.class);
        }
    }

    @Override
    public boolean injectInputEvent(InputEvent event, int mode) {
        Class<?> cls = mInputManager.getClass();

        Method method = TranDoorMan.getMethod(cls,"injectInputEvent", InputEvent.class, int.class);
        Object result = TranDoorMan.invokeMethod(method, mInputManager, event, mode);
        // Any result that is not a Boolean, including null, is reported as false.
        return (result instanceof Boolean) ? (boolean) result : false;
    }

    @Override
    public ITranInputMonitor monitorGestureInput(String namePrefix, int displayId, ITranTouchEventHandler handler) {
        Class<?> cls = mInputManager.getClass();
        Method method = TranDoorMan.getMethod(cls,"monitorGestureInput", String.class, int.class);
        Object obj = TranDoorMan.invokeMethod(method,mInputManager,namePrefix,displayId);
        if (obj == null) {
            return null;
        } else {
            return (ITranInputMonitor)obj;
        }
    }
}
