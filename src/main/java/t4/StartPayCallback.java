/*
 * Each callback receives the payment's OrderEntity; only onPayFail adds an int error code.
 */
package t4;

import com.transsion.pay.paysdk.manager.entity.OrderEntity;

/**
 * Outcome of one payment started with PaySDKManager.startPay.
 */
public interface StartPayCallback {
    void onPayStart(OrderEntity orderEntity);

    void onPayFail(int errorCode, OrderEntity orderEntity);

    void onPaySuccess(OrderEntity orderEntity);

    // the order exists and waits to be paid
    void onOrderCreated(OrderEntity orderEntity);
}
