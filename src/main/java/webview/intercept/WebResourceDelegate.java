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
     * Null delegate makes every call below a no-op that returns null.
     */
    public WebResourceListener delegate;
    public static volatile WebResourceDelegate instance;

    /**
     * Double-checked locking; the volatile field keeps a half-built instance from being seen by
     * another thread.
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

    /**
     * Returning null lets the WebView load the request normally.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        if (delegate == null)
            return null;
        return delegate.shouldInterceptRequest(request);
    }

    @Override
    public WebResourceResponse shouldInterceptUrl(String s) {
        if (delegate == null)
            return null;
        return delegate.shouldInterceptUrl(s);
    }

    @Override
    public void onPageFinished(WebView w, String s) {
        if (delegate == null)
            return;
        delegate.onPageFinished(w, s);
    }

    @Override
    public void onLoadUrl(WebView w, String s, Map<String, String> m) {
        if (delegate == null)
            return;
        delegate.onLoadUrl(w, s, m);
    }
}
