/*
 * Dialog setup runs in two stages: Builder setters store values in PromptParams (content padding
 * alone goes straight to the controller), and create() copies the params into the controller, then
 * sets the dialog's cancel, dismiss and key behaviour from them. The controller builds the views
 * only in onCreate, which the platform runs once, on the first show(), so all settings must be
 * made before the dialog is first shown.
 */
package com.transsion.widgetslib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import prompt.PromptController;

/**
 * The widgets library's dialog: a Builder collects the settings in PromptParams, and the
 * PromptController builds the content from them when the dialog is created.
 */
public class PromptDialog extends Dialog {
    public final PromptController controller;

    public PromptDialog(Context context, int themeResId) {
        super(context, themeResId);
        // getContext() already carries the chosen theme, and the super constructor has set the
        // window, so both are ready for the controller here.
        controller = new PromptController(getContext(), this, getWindow());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the content from whatever the controller holds now, which is why create() must
        // apply the params before the first show.
        controller.installContent();
    }

    public Button getButton(int which) {
        return controller.getButton(which);
    }

    public static class Builder {
        public final PromptParams params;
        public final PromptDialog dialog;
        /** The dialog's controller, there from the start so callers can adjust it before create(). */
        public final PromptController controller;

        public Builder(Context context) {
            this(context, false);
        }

        /**
         * autoTint picks the light dialog theme that follows the app's colours; otherwise the
         * platform's default alert theme is used.
         */
        public Builder(Context context, boolean autoTint) {
            int theme = autoTint ? android.R.style.Theme_DeviceDefault_Light_Dialog_Alert
                    : android.R.style.Theme_DeviceDefault_Dialog_Alert;
            dialog = new PromptDialog(context, theme);
            controller = dialog.controller;
            // The params get the dialog's themed context, so Builder.getContext() returns it and
            // views made from it match the dialog.
            params = new PromptParams(dialog.getContext());
        }

        public Context getContext() {
            return params.context;
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.positiveText = text;
            params.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.negativeText = text;
            params.negativeListener = listener;
            return this;
        }

        public Builder setView(View view) {
            params.customView = view;
            return this;
        }

        public Builder setContentPadding(int padding) {
            controller.setContentPadding(padding);
            return this;
        }

        public Builder setInputDialog(boolean inputDialog) {
            params.isInputDialog = inputDialog;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            params.canceledOnTouchOutside = cancel;
            return this;
        }

        public PromptDialog create() {
            // Must come first: the cancel flags below are read back from the controller, so they
            // reflect what setCancelable and setCanceledOnTouchOutside stored in the params only
            // after this.
            params.apply(controller);
            dialog.setCancelable(controller.isCancelable());
            dialog.setCanceledOnTouchOutside(controller.isCanceledOnTouchOutside());
            // Cancel and dismiss listeners are set even when null, which clears them; the key
            // listener is set only when present.
            dialog.setOnCancelListener(params.cancelListener);
            dialog.setOnDismissListener(params.dismissListener);
            if (params.keyListener != null) {
                dialog.setOnKeyListener(params.keyListener);
            }
            return dialog;
        }

        /**
         * Each call to create() or show() reuses the one dialog made in the constructor and
         * applies the params to it again.
         */
        public PromptDialog show() {
            PromptDialog shown = create();
            shown.show();
            return shown;
        }
    }
}
