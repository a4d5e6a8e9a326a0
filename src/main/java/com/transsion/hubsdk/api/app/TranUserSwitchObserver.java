package com.transsion.hubsdk.api.app;

/**
 * Callback fired once a user switch has completed.
 */
public interface TranUserSwitchObserver {

    /**
     * Notification that the user has finished switching.
     * @param newUserId The user id we have switched to.
     */
    void onUserSwitchComplete(int newUserId);
}
