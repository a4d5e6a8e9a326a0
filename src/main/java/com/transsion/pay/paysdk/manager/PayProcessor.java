/*
 * Starts a payment for one channel. After a network check it sends either the subscription request
 * (orderType 1) or the pre-order request; both post JSON and treat a "0000" response code as
 * success. On success it reads webUrl and txnNum, tells the listener the order is pending, then
 * hands off to PayLauncher or an in-app web page, or reports success at once when there is no URL.
 * No network, success, parse failure and server or transport error each send a pay statistics
 * event with the elapsed time and seq. In listener mode the OrderListener gets failures; otherwise
 * the paying dialog is dismissed, and error messages appear in alert dialogs.
 */
package com.transsion.pay.paysdk.manager;

import app.pay.Config;
import app.pay.PayLauncher;
import app.pay.TranssionLog;
import app.pay.SimUtils;
import app.pay.VersionInfo;
import app.pay.WebUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.transsion.pay.paysdk.manager.entity.ChannelPayEntity;
import com.transsion.pay.paysdk.manager.entity.OrderEntity;
import com.transsion.pay.paysdk.manager.entity.StartPayEntity;
import com.transsion.pay.paysdk.manager.statistics.StatisticsEntity;

import pay.util.AmountUtils;

import network.HttpCallback;
import app.dns.RequestHelper;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

import pay.OrderListener;
import pay.ResultCallback;

import res.ResStrings;
import res.ResStyles;

import com.transsion.pay.paysdk.manager.statistics.StatisticsEvents;
import com.transsion.pay.paysdk.manager.statistics.StatisticsManager;

public class PayProcessor {

