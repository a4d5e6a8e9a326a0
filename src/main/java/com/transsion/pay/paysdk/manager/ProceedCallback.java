/*
 * Runs after PayLauncher finishes launching for a proceed row. It reports the click with the
 * amount and currency captured by its ProceedClickListener, then starts provider 0 with no channel
 * item through the activity. A missing request shows the load-failed dialog, and any exception
 * falls back to PayLauncher's error dialog.
 */
package com.transsion.pay.paysdk.manager;

import app.pay.PayLauncher;
import res.ResStrings;

/**
 * 跳转拉起后的回调，上报并发起支付
 */
public class ProceedCallback implements PayLauncher.ResultCallback {
    public final ProceedClickListener clickListener;
    public ProceedCallback(ProceedClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public void onResult() {
        try {
            if (clickListener.activity.startPayEntity == null) {
                clickListener.activity.showErrorDialog(clickListener.activity.getResources().getString(ResStrings.loadFailed), clickListener.activity, true);
                clickListener.activity.reportAction(2);
                return;
            }
            int status = 0;
            // A fresh sequence id ties the two report events to the pay request.
            int id = PaySdkConfig.nextSequence();
            clickListener.activity.reportPayAction(clickListener.amountString, clickListener.currencyString, null, status, id);
            clickListener.activity.reportSelectedPay(clickListener.amountString, clickListener.currencyString, null, status, id);

            clickListener.activity.startPayFlow(clickListener.activity, id, null, clickListener.activity.startPayEntity, clickListener.activity.statisticsEntity, status, PaySdkConfig.getInstance().paySettings);
        }catch (Exception exception){
            exception.printStackTrace();
            PayLauncher.showErrorDialog(clickListener.activity, PayLauncher.updateUrl, false);
        }
    }
}
