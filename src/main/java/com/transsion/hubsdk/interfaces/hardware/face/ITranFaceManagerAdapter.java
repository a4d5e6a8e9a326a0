/*
 * Declares one query reporting whether face hardware is detected.
 */
package com.transsion.hubsdk.interfaces.hardware.face;

public interface ITranFaceManagerAdapter {
    boolean isHardwareDetected();
}