    /**
     * 发起预订单和支付的核心调用
     */
    public void preOrderAndPay(final Activity activity, final Dialog payingDialog, final int seq, final boolean listenerMode, final double currencyPrice, final String orderDescription, final ChannelPayEntity channelInfo, final OrderListener listener) {
        // Start time for the costTime of each statistics event this call sends.
        final long startTime = System.currentTimeMillis();
        //检查网络
        if (!WebUtils.isNetworkConnected(activity)) {
            // Built before the dialog so the statistics event and the listener get the same
            // entity; payMode is 0 here.
            final OrderEntity orderEntity = createOrderEntity(channelInfo);
            if (payingDialog != null) {
                payingDialog.dismiss();
            }
            buildAndSendStatistics(129, "no net", channelInfo, orderEntity, System.currentTimeMillis() - startTime, seq);
            // Without Config.enabled, a listener-mode caller is failed at once with no dialog; in
            // every other case a network-error dialog is shown, and the failure is delivered after
            // the user taps OK, in listener mode only.
            if (!Config.enabled && listenerMode) {
                if (listenerMode) {
                    listener.onFailure(129, "no net", orderEntity);
                }
            } else {
                showMessageDialogWithCallback(activity.getResources().getString(ResStrings.networkError), activity, new Runnable() { //已启用，或者是非侦听模式，走弹框
                    @Override
                    public void run() {
                        if (listenerMode) {
                            listener.onFailure(129, "no net", orderEntity);
                        }
                    }
                });
            }

            return;
        }

        // Shared by both request kinds; onSuccess gets the raw response string, whose code has
        // already been checked as "0000".
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    //noinspection ConstantConditions
                    JSONObject o = new JSONObject((String) response);
                    // getString throws when webUrl or txnNum is missing, sending the flow to the
                    // catch block with code -101.
                    String webUrl = o.getString("webUrl");
                    String txnNum = o.getString("txnNum");
                    TranssionLog.info("DemoSdk", "paynicorn preOrder result:" + o);
                    // The order gets payMode 0 and the channel's payMethod, which replaces the
                    // entity's netPaySp when non-empty.
                    OrderEntity orderEntity = PaySdkConfig.createOrder(channelInfo.startPayEntity, channelInfo.statisticsEntity, 0, channelInfo.payMethod);
                    orderEntity.txnId = txnNum;
                    // The listener hears onPending before any launch; an exception after this
                    // point still reaches the catch, so it can see onPending followed by
                    // onFailure.
                    listener.onPending(orderEntity);
                    TranssionLog.info("DemoSdk", "Order open url:" + webUrl);
                    // With a target package set, every order except orderType 1 is handed to
                    // PayLauncher by txnNum, with simulateH5 picking the launch method.
                    if (!TextUtils.isEmpty(PayLauncher.targetPackage) && channelInfo.startPayEntity.orderType != 1) {
                        final boolean simulateH5 = channelInfo.startPayEntity.simulateH5;
                        if (simulateH5) {
                            PayLauncher.launchPayment(activity, txnNum);
                        } else {
                            PayLauncher.launchPaymentFallback(activity, txnNum);
                        }
                    } else {
                        // No URL, including the literal text "null", means nothing to open: bit 2
                        // of completeCmd is set (1 becomes 3) and success is reported at once.
                        if (TextUtils.isEmpty(webUrl) || TextUtils.equals("null", webUrl)) {
                            orderEntity.completeCmd = orderEntity.completeCmd | 2;
                            listener.onSuccess(orderEntity);
                        } else {
                            // netPaySp must be non-null because equals is called on it; the value
                            // checked here opens the transaction through PayLauncher by txnNum,
                            // and any other value loads webUrl in the in-app web page.
                            if (channelInfo.startPayEntity.netPaySp.equals("PAYNICORNPAY")) {
                                PayLauncher.launchTransactionFallback(activity, txnNum);
                            } else {
                                // Written before the page is launched, so pages under ApiUrls.HOST
                                // see this channel's cpFrontPage.
                                WebUtils.setCookie(activity, ApiUrls.HOST, "cpFrontPage=" + channelInfo.cpFrontPage);  //更新cpFrontPage
                                PaynicornWebviewH5.launch(true, activity, webUrl, seq, orderEntity.netPaySp, orderDescription, listenerMode, listener, channelInfo.startPayEntity, channelInfo.statisticsEntity);
                            }
                        }
                    }
                    // The success event is sent only after the launch or the listener callback
                    // returns without throwing.
                    sendStatistics(PayProcessor.this, 0, "success", channelInfo, orderEntity, System.currentTimeMillis() - startTime, seq);
                } catch (Exception e) {
                    // Catch path: a fresh entity and code -101 with the exception message; only
                    // listener mode gets a callback, and only non-listener mode closes the paying
                    // dialog.
                    OrderEntity orderEntity = PaySdkConfig.createOrder(channelInfo.startPayEntity, channelInfo.statisticsEntity, 0, channelInfo.payMethod);
                    sendStatistics(PayProcessor.this, -101, e.getMessage(), channelInfo, orderEntity, System.currentTimeMillis() - startTime, seq);
                    TranssionLog.error("a", "preOrder error:" + Log.getStackTraceString(e));
                    if (listenerMode) {
                        listener.onFailure(-101, e.getMessage(), orderEntity);
                    } else {
                        if (payingDialog != null) payingDialog.dismiss();
                    }
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                OrderEntity orderEntity = createOrderEntity(channelInfo);
                if (errorCode == 0) { // errorCode 为0时改为错误码
                    // Code 0 is the success code in statistics (only it keeps txnId), so a 0 from
                    // the error path is replaced by -100.
                    errorCode = -100;
                }
                TranssionLog.info("DemoSdk", "paynicorn preOrder onFail:" + errorCode + " errorMsg:" + errorMsg);
                sendStatistics(PayProcessor.this, errorCode, errorMsg, channelInfo, orderEntity, System.currentTimeMillis() - startTime, seq);
                // The failure dialog is shown in both modes; codes above 10000 show the server's
                // message, and others show a generic network error.
                showFailureDialog(PayProcessor.this, activity, errorCode, errorMsg);
                if (listenerMode) {
                    listener.onFailure(errorCode, errorMsg, orderEntity);
                } else {
                    if (payingDialog != null) payingDialog.dismiss();
                }
            }
        };
        // orderType 1 goes to the SUBSCRIBE_V2_URL request, which takes neither seq nor the SDK
        // version; every other type sends a pre-order to ONLINE_PAYMENT_URL.
        if (channelInfo.startPayEntity.orderType == 1) {
            requestPaynicornOrder(currencyPrice, channelInfo, resultCallback);
        } else {
            requestPreOrder(currencyPrice, channelInfo, VersionInfo.version, seq, resultCallback);
        }
    }

    /**
     * Returns null for null channelInfo; otherwise an order with payMode 0 and the channel's
     * payMethod.
     */
    public OrderEntity createOrderEntity(final ChannelPayEntity channelInfo) {
        if (channelInfo == null) {
            return null;
        }
        return PaySdkConfig.createOrder(channelInfo.startPayEntity, channelInfo.statisticsEntity, 0, channelInfo.payMethod);
    }

    /**
     * channelInfo and orderEntity must be non-null, since both are dereferenced; a null
     * startPayEntity or statisticsEntity just leaves its event fields unset.
     */
    public void buildAndSendStatistics(final int errorCode, final String errorMsg, final ChannelPayEntity channelInfo, final OrderEntity orderEntity, final long timeConsuming, final int seq) {
        StatisticsEvents.PayEvent event = new StatisticsEvents.PayEvent();
        event.code = String.valueOf(errorCode);
        event.cpId = channelInfo.cp_id;
        event.apiKey = channelInfo.api_key;
        StartPayEntity startPayEntity = channelInfo.startPayEntity;
        if (startPayEntity != null) {
            event.currency = startPayEntity.currency;
            event.cpOrderNum = startPayEntity.cpOrderNum;
            event.orderType = startPayEntity.orderType;
        }
        String message;
        // Null or empty messages become empty strings so the length check below cannot throw.
        if (TextUtils.isEmpty(errorMsg)) {
            message = "";
        } else {
            message = errorMsg;
        }
        // Messages longer than 50 characters keep their first 49: a 60-character message is sent
        // as 49 characters, while one of exactly 50 is sent whole.
        event.message = message.length() > 50 ? message.substring(0, 49) : message;
        event.payMethod = channelInfo.payMethod;
        event.payMode = String.valueOf(orderEntity.payMode);
        event.orderNum = orderEntity.orderNum;
        // txnId is sent only with code 0, the success code.
        event.txnId = errorCode == 0 ? orderEntity.txnId : "";
        StatisticsEntity statisticsEntity = channelInfo.statisticsEntity;
        if (statisticsEntity != null) {
            event.source = statisticsEntity.source;
            event.apId = statisticsEntity.apId;
            event.extra = statisticsEntity.extra;
        }
        event.costTime = timeConsuming;
        event.seq = seq;
        StatisticsManager.getInstance().reportPayResult(event);
    }

    // --------------------Statistics------------------------
    public static void sendStatistics(PayProcessor processor, final int errorCode, final String errorMsg, final ChannelPayEntity channelInfo, final OrderEntity orderEntity, final long timeConsuming, final int seq) {
        // Forwarder that lets the anonymous ResultCallback reach buildAndSendStatistics through
        // PayProcessor.this.
        processor.buildAndSendStatistics(errorCode, errorMsg, channelInfo, orderEntity, timeConsuming, seq);
    }

    // -----------网络请求------------------------------------
    public void requestPaynicornOrder(double currencyPrice, ChannelPayEntity channelInfo, final ResultCallback callback) {
        // Builds the subscription body from the start entity and the config's apId (override
        // first) and API key, then posts it; an exception while filling the JSON is only printed,
        // and the request still goes out with the fields set so far.
        String url = ApiUrls.SUBSCRIBE_V2_URL;
        JSONObject params = new JSONObject();
        try {
            params.put("amount", AmountUtils.formatAmount(currencyPrice));
            params.put("countryCode", channelInfo.startPayEntity.countryCode);
            params.put("currency", channelInfo.startPayEntity.currency);
            params.put("orderNum", channelInfo.statisticsEntity.orderNum);
            params.put("apId", PaySdkConfig.getInstance().getApId());
            params.put("appName", AmountUtils.getAppName(PaySdkConfig.getInstance().appContext));
            params.put("apiKey", PaySdkConfig.getInstance().apiKey);
            params.put("cycle", channelInfo.startPayEntity.cycle);
            params.put("email", channelInfo.startPayEntity.email);
            params.put("phone", channelInfo.startPayEntity.phone);
            params.put("payMethod", channelInfo.startPayEntity.payMethod);
            params.put("memo", channelInfo.startPayEntity.cpOrderNum);
            params.put("orderDescription", channelInfo.startPayEntity.orderDescription);
            params.put("cpFrontPage", channelInfo.cpFrontPage);
            // One operator code per active SIM slot index; a count of 0 or less leaves the array
            // empty, but it is still sent.
            int simCount = SimUtils.getActiveSimCount(PaySdkConfig.getInstance().appContext);
            JSONArray mccmncs = new JSONArray();
            if (simCount > 0) {
                for (int i = 0; i < simCount; i++) {
                    mccmncs.put(SimUtils.getOperatorCode(PaySdkConfig.getInstance().appContext, i));
                }
            }
            params.put("mccmncs", mccmncs);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestHelper.post(url, params.toString(), new HttpCallback() {
            @Override
            public void onSuccess(Call call, Object response) {
                handleResponse(call, (String) response);
            }

            @Override
            public void onFailure(Call call, int code, String message) {
                // Transport failures pass their code and message through unchanged.
                callback.onError(code, message);
            }

            public void handleResponse(Call call, String response) {
                try {
                    JSONObject o = new JSONObject(response);
                    // A "0000" code passes the raw string on; any other code is read again as an
                    // int, so a non-numeric code throws and ends in onError(-1, response).
                    // Example: code "1002" gives onError(1002, message).
                    if (o.getString("code").equals("0000")) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(o.getInt("code"), o.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(-1, response);
                }
            }
        });
    }

    public void requestPreOrder(double currencyPrice, ChannelPayEntity channelInfo, String sdkVersion, int seq, final ResultCallback callback) {
        // Sets the static Config.debugMode from netPaySp before the body is built, so the
        // cpFrontPage choice below and any later reader see this call's value; netPaySp must be
        // non-null.
        if (channelInfo.startPayEntity.netPaySp.equals("PAYNICORNPAY")){
            Config.debugMode = true;
        }else{
            Config.debugMode = false;
        }

        String url = ApiUrls.ONLINE_PAYMENT_URL;
        JSONObject params = new JSONObject();
        try {
            params.put("orderNum", channelInfo.statisticsEntity.orderNum);
            params.put("seq", seq);
            params.put("cpId", channelInfo.statisticsEntity.cpId);
            params.put("apiKey", channelInfo.statisticsEntity.apiKey);
            // apId comes from the statistics entity, or from the channel's ap_id when that is
            // empty.
            params.put("apId", TextUtils.isEmpty(channelInfo.statisticsEntity.apId) ? channelInfo.ap_id : channelInfo.statisticsEntity.apId);
            params.put("amount", AmountUtils.formatAmount(currencyPrice));
            params.put("countryCode", channelInfo.countryCode);
            params.put("currency", channelInfo.currency);
            String orderDescription = channelInfo.orderDescription;
            // orderDescription is left out of the body when empty.
            if (!TextUtils.isEmpty(orderDescription)) {
                params.put("orderDescription", orderDescription);
            }
            params.put("payMethod", channelInfo.payMethod);
            boolean isHadLaunchStore = !TextUtils.isEmpty(PayLauncher.targetPackage);
            if (isHadLaunchStore || Config.debugMode){
                params.put("cpFrontPage","ariessdk://" + PaySdkConfig.getInstance().appContext.getPackageName() + (AmountUtils.supportHStore ? "/HLocalStoreActivity" : "/LocalStoreActivity"));
            }else{
                params.put("cpFrontPage",channelInfo.cpFrontPage);
            }

            params.put("cpOrderNum", channelInfo.startPayEntity.cpOrderNum);
            // memo falls back to cpOrderNum when empty.
            params.put("memo", TextUtils.isEmpty(channelInfo.startPayEntity.memo) ? channelInfo.startPayEntity.cpOrderNum : channelInfo.startPayEntity.memo);
            params.put("appName", AmountUtils.getAppName(PaySdkConfig.getInstance().appContext));
            params.put("integrator", PayLauncher.packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestHelper.post(url, params.toString(), new HttpCallback() {
            @Override
            public void onSuccess(Call call, Object response) {
                handleResponse(call, (String) response);
            }

            @Override
            public void onFailure(Call call, int code, String message) {
                callback.onError(code, message);
            }

            // Same handling as the subscription request: "0000" is success, other codes go to
            // onError with the server message, and parse failures go to onError(-1, response).
            public void handleResponse(Call call, String response) {
                try {
                    JSONObject o = new JSONObject(response);
                    if (o.getString("code").equals("0000")) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(o.getInt("code"), o.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(-1, response);
                }
            }
        });
    }

    // ----------------Dialog------------------

    public void showMessageDialogWithCallback(String message, Activity activity, final Runnable callback) {
        // A destroyed activity gets no dialog, and the callback is not run.
        if (activity.isDestroyed())
            return;
        try {
            // Not cancelable, so only the OK button closes it, and that button runs the callback.
            new AlertDialog.Builder(activity, ResStyles.alertDialogTheme).setCancelable(false)
                    .setMessage(message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (callback != null) {
                                callback.run();
                            }
                        }
                    }).show();
        } catch (Throwable throwable) {
            // If building or showing the dialog throws, the callback runs at once, so the caller's
            // follow-up still happens.
            if (callback != null) {
                callback.run();
            }
        }
    }

    public void showMessageDialog(String message, Activity activity) {
        // Shows the dialog with no follow-up action.
        showMessageDialogWithCallback(message, activity, null);
    }

    public void showFailureMessage(Activity activity, int code, String errorMsg) {
        // Codes above 10000 show the server's own message: 10001 shows errorMsg, while -100 or a
        // transport code shows the generic network error string.
        String message = ((code > 10000) ? errorMsg : activity.getResources().getString(ResStrings.networkError));
        showMessageDialog(message, activity);
    }

    public static void showFailureDialog(PayProcessor processor, final Activity activity, final int errorCode, final String errorMsg) {
        // Static forwarder used from the anonymous callback with an explicitly passed processor.
        processor.showFailureMessage(activity, errorCode, errorMsg);
    }
}
