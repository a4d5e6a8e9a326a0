/*
 * Holds one shared public string constant whose value is phone_account_address.
 */
package com.transsion.hubsdk.api.provider;

public class TranCallLog {
    public static final String PHONE_ACCOUNT_ADDRESS = "phone_account_address";
}
