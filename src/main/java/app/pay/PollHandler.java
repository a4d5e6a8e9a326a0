/*
 * Drives the status poll on the main looper, one query per message, with the retry count carried
 * in Message.what. Each round checks the polling flag and that the dialog is still shown, then
 * calls queryOrderStatus with the configured ids and maps the answer onto the PayStatusListener.
 * Only an unpaid answer schedules another round. Every ending path calls the listener first and
 * then sets channel.pollHandler to null; this order matters because PayCallbackImpl posts its
 * delayed step through that field.
 */
package app.pay;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.transsion.pay.paysdk.manager.PaySdkConfig;
import com.transsion.pay.paysdk.manager.entity.OrderEntity;
import com.transsion.pay.paysdk.manager.entity.OrderResultEntity;

import pay.OrderResultListener;
import pay.PayStatusListener;

public class PollHandler extends Handler {
    public final H5PaymentChannel channel;
    public final OrderEntity orderEntity;
    public final Dialog dialog;
    public final PayStatusListener listener;
    /**
     * Passed to queryOrderStatus as isMax, so when it is set an unpaid answer ends as a failure
     * rather than another round.
     */
    public final boolean autoRetry;

    public PollHandler(H5PaymentChannel channel, Looper looper, OrderEntity orderEntity, Dialog dialog, PayStatusListener listener, boolean autoRetry) {
        super(looper);
        this.channel = channel;
        this.orderEntity = orderEntity;
        this.dialog = dialog;
        this.listener = listener;
        this.autoRetry = autoRetry;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A message that arrives after a stop still ends here and releases the handler field.
        if (!channel.polling) {
            channel.pollHandler = null;
            return;
        }
        TranssionLog.info("TranssionPay", "handleMessage:" + msg.what);

        int count = msg.what; // 从 Message 中获取计数值
        // Counts run from 0 to maxRetries-1; a count at or past the limit ends the loop without
        // telling the listener.
        if (count < Config.maxRetries) {
            // The dialog is gone: the order was not seen paid, it ends pending
            if (!DialogFactory.isDialogShown(dialog)) {
                listener.onPaying(orderEntity);
                channel.pollHandler = null;
                return;
            }
            // Order queries only: isSubscribe is false, so the payment query URL is used.
            channel.queryOrderStatus(orderEntity.orderNum, PaySdkConfig.getInstance().apiKey, PaySdkConfig.getInstance().cpId, PaySdkConfig.getInstance().apId, new OrderResultListener() {
                @Override
                public void onSuccess(OrderResultEntity result) {
                    TranssionLog.info("TranssionPay", "ChannelPaymentImplPaynicornH5-success:" + result.orderNum + " mQuery:" + channel.polling);
                    // Responses can arrive after stopPolling; this check drops them.
                    if (!channel.polling) {
                        return;
                    }
                    // Paid, as the server says: the only way to success
                    listener.onSuccess(orderEntity);
                    channel.pollHandler = null;
                }

                @Override
                public void onRetry(OrderResultEntity result, String code, String message) {
                    if (!channel.polling) {
                        return;
                    }
                    TranssionLog.info("TranssionPay", "ChannelPaymentImplPaynicornH5-notExit:" + count);
                    // Any onRetry, whether from a server code, a parse error or a network failure,
                    // ends the flow through PayCallbackImpl.onFailure, with no further round.
                    listener.onFailure(orderEntity);
                    channel.pollHandler = null;
                }

                // Not paid yet: ask again until the retries run out, then it ends pending
                @Override
                public void onCancel(OrderResultEntity result) {
                    TranssionLog.info("TranssionPay", "ChannelPaymentImplPaynicornH5-onPaying:" + result.orderNum + " mQuery:" + channel.polling);
                    if (!channel.polling) {
                        return;
                    }
                    if (!DialogFactory.isDialogShown(dialog)) {
                        listener.onPaying(orderEntity);
                        channel.pollHandler = null;
                        return;
                    }
                    // Example with maxRetries 3: counts 0, 1 and 2 each send a query, spaced by
                    // pollIntervalMs; after the third unpaid answer nextCount is 3 and the order
                    // ends pending, so at most three queries run.
                    if (channel.pollHandler != null) {
                        int nextCount = count + 1;
                        if (nextCount >= Config.maxRetries) {
                            listener.onPaying(orderEntity);
                            channel.pollHandler = null;
                            return;
                        }
                        channel.pollHandler.sendEmptyMessageDelayed(nextCount, Config.pollIntervalMs);
                    } else {
                        listener.onPaying(orderEntity);
                    }
                }

                @Override
                public void onFailure(OrderResultEntity result) {
                    TranssionLog.info("TranssionPay", "ChannelPaymentImplPaynicornH5-onFail:" + result.orderNum + " mQuery:" + channel.polling);
                    if (!channel.polling) {
                        return;
                    }
                    // A failed order goes to onError, which shows the fail text before reporting.
                    listener.onError(orderEntity);
                    channel.pollHandler = null;
                }
            }, autoRetry, false);
        } else {
            channel.pollHandler = null;
        }

    }
}
