package com.transsion.usercenter_api;

/**
 * Waits on a login that a screen asked for: told whether the user is logged in once it ends.
 */
public interface LoginInterceptor {
    void onLoginResult(boolean loggedIn);
}
