/*
 * A single-method listener, so callers can pass it as a lambda.
 */
package com.transsion.usercenter_api;

/**
 * Waits on a login that a screen asked for: told when it succeeds; a failed login drops it
 * untold.
 */
public interface LoginInterceptor {
    void onLoginResult(boolean loggedIn);
}
