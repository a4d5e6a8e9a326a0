/*
 * Wraps class lookup by name: classForName returns a Class for a class-name string and declares
 * ClassNotFoundException for the case where no class is found.
 */
package com.transsion.hubsdk.util;

public class TranReflectUtils {

    public static Class classForName(String className) throws ClassNotFoundException {
        throw new RuntimeException("Stub!");
    }

    public TranReflectUtils() {
        throw new RuntimeException("Stub!");
    }
}
