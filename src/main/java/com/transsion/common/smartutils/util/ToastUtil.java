/*
 * Sends every toast through show(CharSequence), which drops null or empty text. It shows the toast
 * directly when called on the main thread, or otherwise posts it to a Handler bound to the main
 * looper. The other methods only forward to it.
 */
package com.transsion.common.smartutils.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from any thread: each is shown on the main thread.
 */
public final class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    /**
     * The resource is resolved on the calling thread before the text is handed on.
     */
    public static void show(int resId) {
        show(AppUtil.getContext().getString(resId));
    }

    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppUtil.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(AppUtil.getContext(), text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showTextToast(CharSequence text) {
        show(text);
    }
}
