/*
 * Receives order outcomes and passes each one on in a fixed order. The host gets the order info
 * first, then the registry runs the pending callback for the task id, then onFinished runs. Error
 * results carry a mapped code and no order info.
 */
package app.trial;

import accel.AccelSession;
import config.ServerConfig;

public class OrderResultHandler implements OrderResultListener {

    public interface Host {
        AccelSession getSession();
        void handleResult(com.subao.common.b.e_2 orderInfo);
    }

    public final Host host;
    public final ServerConfig env;
    public final OrderCallbackRegistry callbackRegistry;

    public OrderResultHandler(Host host, ServerConfig env, OrderCallbackRegistry callbackRegistry) {
        this.host = host;
        this.env = env;
        this.callbackRegistry = callbackRegistry;
    }

    /**
     * -2 gives 1006, 401 gives 1009, and any other code gives 1008.
     */
    public static int mapErrorCode(int code) {
        switch (code) {
            case -2:
                return 1006;
            case 401:
                return 1009;
            default:
                return 1008;
        }
    }

    public void notifyResult(int taskId, int errorCode, com.subao.common.b.e_2 orderInfo) {
        int kind;
        String recordId;
        // Without order info, the callback gets kind 0 and an empty record id.
        if (orderInfo == null) {
            kind = 0;
            recordId = "";
        } else {
            kind = orderInfo.e;
            recordId = orderInfo.f;
        }

        host.handleResult(orderInfo);
        callbackRegistry.dispatch(taskId, errorCode, kind, recordId);
        onFinished(kind, recordId);
    }

    public void onFinished(int kind, String output) {
        AccelSession session = this.host.getSession();
    }

    @Override
    public void onError(int taskId, int httpErrorCode) {
        notifyResult(taskId, mapErrorCode(httpErrorCode), null);
    }

    @Override
    public void onResult(int taskId, com.subao.common.b.e_2 orderInfo) {
        // A success is always reported with error code 0.
        notifyResult(taskId, 0, orderInfo);
    }

}
