/*
 * Declares one accessor that returns the device serial as a string.
 */
package com.transsion.hubsdk.interfaces.os;

public interface ITranBuildAdapter {
    String getSerial();
}
