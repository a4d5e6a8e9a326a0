/*
 * Outcome of one order status query, which PollingHandler and QueryPayStatusListener map to the
 * final result.
 */
package pay;

import com.transsion.pay.paysdk.manager.entity.OrderEntity;

public interface PayStatusListener {
    void onSuccess(OrderEntity entity);
    void onFailure(OrderEntity entity);
    void onError(OrderEntity entity);
    void onNetworkError();
    void onPaying(OrderEntity entity);
}
