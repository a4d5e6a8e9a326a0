/*
 * Reports a failed parameter check to the caller as an integer code.
 */
package callback;

public interface ParamCheckCallback {
    void onError(int code);
}
