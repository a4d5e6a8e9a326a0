/*
 * Wraps a PromptDialog.Builder that is set up so the bottom loading prompt cannot be cancelled,
 * either by the back key or by touching outside it.
 */
package com.transsion.widgetslib.dialog;

import android.content.Context;

public class OSLoadingBottomDialog {
    public PromptDialog.Builder builder;

    public Context context;

    public OSLoadingBottomDialog(Context context) {
        this(context, false);
    }

    public OSLoadingBottomDialog(Context context, boolean autoTint) {
        this.context = context;
        builder = new PromptDialog.Builder(context, autoTint);
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
    }
}
