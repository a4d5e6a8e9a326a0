/*
 * Provides a generic checkNotNull that takes a value of type T and a second Object, and returns a
 * T.
 */
package com.transsion.hubsdk.util;

public class TranPreconditions {

    public static <T> T checkNotNull(T t, Object obj) {
        throw new RuntimeException("Stub!");
    }

    public TranPreconditions() {
        throw new RuntimeException("Stub!");
    }
}
