/*
 * Dialog that shows either a given view or layoutResId. In onCreate it sizes its window as
 * percentages of the host activity's default display and applies gravity and cancel behaviour from
 * its fields.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import res.ResStyles;

public class ContentDialog extends Dialog {

    public Activity hostActivity;
    public int layoutResId;
    public boolean cancelableOnTouch = true;

    public int widthPercent;
    public int heightPercent;
    public int gravity;
    public View contentView;

    public ContentDialog(Activity activity, View view, int widthPercent,
                         int heightPercent, int gravity) {
        super(activity, ResStyles.dialogTheme);
        this.contentView = view;
        this.hostActivity = activity;
        this.widthPercent = widthPercent;
        this.heightPercent = heightPercent;
        this.gravity = gravity;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // A negative gravity falls back to centering.
        window.setGravity(gravity < 0 ? Gravity.CENTER : gravity);
        if (contentView != null) {
            setContentView(contentView);
        } else {
            // The constructor never sets layoutResId, so with a null view it must be assigned
            // before the dialog is created.
            setContentView(layoutResId);
        }
        Display display = hostActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Widths are integer percentages of the display width, and 0 means 91%: a 1080-pixel
        // display gives 982 pixels, and 50 gives 540.
        if (widthPercent != 0) {
            lp.width = display.getWidth() * widthPercent / 100;
        } else {
            lp.width = display.getWidth() * 91 / 100;
        }
        // A height percentage of 0 keeps the window's existing height.
        if (heightPercent != 0) {
            lp.height = display.getHeight() * heightPercent / 100;
        }
        getWindow().setAttributes(lp);
        // cancelableOnTouch governs both back-key cancel and outside-touch cancel.
        setCancelable(cancelableOnTouch);
        setCanceledOnTouchOutside(cancelableOnTouch);
    }
}
