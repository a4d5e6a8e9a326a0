/*
 * Sends asynchronous requests on the shared HttpManager client. A body is sent as JSON with POST,
 * no body means GET, and the callback receives the outcome.
 */
package app.dns;

import app.pay.TranssionLog;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import pay.util.AmountUtils;

public abstract class RequestHelper {
    public static final MediaType jsonMediaType;
    public static final MediaType imageMediaType;

    public static Call post(final String url, final Object body, final Callback callback) {
        String json;
        if (body != null) {
            try {
                // A String body is taken to be JSON already and is sent unchanged, while any other
                // object goes through AmountUtils.toJson.
                if (!(body instanceof String)) {
                    json = AmountUtils.toJson(body);
                }
                else {
                    json = (String)body;
                }
            }
            catch (Throwable t) {
                t.printStackTrace();
                // Returning null here means no request was enqueued and the callback is never
                // called, so callers must check for null.
                return null;
            }
        }
        else {
            json = null;
        }
        try {
            TranssionLog.info("a", "requestPost url:" + url + " requestParams:" + json);
            Request.Builder builder = new Request.Builder().url(url);
            if (json != null) {
                builder.post(RequestBody.create(RequestHelper.jsonMediaType, json));
            }
            else {
                builder.get();
            }
            final Call call = HttpManager.getClient().newCall(builder.build());
            call.enqueue(callback);
            return call;
        }
        catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    /**
     * Delegates with a null body, which makes post build a GET.
     */
    public static Call get(final String url, final Callback callback) {
        return post(url, null, callback);
    }

    static {
        jsonMediaType = MediaType.get("application/json; charset=utf-8");
        imageMediaType = MediaType.get("image/*");
    }
}
