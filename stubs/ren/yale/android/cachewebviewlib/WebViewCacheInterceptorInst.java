/*
 * init builds one OkHttp client from the builder's timeouts, with a disk cache of cacheSize bytes
 * only when a cache path is set.
 */
package ren.yale.android.cachewebviewlib;

import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the cache library's process-wide interceptor (not served here): loadUrl opens a
 * page in the WebView; interceptRequest fetches the WebView's GET requests that the
 * ResourceInterceptor accepts over OkHttp, with the given timeouts, keeping the configured file
 * types in an HTTP cache at the cache path. Null (the WebView loads it itself) before init, for
 * other requests and on failure.
 */
public class WebViewCacheInterceptorInst {
    private static final WebViewCacheInterceptorInst INSTANCE = new WebViewCacheInterceptorInst();
    private WebViewCacheInterceptor.Builder builder;
    private OkHttpClient client;

    public static WebViewCacheInterceptorInst getInstance() {
        return INSTANCE;
    }

    public void init(WebViewCacheInterceptor.Builder builder) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeoutSecond, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeoutSecond, TimeUnit.SECONDS);
        if (builder.cachePath != null) {
            clientBuilder.cache(new Cache(builder.cachePath, builder.cacheSize));
        }
        client = clientBuilder.build();
        this.builder = builder;
    }

    public void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    public void loadUrl(WebView webView, String url, Map<String, String> headers) {
        webView.loadUrl(url, headers);
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        if (!"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        return interceptRequest(request.getUrl().toString(), request.getRequestHeaders());
    }

    public WebResourceResponse interceptRequest(String url) {
        return interceptRequest(url, Collections.emptyMap());
    }

    private WebResourceResponse interceptRequest(String url, Map<String, String> headers) {
        WebViewCacheInterceptor.Builder settings = builder;
        if (settings == null || url == null || !url.startsWith("http")
                || (settings.resourceInterceptor != null && !settings.resourceInterceptor.interceptor(url))) {
            return null;
        }
        try {
            Request.Builder request = new Request.Builder().url(url).headers(Headers.of(headers == null ? Collections.emptyMap() : headers));
            // A URL whose extension the config does not list is fetched with no-store, so OkHttp
            // does not write that response to its cache.
            if (settings.cacheExtensionConfig == null || !settings.cacheExtensionConfig.canCache(MimeTypeMap.getFileExtensionFromUrl(url))) {
                request.cacheControl(new CacheControl.Builder().noStore().build());
            }
            Response response = client.newCall(request.build()).execute();
            MediaType type = response.body().contentType();
            Map<String, String> responseHeaders = new HashMap<>();
            for (String name : response.headers().names()) {
                responseHeaders.put(name, response.header(name));
            }
            // A blank status message becomes OK, because WebResourceResponse rejects an empty
            // reason phrase.
            return new WebResourceResponse(type == null ? "text/html" : type.type() + "/" + type.subtype(),
                    type == null || type.charset() == null ? null : type.charset().name(), response.code(),
                    response.message().isEmpty() ? "OK" : response.message(), responseHeaders, response.body().byteStream());
        } catch (Exception e) {
            return null;
        }
    }
}
