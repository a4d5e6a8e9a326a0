/*
 * Callback a login flow reports through: onSuccess, or onFailure with an int code.
 */
package app.callback;

/**
 * Result of a login: success, or the failure's code.
 */
public interface LoginCallback {
    void onSuccess();

    void onFailure(int code);
}
