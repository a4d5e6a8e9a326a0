package com.transsion.ga;

/**
 * Stand-in for the analytics SDK's store failure (outside code, not available here).
 */
public class StoreException extends Exception {
    public StoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
