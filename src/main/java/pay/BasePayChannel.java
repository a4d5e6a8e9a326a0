/*
 * Base class for a payment channel: subclasses supply the pay type, the providers and their pay
 * items, the per-provider amount data and the payment itself in doPay, while this class owns the
 * progress dialog and the order status polling that follows. startPay shows a progress dialog,
 * runs doPay and wraps the caller's PayResultCallback so that an incomplete payment is polled on
 * the main thread through PollingHandler, with PayDialogDismissHandler and QueryPayStatusListener
 * ending the flow. The dialog, polling and handler fields are shared with those classes: dialog
 * holds at most one dialog, and handler is non-null only while a poll is live.
 */
package pay;

import app.pay.DialogFactory;
import app.pay.TranssionLog;
import app.ui.ActivityDialog;

import res.ResIds;
import res.ResStrings;
import res.ResStyles;

import com.transsion.pay.paysdk.manager.statistics.StatisticsEvents;
import com.transsion.pay.paysdk.manager.statistics.StatisticsManager;
import pay.util.AmountUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.transsion.pay.paysdk.manager.PaySdkConfig;
import com.transsion.pay.paysdk.manager.entity.OrderEntity;
import com.transsion.pay.paysdk.manager.entity.PaynicornSpInfo;
import com.transsion.pay.paysdk.manager.entity.StartPayEntity;
import com.transsion.pay.paysdk.manager.statistics.StatisticsEntity;

import java.util.List;

import app.dns.RequestHelper;
import com.transsion.pay.paysdk.manager.ApiUrls;
import com.transsion.pay.paysdk.manager.entity.CountryCurrencyData;
import com.transsion.pay.paysdk.manager.entity.CountrySpInfo;
import android.text.TextUtils;
import network.HttpCallback;
import okhttp3.Call;
import org.json.JSONObject;

public abstract class BasePayChannel {

    /**
     * The one progress dialog this channel shows. It is null whenever none is open, and
     * PayDialogDismissHandler reads it to tell whether the query has already ended.
     */
    public ActivityDialog dialog = null;
    /**
     * Set by startPolling and cleared by stopPolling; every polling step and every query reply
     * checks it and does nothing once it is false.
     */
    public boolean polling;
    /**
     * The PollingHandler driving the current poll. The handler and its query callbacks set it to
     * null when the poll ends, so the next startPolling builds a new one.
     */
    public Handler handler = null;

    public interface DismissCallback {
        void onClose();
    }

    public interface InitCallback {
        // 0 when the providers were loaded, else the error code
        void onResult(int code);
    }

    public abstract int getPayType();
    public abstract List getPayItems(StartPayEntity payEntity);
    public abstract List getSpList();

    /**
     * Returns null without showing anything when the activity is null, finishing or destroyed, and
     * also when creating or showing throws, after which the field is cleared.
     */
    public final Dialog showDialog(Activity activity, String title, DismissCallback callback) {
        try {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
            // An open dialog for the same activity is reused as it is, keeping the close button
            // setup from when it was created. This is why startPay calls dismissDialog first, so
            // that the query dialog is built fresh with its close callback.
            if (dialog == null || dialog.getActivity() != activity) {
                dialog = DialogFactory.createProgressDialog(activity, title);
                View closeView = this.dialog.getWindow().findViewById(ResIds.closeButton);
                if (callback != null) {
                    closeView.setVisibility(View.VISIBLE);
                    closeView.setOnClickListener(v -> callback.onClose());
                } else {
                    closeView.setOnClickListener(null);
                    closeView.setVisibility(View.GONE);
                }

                // The back key is consumed so the dialog cannot be dismissed with it
                dialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
                // The listener passes along the dismissed dialog so that onDialogDismissed can
                // compare it with the field.
                dialog.setOnDismissListener(dialog -> BasePayChannel.this.onDialogDismissed(dialog));
            }
            dialog.show();
        } catch (Exception ignore) {
            dialog = null;
        }
        return dialog;
    }

    public void onDialogDismissed(DialogInterface dialog) {
        // Only the current dialog clears the field, so a late dismissal of an older dialog does
        // not drop a newer one.
        if (this.dialog == dialog) {
            this.dialog = null;
        }
    }

