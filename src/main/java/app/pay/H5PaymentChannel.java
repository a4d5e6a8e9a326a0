/*
 * Runs the web payment flow on one shared instance. It shows a loading dialog over the caller's
 * Activity, then polls the order-status endpoint on the main looper until the server reports the
 * order paid or failed, or still unpaid when the retries run out. startPayment wires the parts
 * together: first showLoadingDialog, then a PayCallbackImpl stored as payListener, then
 * startPolling. The PollHandler that startPolling creates calls queryOrderStatus and reports each
 * answer to that listener. The fields loadingDialog, pollHandler and polling are shared with
 * PayCallbackImpl, PollHandler, the runnables and RetryClickListener, which read and clear them
 * directly. stopPolling and dismissLoadingDialog are the two ways a flow is torn down.
 */
package app.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.transsion.pay.paysdk.manager.ApiUrls;
import com.transsion.pay.paysdk.manager.entity.OrderEntity;
import com.transsion.pay.paysdk.manager.entity.OrderResultEntity;

import java.util.HashMap;
import java.util.Map;

import network.HttpCallback;
import app.dns.RequestHelper;
import okhttp3.Call;
import org.json.JSONObject;

import pay.OrderResultListener;
import pay.PayResultCallback;
import pay.PayStatusListener;
import res.ResIds;
import res.ResStrings;
import app.ui.ActivityDialog;

public class H5PaymentChannel {
    /**
     * Listener of the current payment, replaced on every startPayment; RetryClickListener passes
     * it back into startPolling.
     */
    public PayStatusListener payListener;
    /**
     * Non-null while a poll loop owns the main-looper handler; PollHandler and stopPolling set it
     * to null when the loop ends, so code that posts through it must run before that.
     */
    public Handler pollHandler = null;
    /**
     * Cleared by stopPolling; PollHandler checks it before each query and in every response, so a
     * server answer that arrives after a stop is dropped.
     */
    public boolean polling;
    /**
     * The dialog of the current flow, or null once it was dismissed or failed to show;
     * PayCallbackImpl changes its text through DialogFactory.
     */
    public ActivityDialog loadingDialog;

    /**
     * Holder idiom: the instance is built when this class is first initialised, on the first
     * getInstance call, and the JVM runs that initialisation only once.
     */
    public static abstract class InstanceHolder {
        public static final H5PaymentChannel instance = new H5PaymentChannel();
    }

    public static H5PaymentChannel getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns the shown dialog, which is the same object as loadingDialog, or null when the
     * Activity is finishing or destroyed or when any step throws; startPayment treats null as the
     * end of the flow.
     */
    public final Dialog showLoadingDialog(Activity context, String msg, final ActionCallback callback) {
        try {
            // 检查 Activity 是否仍然有效
            if (context.isFinishing() || context.isDestroyed()) {
                return null;
            }

            // 仅当 loadingDialog 为 null 或对应上下文不同时，才重新创建
            if (loadingDialog == null || loadingDialog.getActivity() != context) {
                loadingDialog = DialogFactory.createLoadingDialog(context, msg);
                // Returning true for the back key consumes it, so back never dismisses the dialog
                // and only the close or pay button ends the wait.
                loadingDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
                // A dialog dismissed from anywhere clears loadingDialog through onDialogDismiss.
                loadingDialog.setOnDismissListener(this::onDialogDismiss);
            }

            // 显示对话框并设置回调
            loadingDialog.show();
            // Button listeners are set again on every call, even on a reused dialog, so the
            // buttons always run the latest callback.
            View closeBtn = loadingDialog.getWindow().findViewById(ResIds.closeButton);
            TextView payBtn = loadingDialog.getWindow().findViewById(ResIds.payButton);
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener(v -> callback.onAction());
            payBtn.setOnClickListener(v -> callback.onAction());
        } catch (Exception e) {
            // 显示失败时重置 loadingDialog
            loadingDialog = null;
        }

        // After a failure, such as a missing button view, this returns null because the catch
        // cleared the field, and the next call builds a new dialog.
        return loadingDialog;
    }


    // 对话框消失回调
    public void onDialogDismiss(DialogInterface dialogInterface) {
        // Compares by identity, so the dismissal of an older dialog does not clear the field after
        // a newer one has replaced it.
        if (loadingDialog == dialogInterface) {
            loadingDialog = null; // 正常关闭
        }
    }


    // 公共方法：隐藏或取消支付进度对话框
    public void dismissLoadingDialog() {
        try {
            if (loadingDialog != null) {
                // dismiss() also fires onDialogDismiss; the field ends null either way, and the
                // catch makes repeated calls harmless.
                loadingDialog.dismiss();
                loadingDialog = null; // 显式置空以避免潜在泄露
            }
        } catch (Exception e) {
            loadingDialog = null; // 忽略异常，确保状态一致
        }
    }

    // 公共方法：启动轮询，传入 PayStatusListener 实例
    public void startPolling(boolean isNeedTimeOut, final Dialog dialog, final OrderEntity orderEntity, final PayStatusListener listener) {
        // The flag is raised before the first message so that handleMessage does not treat the
        // loop as stopped.
        polling = true;
        // An existing handler keeps the order, dialog, listener and timeout flag it was built
        // with; only a new handler takes the arguments of this call.
        if (pollHandler == null) {
            // 仅在尚无 PollHandler 时创建
            pollHandler = new PollHandler(this, Looper.getMainLooper(), orderEntity, dialog, listener, isNeedTimeOut);
        }
        TranssionLog.info("TranssionPay", "ChannelPaymentImplPaynicornH5-startHand:");
        // Message.what carries the retry count: 0 starts it, and PollHandler sends count+1 for
        // each later round.
        pollHandler.sendEmptyMessage(0); // 启动第一次轮询
    }

