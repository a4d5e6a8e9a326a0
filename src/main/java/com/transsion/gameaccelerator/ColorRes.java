/*
 * A static int field giving code named access to one color resource id.
 */
package com.transsion.gameaccelerator;

/**
 * Color resource id; it must match the generated resource table.
 */
public abstract class ColorRes {
    public static int accelerateLinkColor = 2131099795;
}
