/*
 * Opens a URL by passing it with the context to ContextExtKtKt.openUri.
 */
package com.transsion.common.smartutils.util;

import android.content.Context;

public final class BrowserUtil {
    private BrowserUtil() {
    }

    public static void openUrl(Context context, String url) {
        ContextExtKtKt.openUri(context, url);
    }
}
