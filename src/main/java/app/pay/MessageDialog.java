/*
 * The texts are stored by the constructor and applied only in onCreate, which runs the first time
 * the dialog is shown. Neither button dismisses the dialog itself; the listener decides what
 * happens. With a null listener both buttons do nothing.
 */
package app.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pay.MessageDialogListener;

import res.LayoutIds;
import res.ResIds;

/**
 * Dialog with a message, one action button and a close button, both routed to a MessageDialogListener.
 */
public class MessageDialog extends AlertDialog implements View.OnClickListener {
    public String message;
    public String actionText;
    public TextView messageView;
    public TextView actionView;
    /**
     * Must be set before the first show, because it is read only in onCreate.
     */
    public boolean hideClose;
    public MessageDialogListener listener;
    public ImageView closeButton;

    public MessageDialog(Context context, String msg, String action, MessageDialogListener listener) {
        super(context);
        message = msg;
        actionText = action;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dialog_message);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Outside taps are ignored; back still cancels, because cancelable keeps its default.
        setCanceledOnTouchOutside(false);

        messageView = (TextView) findViewById(ResIds.tv_message);
        actionView = (TextView) findViewById(ResIds.tv_action);
        closeButton = (ImageView) findViewById(ResIds.iv_close);
        closeButton.setOnClickListener(this);
        actionView.setOnClickListener(this);
        messageView.setText(message);
        actionView.setText(actionText);
        if (hideClose) {
            closeButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view are ignored.
        int id = v.getId();
        if (id == ResIds.iv_close) {
            if (listener != null) {
                listener.onClose();
            }
        } else if (id == ResIds.tv_action) {
            if (listener != null) {
                listener.onAction();
            }
        }
    }
}
