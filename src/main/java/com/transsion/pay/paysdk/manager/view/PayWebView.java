/*
 * A WebView set up for payment pages. Both constructors apply one fixed set of settings, including
 * JavaScript, storage, a shared cache directory and an extended user agent. shouldOverrideUrl
 * decides for each URL, by its scheme prefix, whether the page loads it or it is handed to another
 * app; it returns true when the page should not load it. Pages that open new windows get a second
 * WebView shown in a dialog by PopupChromeClient. That client keeps the popup and its dialog in
 * fields so the close callback and the dialog button can tear them down, and only the latest popup
 * is tracked.
 */
package com.transsion.pay.paysdk.manager.view;

import app.pay.AppUtils;
import app.pay.TranssionLog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.List;

import pay.util.AmountUtils;
import res.ResStrings;

public class PayWebView extends WebView {
    /**
     * Starts with the path separator, so appending it to the cache directory path yields a
     * subdirectory.
     */
    public static final String CACHE_DIR_NAME = File.separator + "proxyweb-cache";

    public Context context;
    /**
     * The current popup window's view. Each onCreateWindow replaces it, and onCloseWindow and the
     * dialog button act on whichever view it holds at that time.
     */
    public WebView popupView;
    public PayWebView(Context context) {
        super(context);
        initSettings();
    }

