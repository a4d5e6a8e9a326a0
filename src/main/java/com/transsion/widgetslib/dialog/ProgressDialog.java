/*
 * Sets up a progress prompt on a PromptDialog.Builder. The constructor takes the context from the
 * builder, makes the dialog non-cancelable, and applies 16dp of content and top padding. It then
 * inflates a layout holding a progress bar, a subtitle and a scrollable message, and passes that
 * layout to the builder as its view. maxProgress and indeterminate only hold default values here.
 */
package com.transsion.widgetslib.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ids.theme.StringIds;
import app.ids.theme.StyleIds;

import com.transsion.common.smartutils.util.DpUtil;

public class ProgressDialog {
    public Context context;
    public View contentView;
    public ProgressBar progressBar;
    public TextView messageText;
    public PromptDialog.Builder builder;
    public int maxProgress = 100;
    public boolean indeterminate = false;
    public boolean subtitleVisible = false;
    public TextView subtitleText;
    public LinearLayout contentLayout;

    public ProgressDialog(Context context) {
        this(context, false);
    }

    public ProgressDialog(Context context, boolean autoTint) {
        this.builder = new PromptDialog.Builder(context, autoTint);
        this.context = this.builder.getContext();
        // These go through this class's own setters, which forward to the builder and return this
        // so calls can be chained.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.builder.setContentPadding(DpUtil.dpToPx(16));
        this.builder.controller.setPromptDialogPaddingTop(DpUtil.dpToPx(16));
        // contentView has no initializer, so during construction initView always runs.
        if (this.contentView == null) {
            this.initView();
        }

    }

    public void initView() {
        this.contentView = LayoutInflater.from(this.context).inflate(StyleIds.progressDialog, null);
        this.progressBar = (ProgressBar) this.contentView.findViewById(StringIds.progressBar);
        this.subtitleText = (TextView) this.contentView.findViewById(StringIds.subtitleText);
        this.messageText = (TextView) this.contentView.findViewById(StringIds.messageText);
        // Lets a long message scroll inside its own TextView instead of growing the dialog.
        this.messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.contentLayout = (LinearLayout) this.contentView.findViewById(StringIds.contentLayout);
        // subtitleVisible is read only at inflation. Because initView runs from the constructor,
        // where the flag is still false, the subtitle starts with its layout visibility.
        if (this.subtitleVisible) {
            this.subtitleText.setVisibility(View.VISIBLE);
        }

        // The view is handed to the builder last, after all child lookups are done.
        this.builder.setView(this.contentView);
    }

    public ProgressDialog setCancelable(boolean cancelable) {
        this.builder.setCancelable(cancelable);
        return this;
    }

    public ProgressDialog setCanceledOnTouchOutside(boolean flag) {
        this.builder.setCanceledOnTouchOutside(flag);
        return this;
    }
}
