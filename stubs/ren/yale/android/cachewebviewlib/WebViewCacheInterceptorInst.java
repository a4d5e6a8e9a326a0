package ren.yale.android.cachewebviewlib;

/**
 * Stand-in for the cache library's process-wide interceptor (not served here): init keeps the
 * last settings; no WebView resource is intercepted.
 */
public class WebViewCacheInterceptorInst {
    private static final WebViewCacheInterceptorInst INSTANCE = new WebViewCacheInterceptorInst();
    private WebViewCacheInterceptor.Builder builder;

    public static WebViewCacheInterceptorInst getInstance() {
        return INSTANCE;
    }

    public void init(WebViewCacheInterceptor.Builder builder) {
        this.builder = builder;
    }

    public boolean isInitialized() {
        return builder != null;
    }
}
