/*
 * Dialog button handler that passes the message "click AlertDialog payagain" and result code -2 to
 * the held PayActivity's setResultAndFinish.
 */
package com.transsion.pay.paysdk.manager;

import android.content.DialogInterface;

public class PayAgainClickListener implements DialogInterface.OnClickListener {

    public final PayActivity activity;

    public PayAgainClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResultAndFinish("click AlertDialog payagain", -2);
    }
}
