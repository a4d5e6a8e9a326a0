/*
 * Final step of an unfinished payment, run one second after the pending text appears: it closes
 * the dialog and passes the given order to onIncomplete, with no error code.
 */
package app.pay;

import com.transsion.pay.paysdk.manager.entity.OrderEntity;

public class PaymentRetryRunnable implements Runnable {
    public final PayCallbackImpl payCallback;
    public final OrderEntity orderEntity;

    public PaymentRetryRunnable(PayCallbackImpl payCallback, OrderEntity orderEntity) {
        this.payCallback = payCallback;
        this.orderEntity = orderEntity;
    }

    @Override
    public void run() {
        payCallback.channel.dismissLoadingDialog();
        payCallback.callback.onIncomplete(orderEntity);
    }
}
