/*
 * Outcome of an operation: any result object, or an error code with a message.
 */
package pay;

public interface ResultCallback {
    void onSuccess(Object result);
    void onError(int errorCode, String message);
}
