/*
 * Hosts a payment web page in a PayWebView and turns deep-link returns into an activity result.
 * onCreate first asks handleIntent whether the launch is a "tquickpay" return or a call from
 * another package. If it is neither, onCreate loads the web URL passed in the QUICK_PAY_URL_KEY
 * extra, exposes a "paylogin" JavaScript bridge, and routes URL overrides and resource requests
 * through PayWebView and WebResourceDelegate. onNewIntent reuses handleIntent for returns that
 * arrive while the activity is open.
 */
package com.transsion.pay.paysdk.manager;

import app.pay.AppUtils;
import app.pay.TranssionLog;
import res.LayoutIds;
import res.ResIds;
import res.ResStrings;
import res.ResStyles;
import app.base.Base.SecurityChecker;
import webview.intercept.WebResourceDelegate;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.transsion.pay.mrouter.Route;
import com.transsion.pay.paysdk.manager.view.PayWebView;

import java.io.File;

@Route(path = "/paysdk/pay")
public class PayActivity extends Activity {
    public static final String proxyCacheDir = (File.separator + "proxyweb-cache");
    public AlertDialog exitDialog;
    public String payType;
    /**
     * Only a default: onCreate overwrites it with the intent extra, which may be null and then
     * fails the URL check.
     */
    public String payUrl = "https://www.baidu.com";
    public WebView webView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.payActivityLayout);
        Intent intent = getIntent();
        // A true result means the intent was already handled or came from another app's activity,
        // and then the page is not loaded at all.
        if (!handleIntent(intent)) {
            if (intent != null) {
                this.payUrl = intent.getStringExtra("QUICK_PAY_URL_KEY");
                this.payType = intent.getStringExtra("QUICK_PAY_URL_TYPE");
            }
            if (TextUtils.isEmpty(this.payUrl) || !(this.payUrl.startsWith("http://") || this.payUrl.startsWith("https://"))) {
                TranssionLog.debug("aa", "url不合法");
                finish();
                return;
            }
            final PayWebView webView2 = (PayWebView) findViewById(ResIds.payWebViewId);
            // Page scripts can call these methods as window.paylogin.<method>; closePage lets the
            // page end the activity.
            webView2.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void closePage() {
                    PayActivity.this.finish();
                }

                @JavascriptInterface
                public String getGaid() {
                    return AppUtils.getGaid();
                }

                @JavascriptInterface
                public String getToken() {
                    int tokenMode = PaySdkConfig.tokenMode;
                    if (!SecurityChecker.isEnabled(null)) {
                        return null;
                    }
                    throw null;
                }

                @JavascriptInterface
                public String getLangCode() {
                    return AppUtils.getLanguage(PaySdkConfig.getInstance().appContext);
                }
            }, "paylogin");
            webView2.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    TranssionLog.debug(" ", "pay-----url: " + url);
                    return webView2.shouldOverrideUrl(url);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    TranssionLog.info("", "shouldInterceptRequest url:" + url);
                    return WebResourceDelegate.getInstance().shouldInterceptUrl(url);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    TranssionLog.info("", "shouldInterceptRequest request url:" + request.getUrl());
                    return WebResourceDelegate.getInstance().shouldInterceptRequest(request);
                }
            });
            getApplicationContext();
            webView2.loadUrl(this.payUrl);
            // The field is assigned only after loading starts, so it stays null when onCreate
            // returns early, and onDestroy then passes null to clearWebView.
            this.webView = webView2;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent matters because setResultAndFinish writes its extras onto
        // getIntent().
        setIntent(intent);
        handleIntent(intent);
    }

    public final boolean handleIntent(Intent intent) {
        boolean result = false;
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        ComponentName caller = getCallingActivity();
        TranssionLog.info("a", "handleIntent uri:" + uri + " cmp:" + caller);
        // Without a tquickpay URI, the result is true only when a calling activity exists in a
        // different package; a plain startActivity launch has no calling activity and gives false.
        if (uri == null || !uri.getScheme().equals("tquickpay")) {
            if (caller != null && !TextUtils.equals(caller.getPackageName(), getPackageName())) {
                result = true;
            }
            return result;
        }
        // A status of "0" reports cancel with code -1; any other value, including a missing one,
        // reports finish with code 1.
        if (TextUtils.equals(uri.getQueryParameter("status"), "0")) {
            setResultAndFinish("pay intent cancel", -1);
        } else {
            setResultAndFinish("pay intent finish", 1);
        }
        return true;
    }

    public final void setResultAndFinish(String result, int code) {
        Intent intent = getIntent();
        intent.putExtra("code", code);
        intent.putExtra("result", result);
        // Flags 1 and 2 are the read and write URI permission grants, cleared so the returned
        // intent carries neither.
        intent.removeFlags(1);
        intent.removeFlags(2);
        // The activity result is always RESULT_OK, so callers must tell cancel from finish by the
        // "code" extra.
        setResult(-1, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearWebView(this.webView);
    }

    public void clearWebView(WebView webView2) {
        AppUtils.clearWebView(webView2);
    }

    @Override
    public void onBackPressed() {
        // A PHONECHARGE payment closes on back at once; any other type, including none, gets the
        // confirmation dialog.
        if (TextUtils.isEmpty(this.payType) || !this.payType.equals("PHONECHARGE")) {
            if (this.exitDialog == null) {
                // The dialog is built once and reused on later back presses; it is not cancelable,
                // so the user must choose one of its two buttons.
                this.exitDialog = new AlertDialog.Builder(this, ResStyles.dialogTheme).setCancelable(false).setMessage(ResStrings.exitMessage).setPositiveButton(ResStrings.positiveButton, new PayFinishClickListener(this)).setNegativeButton(ResStrings.negativeButton, new PayAgainClickListener(this)).create();
            }
            this.exitDialog.show();
            return;
        }
        finish();
    }
}
