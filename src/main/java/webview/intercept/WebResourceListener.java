/*
 * Callback contract: two hooks return a WebResourceResponse for a full request or a bare URL; two
 * notify of a finished page and a URL load with headers.
 */
package webview.intercept;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.Map;

public interface WebResourceListener {

    WebResourceResponse shouldInterceptRequest(WebResourceRequest request);

    WebResourceResponse shouldInterceptUrl(String url);

    void onPageFinished(WebView webView, String url);

    void onLoadUrl(WebView webView, String url, Map<String, String> headers);
}
