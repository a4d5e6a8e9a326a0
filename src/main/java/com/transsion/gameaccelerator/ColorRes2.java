package com.transsion.gameaccelerator;

/**
 * Color resource ids; each value must match the generated resource table.
 */
public abstract class ColorRes2 {
    public static int colorA = 2131231067;
    public static int colorB = 2131231142;
}
