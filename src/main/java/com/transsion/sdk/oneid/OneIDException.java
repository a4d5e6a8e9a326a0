/*
 * An unchecked exception carrying only a message, so callers need not declare it.
 */
package com.transsion.sdk.oneid;

/**
 * Thrown when the OneID SDK is used before it is configured.
 */
public class OneIDException extends RuntimeException {
    public OneIDException(String message) {
        super(message);
    }
}
