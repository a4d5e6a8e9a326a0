/*
 * Converts between byte arrays and Base64 text: decode takes a Base64 string and returns bytes,
 * and encode does the reverse.
 */
package com.transsion.hubsdk.util;

public class TranBase64Utils {

    public static byte[] decode(String base64String) {
        throw new RuntimeException("Stub!");
    }

    public static String encode(byte[] data) {
        throw new RuntimeException("Stub!");
    }

    public TranBase64Utils() {
        throw new RuntimeException("Stub!");
    }
}
