/*
 * Holds the activity and the amount and currency text for the single proceed row, and on click
 * starts PayLauncher with a ProceedCallback that reads them back.
 */
package com.transsion.pay.paysdk.manager;

import android.view.View;

import app.pay.PayLauncher;

/**
 * 非SMS支付项的点击监听，点击后拉起跳转支付
 */
public class ProceedClickListener implements View.OnClickListener {
    public final HLocalStoreActivity activity;
    public final String amountString;
    public final String currencyString;
    public ProceedClickListener(HLocalStoreActivity activity, String amountString, String currencyString) {
        this.activity = activity;
        this.amountString = amountString;
        this.currencyString = currencyString;
    }
    @Override
    public void onClick(View v) {
        PayLauncher.startPayment(activity, false, new ProceedCallback(this));
    }
}
