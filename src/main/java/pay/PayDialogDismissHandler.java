/*
 * Runs when the user taps the close button on the order query dialog. It ends the poll early,
 * reports the result with the time since polling began, and hands the order to the caller as
 * incomplete. It holds the same order, start time and callback as the QueryPayStatusListener built
 * alongside it, so both report against the same values.
 */
package pay;

import android.app.Activity;

import com.transsion.pay.paysdk.manager.entity.OrderEntity;
import com.transsion.pay.paysdk.manager.entity.StartPayEntity;
import com.transsion.pay.paysdk.manager.statistics.StatisticsEntity;

public class PayDialogDismissHandler implements BasePayChannel.DismissCallback {

    public final StartPayEntity payEntity;
    public final StatisticsEntity statisticsEntity;
    public final String serviceProvider;
    public final OrderEntity orderEntity;
    public final long startTime;
    public final int spIndex;
    public final Activity activity;
    public final boolean needFinish;
    public final PayResultCallback callback;
    public final BasePayChannel channel;

    public PayDialogDismissHandler(
        BasePayChannel channel,
        StartPayEntity payEntity,
        StatisticsEntity statisticsEntity,
        String serviceProvider,
        OrderEntity orderEntity,
        long startMs,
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
        this.startTime = startMs;
        this.spIndex = spIndex;
        this.activity = activity;
        this.needFinish = needFinish;
        this.callback = callback;
    }

    @Override
    public void onClose() {
        // A null dialog means the query already ended and dismissed it, so a late tap reports
        // nothing a second time.
        if (channel.dialog == null) return;

        // Both calls run on the main thread, so no polling step slips in between them. Stopping
        // the poll makes any query still in flight return without reporting.
        channel.dismissDialog();
        channel.stopPolling();

        // This path reports result status -1 with payStatus 1; the duration counts from when the
        // query dialog was shown.
        BasePayChannel.reportPayResult(
            channel,
            -1,
            this.payEntity,
            this.statisticsEntity,
            this.serviceProvider,
            this.orderEntity,
            System.currentTimeMillis() - this.startTime,
            this.spIndex,
            1
        );
        BasePayChannel.finishIfNeeded(channel, activity, this.needFinish);
        // Closed before the server said paid: the order ends pending
        callback.onIncomplete(orderEntity);
    }
}
