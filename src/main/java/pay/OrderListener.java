/*
 * Outcome of an order: pending, failed with a code and message, or succeeded.
 */
package pay;

import com.transsion.pay.paysdk.manager.entity.OrderEntity;

public interface OrderListener {
    void onPending(OrderEntity entity);
    void onFailure(int errorCode, String errMsg, OrderEntity entity);
    void onSuccess(OrderEntity entity);
}
