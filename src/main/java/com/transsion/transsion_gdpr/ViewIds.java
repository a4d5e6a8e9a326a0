/*
 * Holds the view IDs of the accept button, the decline button and the policy text.
 */
package com.transsion.transsion_gdpr;

public abstract class ViewIds {
    public static int acceptButtonId = 2131296333;
    public static int declineButtonId = 2131296408;
    public static int policyTextId = 2131296470;
}
