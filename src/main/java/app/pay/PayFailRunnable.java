/*
 * Final step of a reported payment failure, run one second after the fail text appears: it closes
 * the dialog and reports error 112 with netErrorMsg set to payfail.
 */
package app.pay;

public class PayFailRunnable implements Runnable {
    public final PayCallbackImpl payCallback;

    public PayFailRunnable(PayCallbackImpl payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void run() {
        payCallback.channel.dismissLoadingDialog();
        TranssionLog.info("MainActivity", "queryOrder   fail");
        payCallback.orderEntity.netErrorMsg = "payfail";
        payCallback.callback.onError(112, payCallback.orderEntity);
    }
}
