package com.transsion.hubsdk.api.view;

/**
 * @hide
 */
public class TranWindowManagerPolicyConstants {

    /**
     * 3 button mode is enabled
     */
    public static final int NAV_BAR_MODE_3BUTTON = 0;
}
