/*
 * Wraps a PromptDialog.Builder for a selection prompt, with multiSelect and singleSelect flags
 * that both start false.
 */
package com.transsion.widgetslib.dialog;

import android.content.Context;

public class SelectDialog {
    public Context context;
    public PromptDialog.Builder builder;
    public boolean multiSelect = false;
    public boolean singleSelect = false;

    public SelectDialog(Context context) {
        this(context, false);
    }

    public SelectDialog(Context context, boolean autoTint) {
        this.context = context;
        builder = new PromptDialog.Builder(context, autoTint);
    }
}
