/*
 * Two-way outcome callback: onSuccess with no data, or onError with an integer code.
 */
package p4;

public interface PayInitCallback {
    void onSuccess();

    void onError(int errorCode);
}
