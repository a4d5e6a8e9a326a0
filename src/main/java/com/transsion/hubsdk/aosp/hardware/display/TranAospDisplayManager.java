/*
 * Adapts the display manager interface onto the platform DisplayManager service. The brightness
 * setters and the forced display mode query look up the platform method by name through
 * TranDoorMan and invoke it on that service. The dual-display operations do nothing, report -1 or
 * throw. The service is fetched in the constructor, so the SDK context must be available before
 * this adapter is built.
 */
package com.transsion.hubsdk.aosp.hardware.display;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.api.hardware.display.TranDisplayManager;
import com.transsion.hubsdk.common.exception.TranThubIncompatibleException;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.hardware.display.ITranDisplayManagerAdapter;

import java.lang.reflect.Method;

public class TranAospDisplayManager implements ITranDisplayManagerAdapter {

    private DisplayManager mDiaplayManager;

    public TranAospDisplayManager() {
        if (mDiaplayManager == null) {
            mDiaplayManager = (DisplayManager)TranHubSdkManager.getContext()
                    .getSystemService(Context.DISPLAY_SERVICE);
        }
    }

    @Override
    public void setBrightness(int displayId, float brightness) {
        // The lookup runs on every call. The int and float parameter types must match the platform
        // method's signature for it to be found.
        Method method = TranDoorMan.getMethod(mDiaplayManager.getClass(), "setBrightness",
                int.class, float.class);
        TranDoorMan.invokeMethod(method, mDiaplayManager, displayId, brightness);
    }

    @Override
    public void setTemporaryBrightness(int displayId, float brightness) {
        // Follows the same reflective path as setBrightness, but targets the temporary-brightness
        // method.
        Method method = TranDoorMan.getMethod(mDiaplayManager.getClass(), "setTemporaryBrightness",
                int.class, float.class);
        TranDoorMan.invokeMethod(method, mDiaplayManager, displayId, brightness);
    }

    @Override
    public void registerDualDisplayListener(@NonNull TranDisplayManager.DualDisplayListener listener, @Nullable Handler handler) {

    }

    @Override
    public void unregisterDualDisplayListener(TranDisplayManager.DualDisplayListener listener) {

    }

    @Override
    public int getSecondaryDisplayId() {
        // -1 tells callers that there is no secondary display.
        return -1;
    }

    @Override
    public void openDualDisplay() {

    }

    @Override
    public void closeDualDisplay() {

    }

    @Override
    public void addShowInDualDisplay(String pkg, String cls) throws TranThubIncompatibleException {
        // Always throws, so callers must treat adding a package and class to dual display as
        // unsupported here.
        throw new TranThubIncompatibleException("can not find method addShowInDualDisplay");
    }

    @Override
    public int getForcedUsingDisplayMode() {
        // 0 is returned whenever the reflective result is not an Integer, for example when it is
        // null.
        int mode = 0;
        Method method = TranDoorMan.getMethod(mDiaplayManager.getClass(),
                "getForcedUsingDisplayMode");
        Object obj = TranDoorMan.invokeMethod(method, mDiaplayManager);
        // instanceof is false for null, so the unboxing cast below cannot throw.
        if (obj instanceof Integer) {
            mode = (int) obj;
        }
        return mode;
    }

}
