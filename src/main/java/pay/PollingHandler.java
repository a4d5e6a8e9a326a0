/*
 * Polls the server for an order's payment status on the main looper, sending one query per
 * message, where the message's what is the attempt number. Each query builds a listener for that
 * attempt. An unpaid or unanswered order schedules the next attempt after Config.pollIntervalMs,
 * while a paid, failed or errored reply goes to the outer listener and ends the poll. The poll
 * also ends pending when the query dialog is no longer shown or the attempts reach
 * Config.maxRetries. The channel's polling flag and handler field are shared with BasePayChannel,
 * which starts and stops the poll.
 */
package pay;

import app.pay.Config;
import app.pay.DialogFactory;
import app.pay.TranssionLog;

import app.dns.RequestHelper;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.transsion.pay.paysdk.manager.ApiUrls;
import com.transsion.pay.paysdk.manager.entity.OrderEntity;
import com.transsion.pay.paysdk.manager.entity.StartPayEntity;
import com.transsion.pay.paysdk.manager.statistics.StatisticsEntity;

import org.json.JSONObject;

public class PollingHandler extends Handler {

    public final StartPayEntity payEntity;
    public final StatisticsEntity statisticsEntity;
    public final OrderEntity orderEntity;
    public final Dialog dialog;
    public final PayStatusListener listener;
    public final BasePayChannel channel;

    public PollingHandler(BasePayChannel channel, Looper looper, OrderEntity orderEntity, Dialog dialog, PayStatusListener listener, StartPayEntity payEntity, StatisticsEntity statisticsEntity) {
        super(looper);
        this.channel = channel;
        this.orderEntity = orderEntity;
        this.dialog = dialog;
        this.listener = listener;
        this.payEntity = payEntity;
        this.statisticsEntity = statisticsEntity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A stopped poll drops the handler reference so the next startPolling builds a fresh one.
        if (!channel.polling) {
            channel.handler = null;
            return;
        }
        TranssionLog.info("DemoPay", "handleMessage:" + msg.what);
        final int what = msg.what;
        final OrderEntity order = orderEntity;

        // Attempts run from 0 up to Config.maxRetries - 1; a what value at or beyond that limit
        // only clears the handler.
        if (what < Config.maxRetries) {
            // The query dialog is gone: the order was not seen paid, it ends pending
            if (!DialogFactory.isDialogShown(dialog)) {
                this.listener.onPaying(order);
                channel.handler = null;
                return;
            }
            // The listener is made per attempt so it can capture what and schedule what + 1. It
            // always reports the handler's own order, not the entity it is given.
            PayStatusListener queryListener = new PayStatusListener() {
                // Not paid yet: ask again until the retries run out, then it ends pending
                @Override
                public void onPaying(OrderEntity entity) {
                    TranssionLog.info("DemoPay", "ChannelPaymentImplPaynicornH5-onPaying:" + entity.orderNum + " mQuery:" + channel.polling);
                    // Each reply rechecks polling, since stopPolling may have run while the
                    // request was in flight.
                    if (!channel.polling) {
                        return;
                    }
                    if (!DialogFactory.isDialogShown(dialog)) {
                        listener.onPaying(order);
                        channel.handler = null;
                        return;
                    }
                    // The next attempt goes through the channel's current handler. If that handler
                    // is already null, the poll has ended elsewhere and the order is reported
                    // pending.
                    Handler handler = channel.handler;
                    if (handler != null) {
                        int num = what + 1;
                        // Say maxRetries is 3: if attempt 2 is still unpaid, num becomes 3, which
                        // ends the poll pending instead of scheduling a fourth query.
                        if (num >= Config.maxRetries) {
                            listener.onPaying(order);
                            channel.handler = null;
                            return;
                        }
                        handler.sendEmptyMessageDelayed(num, Config.pollIntervalMs);
                        return;
                    }
                    listener.onPaying(order);
                }

                @Override
                public void onFailure(OrderEntity orderEntity) {
                    if (!channel.polling) {
                        return;
                    }
                    TranssionLog.info("DemoPay", "ChannelPaymentImplPaynicornH5-notExit:" + what);
                    // A failed order ends the poll at once, however many attempts remain.
                    listener.onFailure(order);
                    channel.handler = null;
                }

                @Override
                public void onError(OrderEntity orderEntity) {
                    TranssionLog.info("DemoPay", "ChannelPaymentImplPaynicornH5-onFail:" + orderEntity.orderNum + " mQuery:" + channel.polling);
                    if (!channel.polling) {
                        return;
                    }
                    listener.onError(order);
                    channel.handler = null;
                }

                // No answer: asked again like an unpaid order, and it ends pending the same way
                @Override
                public void onNetworkError() {
                    if (!channel.polling) return;
                    TranssionLog.info("DemoPay", "ChannelPaymentImplPaynicornH5-netError:" + what);
                    if (!DialogFactory.isDialogShown(dialog)) {
                        listener.onPaying(order);
                        channel.handler = null;
                        return;
                    }
                    Handler h = channel.handler;
                    if (h != null) {
                        int next = what + 1;
                        if (next >= Config.maxRetries) {
                            listener.onPaying(order);
                            channel.handler = null;
                            return;
                        }
                        h.sendEmptyMessageDelayed(next, Config.pollIntervalMs);
                        return;
                    }
                    listener.onPaying(order);
                }

                // Paid, as the server says: the only way to success
                @Override
                public void onSuccess(OrderEntity orderEntity) {
                    TranssionLog.info("DemoPay", "ChannelPaymentImplPaynicornH5-success:" + orderEntity.orderNum + " mQuery:" + channel.polling);
                    if (!channel.polling) return;
                    listener.onSuccess(order);
                    channel.handler = null;
                }
            };
            JSONObject object = new JSONObject();
            // If a put throws, the request still goes out with the keys that were added before it.
            try {
                // The query identifies the account by subApId when one is set, falling back to
                // apId otherwise.
                object.put("apId", TextUtils.isEmpty(statisticsEntity.subApId) ? statisticsEntity.apId : statisticsEntity.subApId);
                object.put("cpId", statisticsEntity.cpId);
                object.put("apiKey", statisticsEntity.apiKey);
                object.put("orderNum", order.orderNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Subscription orders are queried through their own endpoint
            boolean isSubscription = payEntity != null && payEntity.retryCount == 1;
            RequestHelper.post(isSubscription ? ApiUrls.SUBSCRIBE_QUERY_URL : ApiUrls.PAYMENT_QUERY_URL, object.toString(),
                new OrderQueryCallback(channel, isSubscription, order, queryListener));
            // Polling continues only through the listener's callbacks; this message returns
            // without scheduling anything itself.
            return;
        }
        // Reached only when what is at or beyond Config.maxRetries.
        channel.handler = null;
    }
}
