/*
 * Turns poll outcomes into what the user sees and what the caller hears. Success, a
 * server-reported failure and a pending order first show a status text in the loading dialog,
 * then, one second later, close it and report to PayResultCallback; the other two outcomes close
 * the dialog and report at once. The delayed steps are posted through channel.pollHandler, so each
 * method must be called before PollHandler clears that field, which it does right after the call
 * returns.
 */
package app.pay;

import android.app.Activity;
import android.app.Dialog;

import com.transsion.pay.paysdk.manager.entity.OrderEntity;

import pay.PayResultCallback;
import pay.PayStatusListener;
import res.ResStrings;

public class PayCallbackImpl implements PayStatusListener {
    public final H5PaymentChannel channel;  // 强持有 ChannelPaymentImplPaynicornH5 实例
    public final Activity activity;
    public final PayResultCallback callback;
    public final OrderEntity orderEntity;
    /**
     * Copied from isNeedTimeOut; RetryClickListener hands it back to startPolling.
     */
    public final boolean autoRetry;
    public final Dialog dialog;

    public PayCallbackImpl(H5PaymentChannel channel, Activity activity, PayResultCallback callback, OrderEntity orderEntity, boolean needWebCheckBack, Dialog dialog) {
        this.channel = channel;
        this.activity = activity;
        this.callback = callback;
        this.orderEntity = orderEntity;
        this.autoRetry = needWebCheckBack;
        this.dialog = dialog;
    }

    // Paid, as the server says: "Payment succeeded", then the caller's success
    @Override
    public void onSuccess(OrderEntity order) {
        DialogFactory.updateDialogState(channel.loadingDialog, activity.getString(ResStrings.successText), activity);
        // The one-second delay keeps the success text visible before the dialog closes.
        channel.pollHandler.postDelayed(() -> {
            channel.dismissLoadingDialog();
            callback.onSuccess(orderEntity);
        }, 1000L);
    }

    @Override
    public void onFailure(OrderEntity order) {
        channel.dismissLoadingDialog();
        orderEntity.netErrorMsg = "payfail";
        callback.onError(404, orderEntity);
    }

    @Override
    public void onError(OrderEntity order) {
        DialogFactory.updateDialogState(channel.loadingDialog, activity.getString(ResStrings.failText), activity);
        channel.pollHandler.postDelayed(new PayFailRunnable(this), 1000L);
    }

    @Override
    public void onNetworkError() {
        channel.dismissLoadingDialog();
        orderEntity.netErrorMsg = "payfail";
        callback.onError(114, orderEntity);
    }

    // Not paid when the retries ran out or the dialog went: "Payment pending", then the caller's pending
    @Override
    public void onPaying(OrderEntity order) {
        DialogFactory.updateDialogState(channel.loadingDialog, activity.getString(ResStrings.payingText), activity);
        channel.pollHandler.postDelayed(new PaymentRetryRunnable(this, order), 1000L);
    }
}
