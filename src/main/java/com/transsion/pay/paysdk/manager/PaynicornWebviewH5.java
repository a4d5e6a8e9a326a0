/*
 * Hosts a web checkout page in an activity with a WebView. launch() puts the listener in a static
 * field and the order data in intent extras; onCreate copies both into instance fields, checks
 * that the URL is http(s), and then either opens it in an external browser or loads it through
 * WebResourceDelegate. While the page runs, the WebViewClient records a start time per URL in
 * urlStartTimes and reports load and timing events built from statisticsEntity and payEntity. The
 * flow ends through a tpay-scheme intent, the back button or the cancel dialog; each of these
 * calls the listener and then clears it. A script object named "paylogin" gives the page a device
 * id, the stored access token (only on the opening origin) and a way to close the screen.
 */
package com.transsion.pay.paysdk.manager;

import app.pay.AppUtils;
import app.pay.SpUtils;
import app.pay.TranssionLog;
import pay.BasePayChannel;
import pay.OrderListener;
import res.LayoutIds;
import res.ResIds;
import res.ResStrings;
import res.ResStyles;
import webview.intercept.WebResourceDelegate;
import pay.util.AmountUtils;
import com.transsion.pay.paysdk.manager.statistics.StatisticsEvents;
import com.transsion.pay.paysdk.manager.statistics.StatisticsManager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.transsion.pay.paysdk.manager.entity.StartPayEntity;
import com.transsion.pay.paysdk.manager.statistics.StatisticsEntity;
import com.transsion.pay.paysdk.manager.view.PayWebView;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

public class PaynicornWebviewH5 extends AppCompatActivity {
	/**
	 * Set by launch() before the activity starts and copied into callback in onCreate. A second
	 * launch before that onCreate runs replaces it.
	 */
	public static OrderListener sharedCallback;
	public static Activity currentActivity;
	public String url = "";
	public boolean direct;
	public String title;
	public boolean isRecharge = false;
	/**
	 * When set, onDestroy counts it down, so a thread waiting on it resumes once this activity is
	 * destroyed.
	 */
	public CountDownLatch finishLatch;
	/**
	 * Every path that ends the flow sets this to null right after calling it, so the listener
	 * receives at most one result from this activity.
	 */
	public OrderListener callback;

	public PayWebView webView;
	public int seq;
	public String method;
	public StartPayEntity payEntity;
	public StatisticsEntity statisticsEntity;
	public Context appContext;
	public long startTime;
	/**
	 * Maps a URL to the millisecond time its load began. Entries are removed when that page
	 * finishes or fails, so each load is timed once.
	 */
	public ArrayMap urlStartTimes = new ArrayMap();
	/**
	 * Volatile because onPageStarted writes it on the UI thread while getToken reads it on the
	 * WebView's JavaScript bridge thread.
	 */
	private volatile String pageUrl;
	/**
	 * Origin of the URL given at launch, set in onCreate before any page loads. Later navigations
	 * never change it.
	 */
	private String trustedOrigin;

	/** scheme://host:port of a URL, for comparing a page with the cashier page that was opened. */
	private static String originOf(String url) {
		Uri uri = Uri.parse(url);
		return (uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort()).toLowerCase(Locale.ROOT);
	}

	/**
	 * Three separate counters give each web, page-load and page-error event its own running index
	 * within this activity.
	 */
	public int webSeq;
	public int reportSeq;
	public int errorSeq;

