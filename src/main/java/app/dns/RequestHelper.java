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

    /**
     * Enqueues on the shared HttpManager client. Strings are sent as-is and other objects as JSON.
     * Returns null without calling the callback if serialization or request setup throws.
     */
    public static Call post(final String s, final Object o, final Callback callback) {
        String json;
        if (o != null) {
            try {
                if (!(o instanceof String)) {
                    json = AmountUtils.toJson(o);
                }
                else {
                    json = (String)o;
                }
            }
            catch (Throwable t) {
                t.printStackTrace();
                return null;
            }
        }
        else {
            json = null;
        }
        try {
            TranssionLog.info("a", "requestPost url:" + s + " requestParams:" + json);
            Request.Builder url = new Request.Builder().url(s);
            // With no JSON the builder takes the no-body branch, which get() relies on.
            if (json != null) {
                url.post(RequestBody.create(RequestHelper.jsonMediaType, json));
            }
            else {
                url.get();
            }
            final Call call = HttpManager.getClient().newCall(url.build());
            call.enqueue(callback);
            return call;
        }
        catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    public static Call get(final String s, final Callback callback) {
        return post(s, null, callback);
    }

    static {
        jsonMediaType = MediaType.get("application/json; charset=utf-8");
        imageMediaType = MediaType.get("image/*");
    }
}
