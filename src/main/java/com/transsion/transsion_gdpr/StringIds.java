/*
 * Holds string resource IDs for the policy text, its two link phrases, and the two URLs opened in
 * URL mode.
 */
package com.transsion.transsion_gdpr;

public abstract class StringIds {
    public static int privacyPolicyUrl = 2131755521;
    public static int policyFullText = 2131755523;
    public static int privacyPolicyLinkText = 2131755525;
    public static int userAgreementLinkText = 2131755530;
    public static int userAgreementUrl = 2131755531;
}
