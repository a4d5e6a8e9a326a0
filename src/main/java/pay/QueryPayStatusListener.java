/*
 * Turns the outcome of the order status poll into the final PayResultCallback call after a payment
 * ended incomplete. Each method dismisses the dialog, marks failures with the netErrorMsg
 * "payfail", and then calls the caller's callback once. Every outcome except a network error first
 * reports a pay result with the time since the query dialog was shown. The callback gets onSuccess
 * when the order is paid, onIncomplete when it is still unpaid, and onError with 404 for a failed
 * order, 112 for a query error and 114 for a network error.
 */
package pay;

import app.pay.TranssionLog;

import android.app.Activity;

import com.transsion.pay.paysdk.manager.entity.OrderEntity;
import com.transsion.pay.paysdk.manager.entity.StartPayEntity;
import com.transsion.pay.paysdk.manager.statistics.StatisticsEntity;

public class QueryPayStatusListener implements PayStatusListener {

    public final StartPayEntity payEntity;
    public final StatisticsEntity statisticsEntity;
    public final String serviceProvider;
    public final OrderEntity orderEntity;
    public final long postStartTime;
    public final int spIndex;
    public final Activity activity;
    public final boolean needFinish;
    public final PayResultCallback callback;
    public final BasePayChannel channel;

    public QueryPayStatusListener(
        BasePayChannel channel, StartPayEntity payEntity,
        StatisticsEntity statisticsEntity,
        String serviceProvider,
        OrderEntity orderEntity,
        long postStartTime,
        int spIndex,
        Activity activity,
        boolean needFinish,
        PayResultCallback callback
    ) {
        this.channel = channel;
        this.payEntity = payEntity;
        this.statisticsEntity = statisticsEntity;
        this.serviceProvider = serviceProvider;
        this.orderEntity = orderEntity;
        this.postStartTime = postStartTime;
        this.spIndex = spIndex;
        this.activity = activity;
        this.needFinish = needFinish;
        this.callback = callback;
    }

    @Override
    public void onSuccess(OrderEntity order) {
        // postStartTime is when the query dialog was shown, so the duration covers the poll, not
        // the payment.
        long duration = System.currentTimeMillis() - postStartTime;
        BasePayChannel.reportPayResult(
            channel,
            0,
            payEntity,
            statisticsEntity,
            serviceProvider,
            orderEntity,
            duration,
            spIndex,
            0
        );
        // The dialog goes before the callback so that PayDialogDismissHandler sees a null dialog
        // and ignores a late close tap.
        channel.dismissDialog();
        BasePayChannel.finishIfNeeded(channel, activity, needFinish);
        callback.onSuccess(order);
    }

    @Override
    public void onFailure(OrderEntity order) {
        long duration = System.currentTimeMillis() - postStartTime;
        // A failed order is reported with status 404, the same code that is then passed to
        // onError.
        BasePayChannel.reportPayResult(
            channel, 404, payEntity, statisticsEntity, serviceProvider, orderEntity, duration, spIndex, 0
        );
        channel.dismissDialog();
        // "payfail" is set on the shared order before the callback, so the caller sees it together
        // with the error code.
        orderEntity.netErrorMsg = "payfail";
        BasePayChannel.finishIfNeeded(channel, activity, needFinish);
        callback.onError(404, orderEntity);
    }

    @Override
    public void onError(OrderEntity order) {
        long duration = System.currentTimeMillis() - postStartTime;
        BasePayChannel.reportPayResult(
            channel, 0, payEntity, statisticsEntity, serviceProvider, orderEntity, duration, spIndex, 0
        );
        channel.dismissDialog();
        TranssionLog.info("MainActivity", "queryOrder   fail");
        orderEntity.netErrorMsg = "payfail";
        BasePayChannel.finishIfNeeded(channel, activity, needFinish);
        callback.onError(112, orderEntity);
    }

    @Override
    public void onNetworkError() {
        // Unlike the other outcomes, a network error reports no pay result.
        channel.dismissDialog();
        orderEntity.netErrorMsg = "payfail";
        BasePayChannel.finishIfNeeded(channel, activity, needFinish);
        callback.onError(114, orderEntity);
    }

    @Override
    public void onPaying(OrderEntity order) {
        long duration = System.currentTimeMillis() - postStartTime;
        // An order still unpaid when polling ends is reported with result status 1 and reaches the
        // caller as incomplete rather than as an error.
        BasePayChannel.reportPayResult(
            channel, 1, payEntity, statisticsEntity, serviceProvider, orderEntity, duration, spIndex, 0
        );
        channel.dismissDialog();
        BasePayChannel.finishIfNeeded(channel, activity, needFinish);
        callback.onIncomplete(order);
    }
}
