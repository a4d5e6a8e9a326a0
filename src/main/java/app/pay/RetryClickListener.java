/*
 * Restarts polling for the same order on a click: the dialog text goes back to the loading
 * message, and startPolling begins again at count 0 with the channel's current payListener.
 */
package app.pay;

import android.view.View;

import res.ResStrings;

public class RetryClickListener implements View.OnClickListener {
    public final PayCallbackImpl payCallback;

    public RetryClickListener(PayCallbackImpl payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onClick(View v) {
        DialogFactory.updateDialogState(payCallback.channel.loadingDialog, payCallback.activity.getString(ResStrings.loadingText), payCallback.activity);
        payCallback.channel.startPolling(payCallback.autoRetry, payCallback.dialog, payCallback.orderEntity, payCallback.channel.payListener);
    }
}