	/**
	 * The listener travels through the static field, not the intent. FLAG_ACTIVITY_NEW_TASK allows
	 * context to be a non-activity context.
	 */
	public static void launch(boolean isRecharge, Context context, String url, int seq, String method, String title, boolean direct, OrderListener callback, StartPayEntity payEntity, StatisticsEntity statisticsEntity) {
		sharedCallback = callback;
		Intent intent = new Intent(context, PaynicornWebviewH5.class);
		intent.putExtra("url", url);
		intent.putExtra("seq", seq);
		intent.putExtra("method", method);
		intent.putExtra("direct", direct);
		intent.putExtra("title", title);
		intent.putExtra("isRecharge", isRecharge);
		intent.putExtra("startPayEntity", payEntity);
		intent.putExtra("statisticsEntity", statisticsEntity);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Read by the page's closeNativePage call, which finishes this activity as well.
	 */
	public static Activity getCurrentActivity() {
		return currentActivity;
	}

	/**
	 * result is always "0" and status goes into type. If either entity is null, its fields are
	 * simply left unset on the event.
	 */
	public void reportPayStatus(int status, String errorMsg) {
		StatisticsEvents.PayEvent payEvent = new StatisticsEvents.PayEvent();
		if (statisticsEntity != null) {
			payEvent.appId = statisticsEntity.appId;
			payEvent.countryCode = statisticsEntity.countryCode;
			payEvent.sdkVersion = statisticsEntity.sdkVersion;
			payEvent.gaid = statisticsEntity.gaid;
			payEvent.deviceModel = statisticsEntity.deviceModel;
			payEvent.osVersion = statisticsEntity.osVersion;
		}
		payEvent.result = String.valueOf(0);
		payEvent.payMethod = method;
		payEvent.seq = seq;
		payEvent.type = status;
		payEvent.message = errorMsg;
		if (payEntity != null) {
			payEvent.currency = payEntity.currency;
			payEvent.productName = payEntity.productName;
			payEvent.productId = payEntity.productId;
			payEvent.localCurrency = AmountUtils.getCurrency(PaySdkConfig.getInstance().appContext);
			payEvent.retryCount = payEntity.retryCount;
		}
		StatisticsManager.getInstance().reportPay(payEvent);
	}

	/**
	 * Both outcomes reach the listener through onFailure with message "cancel"; success only
	 * chooses code 114 instead of 127. callback is cleared after finish() so later paths do not
	 * report again.
	 */
	public void finishPayment(boolean success) {
		if (callback != null) {
			callback.onFailure((success ? 114 : 127), "cancel", null);
		}
		finish();
		callback = null;
	}

	/**
	 * Returns true when onCreate should stop reading extras: after handling a tpay URI, or when
	 * the caller belongs to another package. getCallingActivity() is null for a plain
	 * startActivity, as used by launch(), so that case returns false and onCreate continues.
	 */
	public boolean handleIntent(Intent intent) {
		if (intent == null)
			return false;
		Uri uri = intent.getData();
		ComponentName callingActivity = getCallingActivity();
		TranssionLog.info("a", "handleIntent uri:" + uri + " cmp:" + callingActivity);
		// Payment result delivered back through the tpay scheme
		if (uri != null && uri.getScheme().equals("tpay")) {
			// The flow ends here, so the web view is released before the status is reported.
			if (webView != null) {
				AppUtils.clearWebView(webView);
				webView = null;
			}
			String status = uri.getQueryParameter("status");

			reportPayStatus(1, status);
			if (callback != null) {
				// Status "0" ends with finishPayment(true). Any other value, including a missing
				// status, opens the cancel dialog. Both branches run only while a listener is
				// still held.
				if (TextUtils.equals(status, "0")) {
					finishPayment(true);
				} else {
					showCancelDialog();
				}
			}
			return true;
		} else if (callingActivity == null || TextUtils.equals(callingActivity.getPackageName(), getPackageName())) {
			return false;
		}
		return true;
	}

	/**
	 * These static getters and setters give the nested WebViewClient access to instance state;
	 * each one only reads or writes the named field.
	 */
	public static PayWebView getWebView(PaynicornWebviewH5 webviewH5) {
		return webviewH5.webView;
	}

	public static long getStartTime(PaynicornWebviewH5 webviewH5) {
		return webviewH5.startTime;
	}

	public static long setStartTime(PaynicornWebviewH5 webviewH5, long startTime) {
		webviewH5.startTime = startTime;
		return startTime;
	}

	public static String setUrl(PaynicornWebviewH5 webviewH5, String urlCopy) {
		webviewH5.url = urlCopy;
		return urlCopy;
	}

	public static String getUrl(PaynicornWebviewH5 webviewH5) {
		return webviewH5.url;
	}

	public void reportPageTimeEvent(String url, long time, int errorCode) {
		if(TextUtils.isEmpty(url)) {
			reportPageEvent(0, url, time, errorCode);
		}else {
			String errorUrl = url.length() > 120 ? url.substring(0, 120) : url;
			reportPageEvent(url.startsWith("http") ? 0 : 1, errorUrl, time, errorCode);
		}

	}

	/**
	 * A non-empty URL becomes a web event, using the same 120-character cut and type rule. An
	 * empty URL is sent instead as a page error with code 400.
	 */
	public void reportUrlLoadEvent(String url) {
		if(!TextUtils.isEmpty(url)) {
			String errorUrl = url.length() > 120 ? url.substring(0, 120) : url;
			reportWebEvent(url.startsWith("http") ? 0 : 1, errorUrl);
		}else {
			reportPageTimeEvent(url, 0, 400);
		}
	}

	public void reportPageEvent(int rstype, String errorMsg, long pagetime, int resultcode) {
		StatisticsEvents.PageEvent pageEvent = new StatisticsEvents.PageEvent();
		if (statisticsEntity != null) {
			pageEvent.appId = statisticsEntity.appId;
			pageEvent.countryCode = statisticsEntity.countryCode;
			pageEvent.sdkVersion = statisticsEntity.sdkVersion;
			pageEvent.gaid = statisticsEntity.gaid;
			pageEvent.deviceModel = statisticsEntity.deviceModel;
			pageEvent.osVersion = statisticsEntity.osVersion;
		}
		pageEvent.result = String.valueOf(0);
		pageEvent.payMethod = method;
		pageEvent.seq = seq;
		pageEvent.type = rstype;
		pageEvent.message = errorMsg;

		pageEvent.resultCode = resultcode;
		pageEvent.pageTime = pagetime;
		if (payEntity != null) {
			pageEvent.currency = payEntity.currency;
			pageEvent.productName = payEntity.productName;
			pageEvent.productId = payEntity.productId;
			pageEvent.localCurrency = AmountUtils.getCurrency(PaySdkConfig.getInstance().appContext);
			pageEvent.retryCount = payEntity.retryCount;
		}
		// Result code 0 goes to the page-load stream, indexed by reportSeq. Any other code, such
		// as a negative WebView error code, goes to the page-error stream, indexed by errorSeq.
		if (resultcode == 0) {
			pageEvent.index = reportSeq++;
			StatisticsManager.getInstance().reportPageLoad(pageEvent);
		} else {
			pageEvent.index = errorSeq++;
			StatisticsManager.getInstance().reportPageError(pageEvent);
		}
	}

	public void reportWebEvent(int rstype, String errorMsg) {
		StatisticsEvents.WebEvent webEvent = new StatisticsEvents.WebEvent();
		if (statisticsEntity != null) {
			webEvent.appId = statisticsEntity.appId;
			webEvent.countryCode = statisticsEntity.countryCode;
			webEvent.sdkVersion = statisticsEntity.sdkVersion;
			webEvent.gaid = statisticsEntity.gaid;
			webEvent.deviceModel = statisticsEntity.deviceModel;
			webEvent.osVersion = statisticsEntity.osVersion;
		}
		webEvent.result = String.valueOf(0);
		webEvent.payMethod = method;
		webEvent.seq = seq;
		webEvent.type = rstype;
		webEvent.message = errorMsg;
		webEvent.index = webSeq++;
		if (payEntity != null) {
			webEvent.currency = payEntity.currency;
			webEvent.productName = payEntity.productName;
			webEvent.productId = payEntity.productId;
			webEvent.localCurrency = AmountUtils.getCurrency(PaySdkConfig.getInstance().appContext);
			webEvent.retryCount = payEntity.retryCount;
		}
		StatisticsManager.getInstance().reportWeb(webEvent);
	}

	/**
	 * Uses url, which shouldOverrideUrlLoading keeps updated to the latest navigation.
	 */
	public void openInBrowser() {
		AmountUtils.openUrlInChrome(this, url);
	}


	/**
	 * Built once on first use and reused for every later request.
	 */
	public AlertDialog cancelDialog;

	/**
	 * Without payEntity no dialog appears: the listener gets onSuccess(null), the activity
	 * finishes, and reportPayStart is sent with 1, the same as the positive button.
	 */
	public void showCancelDialog() {
		if (payEntity == null) {
			if(callback!=null){
				callback.onSuccess(null); // closed: the order is queried
				callback = null;
			}
			finish();
			BasePayChannel.reportPayStart(1, method, seq, payEntity, statisticsEntity);
			return;
		}
		// Not cancelable, so the user must pick one of the two buttons to leave it.
		if (cancelDialog == null) {
			cancelDialog = new AlertDialog.
					Builder(this, ResStyles.dialogTheme).
					setCancelable(false).
					setMessage(ResStrings.cancelDialogMessage).
					setPositiveButton(ResStrings.cancelDialogPositive, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (callback != null) {
								callback.onSuccess(null); // closed: the order is queried
								callback = null;
							}
							finish();
							BasePayChannel.reportPayStart(1, method, seq, payEntity, statisticsEntity);
						}
					}).
					setNegativeButton(ResStrings.cancelDialogNegative, new DialogInterface.OnClickListener() {
						// With payEntity and retryCount 1, the flow ends as finishPayment(true),
						// code 114. Otherwise, for a direct launch, the local store is opened
						// first (argument 0 when channel is 0, else 2), and then
						// finishPayment(false) sends code 127. reportPayStart is sent with 0 in
						// every case.
						public void onClick(DialogInterface dialog, int which) {
							if (payEntity != null) {
								if (payEntity.retryCount == 1) {
									finishPayment(true);
								} else {
									if (direct) {
										AmountUtils.openLocalStore(PaynicornWebviewH5.this, payEntity.channel == 0 ? 0 : 2);
									}
									finishPayment(false);
								}
							} else {
								finishPayment(false);
							}
							BasePayChannel.reportPayStart(0, method, seq, payEntity, statisticsEntity);
						}
					}).create();
		}
		// Both onResume and onBackPressed call this method, so the check prevents showing the same
		// dialog twice.
		if (!cancelDialog.isShowing()) {
			cancelDialog.show();
		}
	}

	public static OrderListener getCallback(PaynicornWebviewH5 webviewH5) {
		return webviewH5.callback;
	}

	public static OrderListener setCallback(PaynicornWebviewH5 webviewH5, OrderListener callback) {
		webviewH5.callback = callback;
		return callback;
	}

	public static boolean isRecharge(PaynicornWebviewH5 webviewH5) {
		return webviewH5.isRecharge;
	}

	public static boolean isDirect(PaynicornWebviewH5 webviewH5) {
		return webviewH5.direct;
	}

	public static String getMethod(PaynicornWebviewH5 webviewH5) {
		return webviewH5.method;
	}

	public static int getSeq(PaynicornWebviewH5 webviewH5) {
		return webviewH5.seq;
	}

	public static StatisticsEntity getStatisticsEntity(PaynicornWebviewH5 webviewH5) {
		return webviewH5.statisticsEntity;
	}

	public static StartPayEntity getPayEntity(PaynicornWebviewH5 webviewH5) {
		return webviewH5.payEntity;
	}

	public static void reportUrlLoad(PaynicornWebviewH5 webviewH5, String url) {
		webviewH5.reportUrlLoadEvent(url);
	}

	public static ArrayMap getUrlStartTimes(PaynicornWebviewH5 webviewH5) {
		return webviewH5.urlStartTimes;
	}

	public static void reportPageTime(PaynicornWebviewH5 webviewH5, String url, long time, int errorCode) {
		webviewH5.reportPageTimeEvent(url, time, errorCode);
	}

	public static void finishPaymentWith(PaynicornWebviewH5 webviewH5, boolean success) {
		webviewH5.finishPayment(success);
	}

	/**
	 * Steps back through web history first. Only when there is no history does it release the web
	 * view, report status 0 and show the cancel dialog.
	 */
	@Override
	public void onBackPressed() {
		if (webView!=null && webView.canGoBack()) {
			webView.goBack();
			return;
		}else if (webView!=null) {
			AppUtils.clearWebView(webView);
			webView = null;
		}
		reportPayStatus(0, "0");
		showCancelDialog();
	}

	@Override
    @SuppressLint("JavascriptInterface")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		setContentView(LayoutIds.webViewActivity);
		// Copied before handleIntent because the tpay path needs the listener.
		this.callback = sharedCallback;
		Intent intent = getIntent();
		// Returns early for a tpay result or a caller from another package, leaving the order
		// fields at their defaults.
		if (handleIntent(intent))
			return;

		if (intent!= null) {
			seq = intent.getIntExtra("seq", 0);
			method = intent.getStringExtra("method");
			direct = intent.getBooleanExtra("direct", false);
			url = intent.getStringExtra("url");
			title = intent.getStringExtra("title");
			isRecharge = intent.getBooleanExtra("isRecharge", false);
			payEntity = intent.getParcelableExtra("startPayEntity");
			statisticsEntity = intent.getParcelableExtra("statisticsEntity");
		} else if (savedInstanceState != null) {
			seq = savedInstanceState.getInt("seq");
			method = savedInstanceState.getString("method");
			direct = intent.getBooleanExtra("direct", false);
			url = intent.getStringExtra("url");
			title = intent.getStringExtra("title");
			isRecharge = intent.getBooleanExtra("isRecharge", false);
			payEntity = intent.getParcelableExtra("startPayEntity");
			statisticsEntity = intent.getParcelableExtra("statisticsEntity");
		}
		// Only http and https are accepted. A null URL or a "file:" URL, for example, finishes the
		// activity at once without calling the listener.
		if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
			TranssionLog.debug("aa","url不合法");
			finish();
			return;
		}
		if (!TextUtils.isEmpty(title)) {
			actionBar.setTitle(title);
		}
		// Fixes the origin that getToken later compares against.
		trustedOrigin = originOf(url);
		startTime = System.currentTimeMillis();
		// Keyed by the raw URL. onPageFinished looks up Uri.decode(url), so an encoded URL can
		// miss here, and timing then falls back to startTime.
		urlStartTimes.put(url, startTime);

		reportUrlLoadEvent(url);
		TranssionLog.info("a", "webview loadUrl url:" + url);

		// With this flag off, the page opens externally and no web view is created; onResume then
		// shows the cancel dialog.
		if (!AmountUtils.enabled) {
			openInBrowser();
			return;
		}
		FrameLayout webViewContainer = (FrameLayout) findViewById(ResIds.webViewContainer);
		webViewContainer.addView(webView = new PayWebView(this));

		appContext = getApplicationContext();

		webView.addJavascriptInterface(new Object() {

			@JavascriptInterface
			public String getGaid() {
				return AppUtils.getGaid();
			}

			@JavascriptInterface
			public String getToken() {
				// The token is returned only when the current page shares the origin opened at
				// launch. Before any page has started, or after navigating to another host, the
				// page gets "".
				if (pageUrl == null || !TextUtils.equals(originOf(pageUrl), trustedOrigin)) {
					return "";
				}
				return (String) SpUtils.getDefaultPreference(PaynicornWebviewH5.this, "ACCESS_TOKEN", "");
			}

            @JavascriptInterface
            public void closeNativePage(){
                TranssionLog.debug("","closeNativePage:");
                // Recharge flows ignore the page's close request.
                if(isRecharge(PaynicornWebviewH5.this))
                	return;
                if (!PaynicornWebviewH5.this.isFinishing())
                	PaynicornWebviewH5.this.finish();
                // Also finishes the activity held in currentActivity.
                if (!getCurrentActivity().isFinishing()) {
                	getCurrentActivity().finish();
				}
            }

		}, "paylogin");

		webView.setWebViewClient(new WebViewClient() {
			@Override
			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
				TranssionLog.info("", "shouldInterceptRequest request url:" + request.getUrl());
				return WebResourceDelegate.getInstance().shouldInterceptRequest(request);
			}

			@SuppressWarnings("deprecation")
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				TranssionLog.info("", "shouldInterceptRequest url:" + url);
				return WebResourceDelegate.getInstance().shouldInterceptUrl(url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Recorded here so that getToken checks the page that is actually loading.
				pageUrl = url;
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				TranssionLog.info("a", "webview onPageFinished request url:" + url + " thread:" + Thread.currentThread().getId());
				super.onPageFinished(view, url);
				try {
					// Removing the entry means a second finish for the same URL is timed from
					// startTime. The catch stops a timing or reporting failure from breaking page
					// loads.
					Long startTime = (Long) urlStartTimes.remove(Uri.decode(url));
					if (startTime != null) {
						reportPageTime(PaynicornWebviewH5.this, url, System.currentTimeMillis() - startTime, 0);
					} else {
						reportPageTime(PaynicornWebviewH5.this, url, System.currentTimeMillis() - getStartTime(PaynicornWebviewH5.this), 0);
					}
				} catch (Throwable throwable) { }
			}

			@Override
			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				// Only main-frame failures are reported; failed sub-resources are ignored.
				if (request.isForMainFrame()) {
					String url = request.getUrl().toString();
					Long startTime = (Long) urlStartTimes.remove(url);
					if (startTime != null) {
						reportPageTime(PaynicornWebviewH5.this, url, System.currentTimeMillis() - startTime, error.getErrorCode());
					} else {
						// With no start time recorded for this URL, the current url and startTime
						// are used instead.
						reportPageTime(PaynicornWebviewH5.this, getUrl(PaynicornWebviewH5.this), System.currentTimeMillis() - getStartTime(PaynicornWebviewH5.this), error.getErrorCode());
					}
					TranssionLog.info("a", "webview onReceivedError request url:" + request.getUrl() + " isMain:" + request.isForMainFrame() + " error:" + error);
				}
			}

			// Every navigation updates url and startTime, adds a timing entry, sends a web event
			// and then asks PayWebView whether it handled the URL. A non-http URL gets a page-time
			// event at once, with code 0 if handled or 300 if not. Unhandled URLs are loaded
			// through WebResourceDelegate, and returning true keeps the WebView from loading
			// anything itself.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				setUrl(PaynicornWebviewH5.this, url);
				setStartTime(PaynicornWebviewH5.this, System.currentTimeMillis());
				urlStartTimes.put(getUrl(PaynicornWebviewH5.this), getStartTime(PaynicornWebviewH5.this));

				reportUrlLoad(PaynicornWebviewH5.this, url);

				TranssionLog.info("a", "webview shouldOverrideUrlLoading request url:" + url + " thread:" + Thread.currentThread().getId());
				boolean handled = getWebView(PaynicornWebviewH5.this).shouldOverrideUrl(url);
				if (url != null && !url.startsWith("http")) {
					Long startTime = (Long) urlStartTimes.remove(getUrl(PaynicornWebviewH5.this));
					reportPageTime(PaynicornWebviewH5.this, url, System.currentTimeMillis() - startTime, handled ? 0 : 300);
				}
				if (!handled) {
					WebResourceDelegate.getInstance().onPageFinished(getWebView(PaynicornWebviewH5.this), url);
				}
				return true;
			}
		});
		// Checkout redirect URLs are loaded with the access token as a "token" header; all other
		// URLs go through onPageFinished on the delegate.
		if (url.startsWith(ApiUrls.CHECKOUT_REDIRECT_URL)) {
			HashMap headers = new HashMap();
			headers.put("token",AppUtils.getAccessToken());
			WebResourceDelegate.getInstance().onLoadUrl(webView, url, headers);
		}else {
			WebResourceDelegate.getInstance().onPageFinished(webView, url);
		}
	}

    @Override
	public void onDestroy() {
		// Releases the web view and then releases any thread waiting on finishLatch.
		super.onDestroy();
		if (webView != null) {
			AppUtils.clearWebView(webView);
			webView = null;
		}
		if(finishLatch != null) {
			finishLatch.countDown();
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see this intent. handleIntent then processes a
		// tpay result that arrives while the activity already exists.
		setIntent(intent);
		handleIntent(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The action-bar home button behaves exactly like the back button.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
    public void onPause() {
		super.onPause();
		if(webView != null) {
			webView.onPause();
			// pauseTimers pauses timers for every WebView in the process, and onResume restarts
			// them.
			webView.pauseTimers();
		}
	}

	@Override
    public void onResume() {
		super.onResume();
		// In browser mode, every return to this screen shows the cancel dialog so the user can
		// settle the order.
		if (!AmountUtils.enabled) {
			showCancelDialog();
			return;
		}
		if(webView != null) {
			webView.onResume();
			webView.resumeTimers();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the same keys that launch() puts in the intent extras.
		outState.putInt("seq", seq);
		outState.putString("method", method);
		outState.putBoolean("direct", direct);
		outState.putString("url", url);
		outState.putString("title", title);
		outState.putBoolean("isRecharge", isRecharge);
		outState.putParcelable("startPayEntity", payEntity);
		outState.putParcelable("statisticsEntity", statisticsEntity);
	}
}
