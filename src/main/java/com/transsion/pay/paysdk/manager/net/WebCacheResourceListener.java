/*
 * Connects the WebView interception hooks to the cache library's singleton interceptor. Each
 * request or URL is answered by that interceptor, and pages are loaded through its loadUrl rather
 * than directly on the WebView.
 */
package com.transsion.pay.paysdk.manager.net;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.Map;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;
import webview.intercept.WebResourceListener;

/**
 * The listener of webview.intercept.WebResourceDelegate (set where the SDK starts): the pay pages
 * are opened, and their requests intercepted, through the WebView cache that
 * PaySDKManager.initWebViewCache sets up.
 */
public class WebCacheResourceListener implements WebResourceListener {

    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        // Both intercept methods return the interceptor's answer unchanged.
        return WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
    }

    @Override
    public WebResourceResponse shouldInterceptUrl(String url) {
        return WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
    }

    /**
     * The web cashier hands over a page to open: its first page, and each link the page itself
     * does not handle.
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        WebViewCacheInterceptorInst.getInstance().loadUrl(webView, url);
    }

    @Override
    public void onLoadUrl(WebView webView, String url, Map<String, String> headers) {
        // The headers go along with the load; onPageFinished uses the overload without headers.
        WebViewCacheInterceptorInst.getInstance().loadUrl(webView, url, headers);
    }
}