    /**
     * Reports the outcome to callback as onSuccess, as onError with a code, or as onIncomplete;
     * isNeedTimeOut reaches PollHandler as autoRetry and queryOrderStatus as isMax.
     */
    public void startPayment(final Activity activity, boolean isNeedTimeOut, final OrderEntity orderEntity, final PayResultCallback callback) {
        // 显示支付进度框的实现
        Dialog dialog = showLoadingDialog(activity, activity.getResources().getString(ResStrings.loadingText), new ActionCallback() {
            @Override
            public void onAction() {
                // 检查 loadingDialog 是否为 null，避免 NPE
                if (loadingDialog == null) {
                    return;
                }
                // 用户关闭按钮或支付按钮: the order was not seen paid, it ends pending
                dismissLoadingDialog();
                stopPolling();
                callback.onIncomplete(orderEntity);
            }
        });

        // 检查 dialog 是否为 null: no query without it, the order ends pending
        if (dialog == null) {
            callback.onIncomplete(orderEntity);
            return;
        }

        // 创建并设置 PayCallbackImpl
        PayCallbackImpl payCallback = new PayCallbackImpl(this, activity, callback, orderEntity, isNeedTimeOut, dialog);
        payListener = payCallback; // 注入 payListener

        // 启动轮询，传入 payListener
        startPolling(isNeedTimeOut, dialog, orderEntity, payListener);
    }


    /**
     * Posts the ids and the order number as JSON and maps the reply onto the listener: onSuccess,
     * onCancel, onFailure or onRetry. isSubscribe picks the subscription URL and its extra fields,
     * and isMax turns an unpaid answer into a failure.
     */
    public void queryOrderStatus(String orderNum, String apiKey, String cpId, String apId, final OrderResultListener listener, final boolean isMax, boolean isSubscribe) {

        JSONObject params = new JSONObject();
        try {
            params.put("apId", apId);
            params.put("cpId", cpId);
            params.put("apiKey", apiKey);
            params.put("orderNum", orderNum);
        } catch (Exception e) {
            // A put failure is only logged; the request still goes out with the keys that were
            // set.
            e.printStackTrace();
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-type", "application/json");

        RequestHelper.post(isSubscribe ? ApiUrls.SUBSCRIBE_QUERY_V2_URL : ApiUrls.PAYMENT_QUERY_URL, params.toString(), new HttpCallback() {
            @Override
            public void onSuccess(Call call, Object response) {
                String json = (String) response;
                OrderResultEntity result = new OrderResultEntity();
                result.orderNum = orderNum;
                TranssionLog.info("MainActivity", "queryOrderStatus response:" + json);

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getString throws when code or message is missing, which lands in the outer
                    // catch and becomes onRetry with code 500.
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");

                    if (code.equals("0000")) {
                        result.message = message;

                        // Detail fields are optional: the first missing one skips the rest of this
                        // block, and the fields read before it stay set.
                        try {
                            if (isSubscribe) {
                                result.txnNum = jsonObject.getString("txnNum");
                                result.subscriptionTime = jsonObject.getLong("subscriptionTime");
                                result.unSubscriptionTime = jsonObject.getLong("unSubscriptionTime");
                                result.deductionCount = jsonObject.getInt("deductionCount");
                                result.lastDeductionTime = jsonObject.getLong("lastDeductionTime");
                            } else {
                                result.txnType = jsonObject.getString("txnType");
                                result.payMethod = jsonObject.getString("payMethod");
                            }
                        } catch (Exception ignored) {

                        }

                        try {
                            // If status is missing or unreadable, result.status keeps the value
                            // OrderResultEntity starts with and falls through to the branches
                            // below.
                            result.status = jsonObject.getInt("status");
                        } catch (Exception ignored) {

                        }

                        // Example: status 1 gives onSuccess; status -1 gives onCancel, or with
                        // isMax it becomes 128 with message "pay fail strict" and goes to
                        // onFailure; status 2 gives onFailure.
                        if (result.status == 1) {
                            listener.onSuccess(result);
                        } else if (result.status == -1) {
                            if (isMax) {
                                result.status = 128;
                                result.message = "pay fail strict";
                                listener.onFailure(result);
                            } else {
                                listener.onCancel(result);
                            }
                        } else {
                            listener.onFailure(result);
                        }
                    } else {
                        TranssionLog.info("MainActivity", "queryOrderStatus error2:" + json);
                        // A reply code other than "0000" is passed on unchanged; for example, a
                        // code of 1001 reaches onRetry as "1001" with the server's message.
                        listener.onRetry(result, code, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    TranssionLog.info("MainActivity", "queryOrderStatus exception:" + e.getMessage());
                    listener.onRetry(result, "500", "error");
                }
            }

            @Override
            public void onFailure(Call call, int code, String message) {
                OrderResultEntity result = new OrderResultEntity();
                result.orderNum = orderNum;
                // Transport errors also use onRetry, with the numeric code as text and the message
                // netError.
                listener.onRetry(result, String.valueOf(code), "netError");
            }
        });
    }

    // 停止轮询
    public void stopPolling() {
        // Clearing the flag first makes responses to requests already sent ignore themselves,
        // since this method does not cancel those requests.
        polling = false;
        if (pollHandler != null) {
            // Removes the pending poll messages and any delayed runnables posted on this handler,
            // including the one-second result steps of PayCallbackImpl.
            pollHandler.removeCallbacksAndMessages(null);
        }
        pollHandler = null;
    }

    /**
     * Run by both dialog buttons.
     */
    public interface ActionCallback {
        void onAction();
    }
}