    public void dismissDialog() {
        try {
            Dialog dialog = this.dialog;
            if (dialog == null) return;
            dialog.dismiss();
            this.dialog = null;
        } catch (Exception ignore) {
            // The try block's local is out of scope here, so this assignment clears the field even
            // when dismiss throws.
            dialog = null;
        }
    }

    public final PaynicornSpInfo applyDiscount(StartPayEntity payEntity, PaynicornSpInfo paynicornSpInfo) {
        // computedMax stays as computeSpInfo left it when there is no result or computedMin is
        // zero.
        PaynicornSpInfo result = computeSpInfo(payEntity, paynicornSpInfo);
        if (result != null && result.computedMin != 0.0) {
            // For a discounted provider, computedMax becomes one minus the larger of the payment's
            // rate and the provider's ratio. With a ratio of 0.2, a rate of 0.1 gives 0.8 and a
            // rate of 0.3 gives 0.7.
            if (result.isDiscounted()) {
                double rate = payEntity.discountRate;
                if (rate <= result.discountRatio) {
                    result.computedMax = 1.0F - result.discountRatio;
                } else {
                    result.computedMax = 1.0 - rate;
                }
            } else {
                double amount = payEntity.amount;
                double min = result.computedMin;
                // Otherwise computedMax is the share of the amount left above the provider's
                // minimum, floored at 0.01. With an amount of 100, a minimum of 20 gives 0.8,
                // while a minimum of 100 gives 0 and so 0.01.
                result.computedMax = Math.max(0.01, (amount - min) / amount);
            }
        }
        return result;
    }

    /**
     * Loads the providers the backend offers for the country (PaySdkConfig.countrySpInfo), the
     * channel's part of the SDK's init.
     */
    public void init(CountryCurrencyData countryCurrencyData, String apId, String cpId, String apiKey, boolean enabled, InitCallback callback) {
        // Missing country data sends an empty country code and currency rather than skipping the
        // request.
        JSONObject params = new JSONObject();
        try {
            params.put("apId", apId);
            params.put("cpId", cpId);
            params.put("apiKey", apiKey);
            params.put("countryCode", countryCurrencyData == null ? "" : countryCurrencyData.countryCode);
            params.put("currency", countryCurrencyData == null ? "" : countryCurrencyData.currency);
        } catch (Exception ignore) {
        }
        RequestHelper.post(ApiUrls.SP_CONFIG_URL, params.toString(), new HttpCallback() {
            @Override
            public void onFailure(Call call, int code, String msg) {
                // Transport failures pass the HTTP layer's own code straight through; only the
                // backend replies handled below are mapped to 106.
                callback.onResult(code);
            }

            @Override
            public void onSuccess(Call call, Object body) {
                try {
                    JSONObject json = new JSONObject((String) body);
                    // Any code other than "0000", a body that is not JSON, or a missing data
                    // object reports 106 and leaves countrySpInfo unchanged.
                    if (!"0000".equals(json.optString("code"))) {
                        callback.onResult(106);
                        return;
                    }
                    // The parsed providers replace the shared config's countrySpInfo before 0 is
                    // reported, so the callback can already read them.
                    PaySdkConfig.getInstance().countrySpInfo = CountrySpInfo.jsonToEntity(json.getJSONObject("data"));
                    callback.onResult(0);
                } catch (Exception e) {
                    callback.onResult(106);
                }
            }
        });
    }

    public boolean isSupport(StartPayEntity payEntity) {
        List items = getPayItems(payEntity);
        // A null item list counts as unsupported, the same as an empty one.
        return items != null && !items.isEmpty();
    }

    /**
     * The provider the payment names (netPaySp) when it can take the amount; null lets the user
     * choose in the cashier.
     */
    public PaynicornSpInfo getSpInfo(StartPayEntity payEntity) {
        // An empty netPaySp skips getPayItems entirely; otherwise the first item whose code equals
        // netPaySp wins.
        List items = TextUtils.isEmpty(payEntity.netPaySp) ? null : getPayItems(payEntity);
        if (items != null) {
            for (Object item : items) {
                if (TextUtils.equals(((PaynicornSpInfo) item).code, payEntity.netPaySp)) {
                    return (PaynicornSpInfo) item;
                }
            }
        }
        return null;
    }

    public abstract PaynicornSpInfo computeSpInfo(StartPayEntity payEntity, PaynicornSpInfo paynicornSpInfo);

