/*
 * Parses the reply to an order status query and turns it into one PayStatusListener call. The
 * request failing gives onNetworkError. A "0000" code gives onSuccess, onPaying or onError
 * according to the server's status, any other code gives onFailure, and a body that cannot be
 * parsed gives onError. For subscription queries it also copies the subscription times and
 * deduction count into the order before reporting.
 */
package pay;

import network.HttpCallback;

import android.text.TextUtils;

import com.transsion.pay.paysdk.manager.entity.OrderEntity;

import okhttp3.Call;

import org.json.JSONObject;

public class OrderQueryCallback extends HttpCallback {

    public final boolean isSubscription;
    public final OrderEntity order;
    public final PayStatusListener listener;

    public OrderQueryCallback(BasePayChannel channel, boolean isSubscription, OrderEntity order, PayStatusListener listener) {
        this.isSubscription = isSubscription;
        this.order = order;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, int errorCode, String errorMsg) {
        this.listener.onNetworkError();
    }

    @Override
    public void onSuccess(Call call, Object data) {
        // The body is cast to String, so the HTTP layer must deliver the raw text.
        parseResponse(call, (String) data);
    }

    public void parseResponse(Call call, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing "code" or "status" key throws and lands in the catch, so it reports
            // onError rather than onFailure.
            if (TextUtils.equals("0000", jsonObject.getString("code"))) {
                int status = jsonObject.getInt("status");

                // The fields are read in order inside their own try. If "deductionCount" is
                // missing, the two times before it are already set, lastDeductionTime is not, and
                // the status is still reported.
                try {
                    if (isSubscription) {
                        order.subscriptionTime = jsonObject.getLong("subscriptionTime");
                        order.unSubscriptionTime = jsonObject.getLong("unSubscriptionTime");
                        order.deductionCount = jsonObject.getInt("deductionCount");
                        order.lastDeductionTime = jsonObject.getLong("lastDeductionTime");
                    }
                } catch (Exception ignore) {
                }

                // The server's status: 1 paid, -1 not paid yet, anything else failed
                if (status == 1) {
                    listener.onSuccess(order);
                } else if (status == -1) {
                    listener.onPaying(order);
                } else {
                    if (status == -2) {
                        listener.onError(order);
                    } else {
                        listener.onError(order);
                    }
                }
            } else {
                // Any other code (203404: no such order) ends failed, as H5PaymentChannel's onRetry does
                listener.onFailure(order);
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(order);
        }
    }
}
