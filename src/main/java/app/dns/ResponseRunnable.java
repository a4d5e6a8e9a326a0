/*
 * Delivers a successful result to an ObjectCallback on the main thread and turns an exception
 * thrown by onSuccess into a 9002 failure.
 */
package app.dns;

import app.pay.TranssionLog;
import res.ResStrings;
import com.transsion.pay.paysdk.manager.PaySdkConfig;
import android.util.Log;
import okhttp3.Call;

public class ResponseRunnable implements Runnable
{
    public final ObjectCallback callback;
    public final Call call;
    public final Object result;
    
    public ResponseRunnable(final ObjectCallback callback, final Call call, final Object result) {
        this.callback = callback;
        this.call = call;
        this.result = result;
    }
    
    @Override
    public void run() {
        try {
            this.callback.onSuccess(this.call, this.result);
        }
        catch (Throwable t) {
            TranssionLog.error("a", Log.getStackTraceString(t));
            final String string = PaySdkConfig.getInstance().appContext != null ? PaySdkConfig.getInstance().appContext.getResources().getString(ResStrings.networkError) : String.valueOf(t.getMessage());
            // deliverFailure posts a further runnable, so a throwing onSuccess is followed by
            // onFailure for the same call.
            this.callback.deliverFailure(this.call, 9002, string);
        }
    }
}
