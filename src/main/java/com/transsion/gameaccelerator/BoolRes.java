package com.transsion.gameaccelerator;

/**
 * Boolean resource id; it must match the generated resource table.
 */
public abstract class BoolRes {
    public static int accelerateLinkColor = 2131099795;
}
