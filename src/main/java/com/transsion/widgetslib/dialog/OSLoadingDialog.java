/*
 * A Dialog that releases a shared loading view when it is dismissed. Its Builder chooses a theme,
 * makes the dialog non-cancelable and centered, and sets a loading title only when
 * ThemeUtils.titleEnabled is on.
 */
package com.transsion.widgetslib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import app.ids.theme.PluralIds;
import app.ids.theme.ThemeIds;

import com.transsion.widgetslib.view.OSLoadingView;

import util.ThemeUtils;

public class OSLoadingDialog extends Dialog {
    /**
     * Static, so one view is shared by every instance; dismissing any instance releases it and
     * sets it to null for all.
     */
    public static OSLoadingView loadingView;

    public OSLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        // The window is dismissed first, and only then is the view released.
        super.dismiss();
        if (loadingView != null) {
            loadingView.release();
            loadingView = null;
        }
    }

    public static class Builder {
        public Context context;
        public OSLoadingDialog dialog;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            this.context = context;
            // Values below 0x01000000 are no resource ids; use the default theme then.
            if (themeResId < 16777216) {
                // For example, the one-argument constructor passes 0, which falls below the
                // threshold and so gets the default loading theme.
                themeResId = PluralIds.loadingDialogTheme;
            }

            this.dialog = new OSLoadingDialog(context, themeResId);
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);
            // getWindow is used on the newly constructed dialog, before it is shown.
            this.dialog.getWindow().setGravity(Gravity.CENTER);
            if (ThemeUtils.titleEnabled) {
                this.dialog.setTitle(context.getString(ThemeIds.loadingTitle));
            }
        }

    }

}
