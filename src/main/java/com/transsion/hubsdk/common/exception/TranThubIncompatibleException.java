/*
 * Checked exception carrying only a message, for a facade call the platform cannot serve.
 */
package com.transsion.hubsdk.common.exception;

/**
 * Thrown when the platform on this device lacks the method or service a facade call needs.
 */
public class TranThubIncompatibleException extends Exception {

    public TranThubIncompatibleException(String message) {
        super(message);
    }
}
