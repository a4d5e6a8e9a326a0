/*
 * Holds the theme attribute resource ID that OSPrivacyPolicyView reads.
 */
package com.transsion.transsion_gdpr;

public abstract class AttrIds {
    public static int themeAttr = 2130969120;
}
