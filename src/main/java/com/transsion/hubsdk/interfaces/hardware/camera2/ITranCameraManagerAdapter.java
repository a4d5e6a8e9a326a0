/*
 * Declares one call that sets a custom torch mode for a camera ID.
 */
package com.transsion.hubsdk.interfaces.hardware.camera2;

public interface ITranCameraManagerAdapter {
    public void setCustomTorchMode(String cameraId, String SEMCameraDeviceSetParamId);
}
