/*
 * Holds the layout resource ID that OSPrivacyPolicyView inflates into itself.
 */
package com.transsion.transsion_gdpr;

public abstract class LayoutIds {
    public static int policyViewLayout = 2131493023;
}
