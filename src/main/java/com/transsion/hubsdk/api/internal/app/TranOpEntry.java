package com.transsion.hubsdk.api.internal.app;

/**
 * OpEntry represents an operation and its mode.
 * @hide
 */
public class TranOpEntry {
    /**
     * Public and mutable; getMode and setMode read and write this same field.
     */
    public int mMode;
    /**
     * @hide
     */
    public TranOpEntry(int mode) {
        mMode = mode;
    }

    /**
     * @hide
     */
    public int getMode() {
        return mMode;
    }

    /**
     * @hide
     */
    public void setMode(int mode) {
        this.mMode = mode;
    }
}
