/*
 * Extends the library's cache config with six file extensions; each add returns the config, so the
 * calls chain.
 */
package com.transsion.pay.paysdk.manager.net;

import ren.yale.android.cachewebviewlib.CacheExtensionConfig;

/**
 * The file types of the cashier pages that the WebView cache keeps.
 */
public class PayCacheExtensionConfig extends CacheExtensionConfig {
    public PayCacheExtensionConfig() {
        add("js").add("css").add("png").add("jpg").add("webp").add("woff2");
    }
}
