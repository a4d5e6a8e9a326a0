/*
 * Builds the payment dialogs on ActivityDialog. One is a loading/result dialog whose views switch
 * between spinner, success, failure and pending looks, depending on which string resource the
 * message equals. The other is a full-screen progress dialog. Neither dialog closes on back or on
 * an outside touch. isDialogShown reports whether a dialog's window is on screen.
 * updateDialogState moves an already built loading dialog to a new message by finding the same
 * view ids through its window.
 */
package app.pay;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.ActivityDialog;

import res.LayoutIds;
import res.ResDrawables;
import res.ResIds;
import res.ResStrings;
import res.ResStyles;

public abstract class DialogFactory {
    public static ActivityDialog createLoadingDialog(Activity activity, String message) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        ActivityDialog loadingDialog = new ActivityDialog(activity, ResStyles.LoadingDialogStyle);
        View v = inflater.inflate(LayoutIds.dialog_loading, null);
        // A null or empty message keeps the layout's default text and look.
        if (!TextUtils.isEmpty(message)) {
            TextView infoField = (TextView) v.findViewById(ResIds.tv_info);
            View linearLayout = v.findViewById(ResIds.layout_header);
            LinearLayout llInfomation = (LinearLayout) v.findViewById(ResIds.ll_information);
            ImageView ivWarning = (ImageView) v.findViewById(ResIds.iv_warning);
            ProgressBar pb = (ProgressBar) v.findViewById(ResIds.progress_bar);
            ImageView ivResult = (ImageView) v.findViewById(ResIds.iv_result);
            infoField.setText(message);
            // Messages are matched by exact equality with the localized strings; any other text
            // only changes the label.
            if (message.equals(activity.getString(ResStrings.message_success))) {
                linearLayout.setVisibility(View.INVISIBLE);
                llInfomation.setVisibility(View.INVISIBLE);
                ivWarning.setVisibility(View.INVISIBLE);
                ivResult.setVisibility(View.VISIBLE);
                pb.setVisibility(View.GONE);
                ivResult.setImageResource(ResDrawables.ic_success);
            }
            // This starts a separate if/else chain from the success check; unless two resource
            // strings share text, at most one of the three branches runs.
            if (message.equals(activity.getString(ResStrings.message_failure))) {
                linearLayout.setVisibility(View.INVISIBLE);
                llInfomation.setVisibility(View.INVISIBLE);
                ivWarning.setVisibility(View.INVISIBLE);
                ivResult.setVisibility(View.VISIBLE);
                pb.setVisibility(View.GONE);
                ivResult.setImageResource(ResDrawables.ic_failure);
            } else if (message.equals(activity.getString(ResStrings.message_pending))) {
                linearLayout.setVisibility(View.VISIBLE);
                llInfomation.setVisibility(View.VISIBLE);
                ivWarning.setVisibility(View.INVISIBLE);
            }
        }
        loadingDialog.setContentView(v);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }

    public static ActivityDialog createProgressDialog(final Activity activity, String message) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        ActivityDialog progressDialog = new ActivityDialog(activity, ResStyles.ProgressDialogStyle);
        View v = inflater.inflate(LayoutIds.dialog_progress, null);
        if (!TextUtils.isEmpty(message)) {
            ((TextView) v.findViewById(ResIds.tv_info)).setText(message);
        }
        Window window = progressDialog.getWindow();
        progressDialog.setContentView(v);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Copies the default display's width and height in pixels into the window attributes, so
        // the dialog covers the whole screen.
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = display.getHeight();
        lp.width = display.getWidth();
        window.setAttributes(lp);
        return progressDialog;
    }

    public static boolean isDialogShown(Dialog dialog) {
        // Each check guards the next, so a null dialog, window or decor view yields false instead
        // of throwing; isShown also needs every ancestor to be visible.
        return dialog != null &&
                dialog.getWindow() != null &&
                dialog.getWindow().getDecorView() != null &&
                dialog.getWindow().getDecorView().isShown();
    }

    public static void updateDialogState(Dialog dialog, String message, Activity activity) {
        // message must not be null, since it is compared with equals below.
        if (dialog == null || activity == null) {
            return;
        }
        Window window = dialog.getWindow();
        // The dialog's content must hold all six ids, as a dialog from createLoadingDialog does; a
        // missing one gives null, and the first setter called on it throws.
        TextView infoField = (TextView) window.findViewById(ResIds.tv_info);
        View linearLayout = window.findViewById(ResIds.layout_header);
        LinearLayout llInfomation = (LinearLayout) window.findViewById(ResIds.ll_information);
        ImageView ivWarning = (ImageView) window.findViewById(ResIds.iv_warning);
        ProgressBar pb = (ProgressBar) window.findViewById(ResIds.progress_bar);
        ImageView ivResult = (ImageView) window.findViewById(ResIds.iv_result);
        infoField.setText(message);
        // Unlike createLoadingDialog, this is a single chain, and it also handles the loading
        // string.
        if (message.equals(activity.getString(ResStrings.message_success))) {
            // The warning icon keeps whatever visibility it had before.
            linearLayout.setVisibility(View.INVISIBLE);
            llInfomation.setVisibility(View.INVISIBLE);
            ivResult.setVisibility(View.VISIBLE);
            pb.setVisibility(View.GONE);
            ivResult.setImageResource(ResDrawables.ic_success);
        } else if (message.equals(activity.getString(ResStrings.message_failure))) {
            linearLayout.setVisibility(View.INVISIBLE);
            llInfomation.setVisibility(View.INVISIBLE);
            ivWarning.setVisibility(View.INVISIBLE);
            ivResult.setVisibility(View.VISIBLE);
            pb.setVisibility(View.GONE);
            ivResult.setImageResource(ResDrawables.ic_failure);
        } else if (message.equals(activity.getString(ResStrings.message_pending))) {
            linearLayout.setVisibility(View.VISIBLE);
            llInfomation.setVisibility(View.VISIBLE);
            ivWarning.setVisibility(View.INVISIBLE);
            ivResult.setVisibility(View.VISIBLE);
            pb.setVisibility(View.GONE);
            ivResult.setImageResource(ResDrawables.ic_pending);
        } else if (message.equals(activity.getString(ResStrings.message_loading))) {
            linearLayout.setVisibility(View.INVISIBLE);
            llInfomation.setVisibility(View.INVISIBLE);
            ivWarning.setVisibility(View.VISIBLE);
            ivResult.setVisibility(View.GONE);
            pb.setVisibility(View.VISIBLE);
        }
    }
}
