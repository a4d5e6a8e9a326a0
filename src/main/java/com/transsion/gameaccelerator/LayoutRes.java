/*
 * Holds integer layout ids, mostly under letter placeholders and two under accelerate names. As
 * static non-final fields they are read at run time, cannot be switch case labels and can be
 * reassigned by any code.
 */
package com.transsion.gameaccelerator;

public abstract class LayoutRes {
    public static int layoutA = 2131492916;
    public static int layoutB = 2131492919;
    public static int layoutC = 2131492921;
    public static int accelerateWelcomeDialog = 2131492922;
    public static int layoutE = 2131492923;
    public static int layoutF = 2131492928;
    public static int layoutG = 2131492929;
    public static int layoutH = 2131493077;
    public static int layoutI = 2131493078;
    public static int layoutJ = 2131493079;
    public static int layoutK = 2131493080;
    public static int layoutL = 2131493081;
    public static int accelerateTabWindow = 2131493130;
    public static int layoutN = 2131493133;
}
