/*
 * Declares a static conversion from a hex string to a byte array; both it and the constructor
 * throw RuntimeException.
 */
package com.transsion.hubsdk.internal.util;

public class TranHexDump {
    public static byte[] hexStringToByteArray(String hexString) {
        throw new RuntimeException("Stub!");
    }

    public TranHexDump() {
        throw new RuntimeException("Stub!");
    }
}