    public void startPolling(Dialog dialog, OrderEntity orderEntity, StartPayEntity payEntity, StatisticsEntity statisticsEntity, PayStatusListener listener) {
        // The flag goes up before the first message is sent, so handleMessage does not drop that
        // message.
        polling = true;
        // An existing handler is kept, together with the order, dialog and listener it was built
        // with; only when none is live does a new handler bind these arguments.
        if (handler == null) {
            handler = new PollingHandler(this, Looper.getMainLooper(), orderEntity, dialog, listener, payEntity, statisticsEntity);
        }
        TranssionLog.info("DemoPay", "ChannelPaymentImplPaynicornH5-startHand:");
        // Message 0 runs attempt zero at once on the main looper; later attempts are scheduled by
        // the handler's query callbacks.
        handler.sendEmptyMessage(0);
    }

    public void stopPolling() {
        // Clearing the flag makes replies still in flight return without reporting, and removing
        // the messages cancels the next scheduled attempt.
        polling = false;
        final Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
    }

    public final void startPay(
        Activity activity,
        int spIndex,
        boolean needFinish,
        PaynicornSpInfo spInfo,
        StartPayEntity payEntity,
        StatisticsEntity statisticsEntity,
        PayResultCallback callback
    ) {
        // Without a provider, doPay receives an empty code.
        String serviceProvider = spInfo != null ? spInfo.code : "";
        // This progress dialog has no close button and may be null when the activity is already
        // finishing; doPay receives it as is.
        doPay(activity, showDialog(activity, "", null), spIndex, needFinish, payEntity.amount, serviceProvider, payEntity, statisticsEntity, new PayResultCallback() {
            @Override
            public void onSuccess(OrderEntity ote) {
                dismissDialog();
                finishIfNeeded(BasePayChannel.this, activity, needFinish);
                callback.onSuccess(ote);
            }

            @Override
            public void onCancel(OrderEntity ote) {
                // Only payMode 0 dismisses the dialog here; in other modes the progress dialog
                // stays open.
                if (ote.payMode == 0) {
                    dismissDialog();
                }
                callback.onCancel(ote);
            }

            @Override
            public void onIncomplete(OrderEntity orderEntity) {
                // The progress dialog goes first so that showDialog below builds a new one whose
                // close button runs PayDialogDismissHandler.
                dismissDialog();

                // Polls when payMode is 0 or completeCmd has flag 1 according to
                // AmountUtils.hasFlag; any other order ends pending at once.
                if (orderEntity.payMode == 0 || AmountUtils.hasFlag(orderEntity.completeCmd, 1)) {
                    // Keep a progress dialog open while the order status is polled
                    long currentTimeMillis = System.currentTimeMillis();
                    String netPaySp = orderEntity.netPaySp;
                    // The dismiss handler and the query listener get the same start time, order
                    // and callback. Once one of them ends the flow, the other's guard (a null
                    // dialog, or polling set to false) keeps it from reporting again.
                    Dialog queryDialog = showDialog(activity, activity.getResources().getString(ResStrings.queryingOrder),
                        new PayDialogDismissHandler(BasePayChannel.this, payEntity, statisticsEntity, netPaySp, orderEntity,
                            currentTimeMillis, spIndex, activity, needFinish, callback));
                    // No dialog, no query: the order was not seen paid, it ends pending
                    if (queryDialog == null) {
                        callback.onIncomplete(orderEntity);
                    } else {
                        startPolling(queryDialog, orderEntity, payEntity, statisticsEntity,
                            new QueryPayStatusListener(BasePayChannel.this, payEntity, statisticsEntity, netPaySp, orderEntity,
                                currentTimeMillis, spIndex, activity, needFinish, callback));
                    }
                } else {
                    finishIfNeeded(BasePayChannel.this, activity, needFinish);
                    callback.onIncomplete(orderEntity);
                }
            }

            @Override
            public void onError(int errorCode, OrderEntity orderEntity) {
                dismissDialog();
                finishIfNeeded(BasePayChannel.this, activity, needFinish);
                callback.onError(errorCode, orderEntity);
            }
        });
    }

    public abstract void doPay(
        Activity activity,
        Dialog dialog,
        int spIndex,
        boolean needFinish,
        double payAmount,
        String serviceProvider,
        StartPayEntity payEntity,
        StatisticsEntity statisticsEntity,
        PayResultCallback callback
    );

