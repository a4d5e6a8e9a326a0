/*
 * Holds a single mutable static int, layoutId, that any code can read or reassign.
 */
package com.transsion.pay;

public abstract class LayoutResourceIds {
    public static int layoutId = 2131492895;
}
