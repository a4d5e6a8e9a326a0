/*
 * Adapts OkHttp's callback to typed results: the response body is read as text, parsed into the
 * subclass's type argument and passed to onSuccess on the main thread. Every failure reaches
 * onFailure, also on the main thread, with a numeric code. The code is 9000 for a transport error,
 * 9002 for an empty or unparsable body, 9001 for an exception while handling a 200 response, and
 * the HTTP status for an exception on any other response.
 */
package app.dns;

import app.pay.TranssionLog;
import res.ResStrings;
import com.transsion.pay.paysdk.manager.PaySdkConfig;
import com.google.gson.internal.$Gson$Types;
import android.text.TextUtils;
import android.util.Log;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import pay.util.AmountUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ObjectCallback<T> implements Callback
{
    public abstract void onFailure(final Call call, final int code, final String msg);
    
    public abstract void onSuccess(final Call call, final Object result);
    
    public final void onFailure(final Call call, final IOException ex) {
        this.deliverFailure(call, 9000, ex.getMessage());
    }
    
    public final void onResponse(final Call call, final Response response) {
        try {
            final ResponseBody body = response.body();
            // contentLength is -1 when the length is unknown, so the peek then allows up to
            // Integer.MAX_VALUE bytes. Peeking leaves the body itself unread.
            final long peekLength = (body.contentLength() <= 0L) ? 2147483647L : body.contentLength();
            final String content = response.peekBody(peekLength).string();
            TranssionLog.info("a", "onResponse content:" + content + " method:" + call.request().url());
            // Result type is the type argument given by the subclass
            Class<?> owner = this.getClass();
            while (!(owner.getGenericSuperclass() instanceof ParameterizedType)) {
                owner = owner.getSuperclass();
            }
            final Type type = $Gson$Types.canonicalize(((ParameterizedType)owner.getGenericSuperclass()).getActualTypeArguments()[0]);
            if (TextUtils.isEmpty(content)) {
                this.deliverFailure(call, 9002, (PaySdkConfig.getInstance().appContext != null) ? PaySdkConfig.getInstance().appContext.getResources().getString(ResStrings.networkError) : "respone is null");
            }
            else if (String.class.equals(type)) {
                AmountUtils.runOnMainThread(new ResponseRunnable(this, call, content));
            }
            else {
                final Object fromJsonType = AmountUtils.fromJsonType(content, type);
                if (fromJsonType == null) {
                    this.deliverFailure(call, 9002, (PaySdkConfig.getInstance().appContext != null) ? PaySdkConfig.getInstance().appContext.getResources().getString(ResStrings.networkError) : "respone is null");
                }
                else {
                    AmountUtils.runOnMainThread(new ResponseRunnable(this, call, fromJsonType));
                }
            }
        }
        catch (Throwable t) {
            TranssionLog.error("a", "ObjectCallBack onResponse:" + Log.getStackTraceString(t));
            String message = "parse error:" + t.getMessage();
            if (PaySdkConfig.getInstance().appContext != null) {
                message = PaySdkConfig.getInstance().appContext.getResources().getString(ResStrings.networkError);
            }
            int code;
            // For example, a parse exception on a 500 response reports code 500, while the same
            // exception on a 200 response reports 9001.
            if (response == null || response.code() == 200) {
                code = 9001;
            }
            else {
                code = response.code();
            }
            this.deliverFailure(call, code, message);
        }
        finally {
            // Closing here releases the connection on every path, because successes and failures
            // are delivered later from values already read.
            if (response != null) {
                response.close();
            }
        }
    }
    
    public final void deliverFailure(final Call call, final int code, final String msg) {
        TranssionLog.error("a", "ObjectCallBack failure code:" + code + " msg:" + msg + " call:" + call.request().url());
        AmountUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Exceptions from a subclass's onFailure are only logged, so they never escape the
                // posted runnable.
                try {
                    ObjectCallback.this.onFailure(call, code, msg);
                }
                catch (Throwable t) {
                    TranssionLog.error("a", Log.getStackTraceString(t));
                }
            }
        });
    }
}
