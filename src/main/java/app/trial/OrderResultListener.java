/*
 * Callback pair for an order task: order info on success, HTTP error code on failure.
 */
package app.trial;

public interface OrderResultListener {

    void onResult(int taskId, com.subao.common.b.e_2 orderInfo);

    void onError(int taskId, int httpErrorCode);

}
