/*
 * A Dialog that wraps its cancel and dismiss listeners so it holds them only weakly. A listener
 * with no other strong reference can be collected, after which it is no longer called.
 */
package com.transsion.transsion_gdpr;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

class DialogUtil$GdprDialog extends Dialog {

    public DialogUtil$GdprDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        super.setOnCancelListener(new WeakCancelListener(listener));
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(new WeakDismissListener(listener));
    }
}
