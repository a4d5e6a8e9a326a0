/*
 * Holds two public string constants naming an Android intent extra and an action.
 */
package com.transsion.hubsdk.api.content;

public class TranIntent {
    public static final String EXTRA_USER_HANDLE = "android.intent.extra.user_handle";
    public static final String ACTION_CALL_EMERGENCY = "android.intent.action.CALL_EMERGENCY";
}
