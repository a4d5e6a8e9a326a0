/*
 * Three outcomes: success and failure both carry the order and the pay info, while cancel carries
 * nothing.
 */
package p4;

import com.transsion.pay.PayInfo;
import com.transsion.pay.paysdk.manager.entity.OrderEntity;

/**
 * Result of StartPayActivity.launch.
 */
public interface PayResultCallback {
    void onPaySuccess(OrderEntity orderEntity, PayInfo payInfo);

    void onCancel();

    void onPayFailed(OrderEntity orderEntity, PayInfo payInfo);
}
