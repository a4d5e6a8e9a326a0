/*
 * Final result of startPay: cancelled, paid, left pending, or failed with an error code.
 */
package pay;

import com.transsion.pay.paysdk.manager.entity.OrderEntity;

public interface PayResultCallback {
    void onCancel(OrderEntity entity);
    void onSuccess(OrderEntity entity);
    void onIncomplete(OrderEntity entity);
    void onError(int errorCode, OrderEntity entity);
}
