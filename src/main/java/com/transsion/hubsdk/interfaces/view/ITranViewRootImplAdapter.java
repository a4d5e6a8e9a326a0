/*
 * Declares view root hooks that notify a View of inset changes and build a background blur
 * Drawable from a color, an iteration count and a blur radius.
 */
package com.transsion.hubsdk.interfaces.view;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface ITranViewRootImplAdapter {
    void notifyInsetsChanged(View view);
    Drawable createBackgroundBlurDrawable(View view, int color, int iterations, float blurRadius);
}
