/*
 * Dialog that keeps the Activity it was built with, so callers can get it back through
 * getActivity.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;

public class ActivityDialog extends Dialog {

    public Activity activity;

    public ActivityDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
