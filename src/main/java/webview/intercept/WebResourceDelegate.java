/*
 * Forwards each WebResourceListener callback to a swappable delegate held by one lazily created
 * singleton. While delegate is null, the two intercept methods return null and the two
 * notifications do nothing.
 */
package webview.intercept;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.Map;

/**
 * 主要用来委托给其他的
 * {@link WebResourceListener#shouldInterceptRequest(WebResourceRequest)}以及
 * {@link WebResourceListener#shouldInterceptUrl(String)}方法。
 */
public class WebResourceDelegate implements WebResourceListener {
    /**
     * Set directly by callers; assigning a new listener replaces the previous one for all later
     * callbacks, and null turns forwarding off.
     */
    public WebResourceListener delegate;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile WebResourceDelegate instance;

    /**
     * The outer null check skips locking once the instance exists; the second check inside the
     * lock stops two racing threads from each creating one.
     */
    public static WebResourceDelegate getInstance() {
        if (instance == null) {
            synchronized (WebResourceDelegate.class) {
                if (instance == null) {
                    instance = new WebResourceDelegate();
                }
            }
        }
        return instance;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        if (delegate == null)
            return null;
        return delegate.shouldInterceptRequest(request);
    }

    @Override
    public WebResourceResponse shouldInterceptUrl(String url) {
        if (delegate == null)
            return null;
        return delegate.shouldInterceptUrl(url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (delegate == null)
            return;
        delegate.onPageFinished(webView, url);
    }

    @Override
    public void onLoadUrl(WebView webView, String url, Map<String, String> headers) {
        if (delegate == null)
            return;
        delegate.onLoadUrl(webView, url, headers);
    }
}
