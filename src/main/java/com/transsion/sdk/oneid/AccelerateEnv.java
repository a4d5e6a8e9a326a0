package com.transsion.sdk.oneid;

/**
 * Abstract with only a static field, so it is never instantiated.
 */
public abstract class AccelerateEnv {
    // Android resource id
    public static int resourceId = 2131755496;
}
