/*
 * Holds the fallback style resource ID used when the theme sets none.
 */
package com.transsion.transsion_gdpr;

public abstract class StyleIds {
    public static int themeStyle = 2131821748;
}
