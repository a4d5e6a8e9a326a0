/*
 * Sets an image resource on a view and skips a null view, so callers need no null check.
 */
package com.transsion.common.smartutils.util;

import android.widget.ImageView;

public final class ImageUtils {
    private ImageUtils() {
    }

    /** Sets the image; a missing view is skipped. */
    public static void setImageResource(ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }
}
