/*
 * Declares one read of an int core setting by key, with a fallback default value.
 */
package com.transsion.hubsdk.interfaces.app;

public interface ITranAppGlobals {
    int getIntCoreSetting(String key, int defaultValue);
}