    public PayWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public static String getCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + CACHE_DIR_NAME;
    }
    public final void initSettings() {
        WebSettings webSettings = this.getSettings();
        // The chrome client is set outside the null check, so popups are handled even when
        // settings are absent.
        this.setWebChromeClient(new PopupChromeClient());
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setSavePassword(false);
            //加载cache缓存

            if (AmountUtils.isNetworkAvailable(getContext())) {
                // Cache mode is chosen once, at construction. With a network, normal caching
                // applies; offline, cached pages are used even if stale. The choice is not
                // revisited when connectivity changes.
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            setLayerType(View.LAYER_TYPE_HARDWARE, null);

            webSettings.setTextZoom(100);
            webSettings.setDatabaseEnabled(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);
            // Multiple-window support, together with automatic window opening below, is what makes
            // the WebView call PopupChromeClient.onCreateWindow for pages that open new windows.
            webSettings.setSupportMultipleWindows(true);
            webSettings.setBlockNetworkImage(false);
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setDomStorageEnabled(true);
            webSettings.setNeedInitialFocus(true);
            webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
            webSettings.setDefaultFontSize(16);
            webSettings.setMinimumFontSize(12);//设置 WebView 支持的最小字体大小
            webSettings.setGeolocationEnabled(true);
            String dbPath = getCachePath(getContext());
            webSettings.setGeolocationDatabasePath(dbPath);
            webSettings.setDatabasePath(dbPath);
            webSettings.setAppCachePath(dbPath);
            webSettings.setAppCacheMaxSize(Long.MAX_VALUE);

            //打开js支持
            webSettings.setJavaScriptEnabled(true);
            //设置自适应屏幕，两者合用
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
            webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            // The popup appends the same token, so both views send a matching user agent.
            String ua = webSettings.getUserAgentString().concat(" Web ").concat(" UCBrowser/11.6.4.950 ");
            webSettings.setUserAgentString(ua);
        }
    }
    /**
     * Parses an intent URI and adds the browsable category. It clears any component and selector,
     * so only the action, data and categories decide the target. The intent starts only if a
     * default activity resolves; parse errors, a missing handler and launch failures all return
     * false.
     */
    public final boolean launchIntentUrl(String intentUrl){
        try {
            PackageManager pm = getContext().getPackageManager();
            Intent intent = Intent.parseUri(intentUrl, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo != null) {
                getContext().startActivity(intent);
                return true;
            }
        } catch (Throwable tabErr) {  // ignore
        }
        return false;
    }

    public boolean shouldOverrideUrl(String urlSpec) {
        TranssionLog.debug(" ","pay-----url: " + urlSpec);
        if (urlSpec.startsWith("http://") || urlSpec.startsWith("https://")) {
            return false;
        } else if (urlSpec.startsWith("tel:") || urlSpec.startsWith("sms:") ||
                urlSpec.startsWith("mailto:") || urlSpec.startsWith("geo:0,0?q=")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urlSpec));
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException error) {// ignore
            }
            return true;
        } else if (urlSpec.startsWith("intent://")){
            try {
                if (!TextUtils.isEmpty(urlSpec) && urlSpec.startsWith("intent://")) {
                    launchIntentUrl(urlSpec);
                }
            } catch (Throwable tabErr) {  // ignore
            }
            return true;
        } else if (urlSpec.startsWith("weixin://wap/pay?")) {
            try {
                // This scheme is opened as a plain view intent and always reported as handled,
                // even when no app takes it.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urlSpec));
                getContext().startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        } else if (urlSpec.startsWith("alipays://") && launchIntentUrl(urlSpec)) {
            return true;
        } else {
            // Any other scheme is parsed as an intent URI and launched only when at least one
            // default activity matches. A parse error, no match or a failed launch returns false,
            // so the page tries the URL itself.
            try {
                Intent intent = Intent.parseUri(urlSpec, Intent.URI_INTENT_SCHEME);
                PackageManager pm = getContext().getPackageManager();
                List<ResolveInfo> results = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (results == null) {
                    return false;
                }
                // Check whether this intent can be handled by one of the activity.
                int count = results.size();
                if (count > 0 && launchIntentUrl(urlSpec)) {
                    return true;
                }
            } catch (Throwable th) {  // ignore
            }
            return false;
        }

    }
    /**
     * 多窗口问题
     */
    public class PopupChromeClient extends WebChromeClient {
        /**
         * The most recently created popup dialog, shared with onCloseWindow.
         */
        public AlertDialog dialog;
        /**
         * Clearing the popup and dismissing the dialog sit in separate try blocks, so a failure in
         * the first still lets the dialog close.
         */
        @Override
        public void onCloseWindow(WebView view) {
            try {
                AppUtils.clearWebView(popupView);
            } catch (Exception e) {
                TranssionLog.debug("Webview Destroy Error: ", "Webview Destroy Error: " + e.getStackTrace().toString());
            }
            try {
                if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                TranssionLog.debug("Builder Dismiss Error: ", "Builder Dismiss Error: " + e.getStackTrace().toString());
            }
        }

        /**
         * Builds the popup view, shows it in a dialog and hands it to the page through the
         * WebViewTransport in resultMsg. It returns true even if setup fails, and in that case
         * resultMsg is never sent.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            try {
                popupView = new WebView(getContext());
                popupView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        // URLs carrying this marker are consumed, so the popup does not load them;
                        // all others load inside the popup.
                        if (url.contains("PLATFORM__LOGIN_DISABLED_FROM_WEBVIEW")) {
                            return true;
                        }
                        return false;
                    }
                });
                CookieManager instance = CookieManager.getInstance();
                instance.setAcceptCookie(true);
                // Third-party cookies are allowed for the popup and for this view alike.
                instance.setAcceptThirdPartyCookies(popupView, true);
                instance.setAcceptThirdPartyCookies(PayWebView.this, true);//allow cookies for webview
                WebSettings popupWebSetting = popupView.getSettings();
                popupView.setVerticalScrollBarEnabled(false);
                popupView.setHorizontalScrollBarEnabled(false);
                popupWebSetting.setJavaScriptEnabled(true);
                popupWebSetting.setSaveFormData(true);
                popupWebSetting.setEnableSmoothTransition(true);
                popupWebSetting.setUserAgentString(popupWebSetting.getUserAgentString().concat(" Web ").concat(" UCBrowser/11.6.4.950 "));
                popupWebSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                // Reusing this client means a window.close() in the popup reaches onCloseWindow,
                // and a popup opened from the popup replaces popupView and dialog.
                popupView.setWebChromeClient(this);
                View tmpView = popupView;

                dialog = new AlertDialog.Builder(getContext(), 5).create();
                dialog.setTitle("");
                dialog.setView(tmpView);
                // The close button destroys the popup view directly instead of going through
                // onCloseWindow.
                dialog.setButton(Dialog.BUTTON_POSITIVE, PayWebView.this.getResources().getString(ResStrings.dialogClose), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        popupView.destroy();
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // 清除不可获取焦点的标志，使弹窗中的网页可以弹出输入法
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                // The popup must be set on the transport before the message is sent, because
                // sending it is what attaches the new window to the page.
                WebView.WebViewTransport transport =
                        (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(popupView);
                resultMsg.sendToTarget();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }
}
