package com.transsion.hubsdk.interfaces.hardware.devicestate;

import com.transsion.hubsdk.aosp.hardware.devicestate.TranAospDeviceStateManagerExt;

import java.util.concurrent.Executor;

/**
 * A interface class for Android "android.hardware.devicestate.DeviceStateManager"
 * @hide
 */
public interface ITranDeviceStateManagerAdapter {
    /**
     * @hide
     */
    void registerCallback(Executor executor,
                          TranAospDeviceStateManagerExt.ITranDeviceStateCallback callback);

    /**
     * @hide
     */
    void unregisterCallback(TranAospDeviceStateManagerExt.ITranDeviceStateCallback callback);
}
