/*
 * Gives Java callers a static entry point to ContextExtKtKt.openUri, passing the context and link
 * through unchanged.
 */
package com.transsion.common.smartutils.util;

import android.content.Context;

public final class UrlUtils {
    private UrlUtils() {
    }

    /** Opens the link in whatever app views it; an empty link does nothing. */
    public static void openUrl(Context context, String url) {
        ContextExtKtKt.openUri(context, url);
    }
}
