/*
 * Holds five integer dimension ids under letter names, as static non-final fields that are read at
 * run time.
 */
package com.transsion.gameaccelerator;

public abstract class DimenRes {
    public static int dimenA = 2131165426;
    public static int dimenB = 2131165880;
    public static int dimenC = 2131165881;
    public static int dimenD = 2131166234;
    public static int dimenE = 2131166313;
}
