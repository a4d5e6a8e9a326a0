/*
 * Static int fields giving code named access to two drawable resource ids.
 */
package com.transsion.gameaccelerator;

/**
 * Drawable resource ids; each value must match the generated resource table.
 */
public abstract class DrawableRes {
    public static int drawableA = 2131231067;
    public static int drawableB = 2131231142;
}
