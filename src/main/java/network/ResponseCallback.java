/*
 * ApiClient calls exactly one of these per request, on its executor thread.
 */
package network;

/**
 * Result of one call to the account servers.
 */
public interface ResponseCallback<T> {
    void onSuccess(T data);

    void onError(int errorCode, String message);
}
