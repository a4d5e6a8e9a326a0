/*
 * Callbacks for an order result: success, retry with an error code and message, cancel, or
 * failure.
 */
package pay;

import com.transsion.pay.paysdk.manager.entity.OrderResultEntity;

public interface OrderResultListener {
    void onSuccess(OrderResultEntity entity);
    void onRetry(OrderResultEntity entity, String errorCode, String errorMsg);
    void onCancel(OrderResultEntity entity);
    void onFailure(OrderResultEntity entity);
}
