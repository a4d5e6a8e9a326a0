/*
 * Splits an order query's outcome over four methods, each given the order result; onError also
 * carries a code and message.
 */
package callback;

import com.transsion.pay.paysdk.manager.entity.OrderResultEntity;

/**
 * Answer of an order status query.
 */
public interface QueryOrderCallback {
    void onSuccess(OrderResultEntity result);

    void onError(OrderResultEntity result, String errCode, String errMsg);

    void onPaying(OrderResultEntity result);

    void onFail(OrderResultEntity result);
}
