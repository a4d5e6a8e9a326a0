/*
 * Holds a single mutable static int, themeId, that any code can read or reassign.
 */
package com.transsion.pay;

public abstract class ThemeResourceIds {
    public static int themeId = 2131297310;
}