    public static void reportPayStart(
        int startStatus,
        String serviceProvider,
        int spIndex,
        StartPayEntity payEntity,
        StatisticsEntity statisticsEntity
    ) {
        // A null statisticsEntity leaves the order and account fields unset, and a null payEntity
        // leaves the product fields and the context unset. payMode is always reported as "0".
        StatisticsEvents.PayStartEvent event = new StatisticsEvents.PayStartEvent();
        if (statisticsEntity != null) {
            event.orderNum = statisticsEntity.orderNum;
            event.apId = statisticsEntity.apId;
            event.subApId = statisticsEntity.subApId;
            event.extraInfo = statisticsEntity.extraInfo;
            event.cpId = statisticsEntity.cpId;
            event.apiKey = statisticsEntity.apiKey;
        }
        event.payMode = String.valueOf(0);
        event.serviceProvider = serviceProvider;
        event.spIndex = spIndex;
        event.status = startStatus;
        if (payEntity != null) {
            event.currency = payEntity.currency;
            event.productName = payEntity.productName;
            event.productId = payEntity.productId;
            event.contextInfo = AmountUtils.getEnvironmentInfo(PaySdkConfig.getInstance().appContext);
            event.retryCount = payEntity.retryCount;
        }
        StatisticsManager.getInstance().reportPayStart(event);
    }

    public static void reportPayResult(
        BasePayChannel channel,
        int resultStatus,
        StartPayEntity payEntity,
        StatisticsEntity statisticsEntity,
        String sp,
        OrderEntity orderEntity,
        long duration,
        int spIndex,
        int payStatus
    ) {
        // Unlike reportPayStart, this reads statisticsEntity and orderEntity without null checks,
        // so both must be non-null; only payEntity may be null.
        StatisticsEvents.PayResultEvent event = new StatisticsEvents.PayResultEvent();
        event.status = resultStatus;
        event.cpId = statisticsEntity.cpId;
        event.apiKey = statisticsEntity.apiKey;
        if (payEntity != null) {
            event.productName = payEntity.productName;
            event.currency = payEntity.currency;
            event.productId = payEntity.productId;
            event.retryCount = payEntity.retryCount;
        }
        event.extraInfo = statisticsEntity.extraInfo;
        event.contextInfo = AmountUtils.getEnvironmentInfo(PaySdkConfig.getInstance().appContext);
        event.serviceProvider = sp;
        event.payMode = String.valueOf(orderEntity.payMode);
        event.orderNum = orderEntity.orderNum;
        event.apId = statisticsEntity.apId;
        event.subApId = statisticsEntity.subApId;
        event.duration = duration;
        event.spIndex = spIndex;
        event.payStatus = payStatus;
        StatisticsManager.getInstance().reportPayResult(event);
    }

    public static void finishIfNeeded(BasePayChannel channel, Activity activity, boolean needFinish) {
        if (!needFinish) {
            activity.finish();
        }
    }

    public void showPayResultDialog(
        Activity activity,
        boolean needFinish,
        StartPayEntity payEntity,
        StatisticsEntity statisticsEntity,
        OrderEntity orderEntity,
        int spIndex,
        String serviceProvider,
        PayResultCallback callback
    ) {
        try {
            // The dialog cannot be cancelled, so it ends only through one of its two buttons or
            // through the fallback below.
            new AlertDialog.Builder(activity, ResStyles.dialogTheme)
                .setCancelable(false)
                .setMessage(ResStrings.payResultMessage)
                .setPositiveButton(ResStrings.payResultPositive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button ends the payment pending and reports a pay start
                        // with status 1.
                        callback.onIncomplete(orderEntity);
                        reportPayStart(1, serviceProvider, spIndex, payEntity, statisticsEntity);
                    }
                })
                .setNegativeButton(ResStrings.payResultNegative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button reports status 0 but calls no callback. With
                        // needFinish it opens the local store, using mode 0 for channel 0 and mode
                        // 2 otherwise.
                        if (needFinish) {
                            int mode = payEntity.channel == 0 ? 0 : 2;
                            AmountUtils.openLocalStore(activity, mode);
                        }
                        reportPayStart(0, serviceProvider, spIndex, payEntity, statisticsEntity);
                    }
                })
                .create()
                .show();
        } catch (Throwable ignore) {
            // If the dialog cannot be built or shown, the payment ends pending straight away.
            callback.onIncomplete(orderEntity);
        }
    }
}
