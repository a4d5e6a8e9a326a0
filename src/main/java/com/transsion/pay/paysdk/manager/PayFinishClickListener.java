/*
 * Dialog button handler that passes the message "click AlertDialog finished" and result code 2 to
 * the held PayActivity's setResultAndFinish.
 */
package com.transsion.pay.paysdk.manager;

import android.content.DialogInterface;

public class PayFinishClickListener implements DialogInterface.OnClickListener {

    public final PayActivity activity;

    public PayFinishClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResultAndFinish("click AlertDialog finished", 2);
    }
}
