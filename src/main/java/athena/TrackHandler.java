/*
 * Abstract base for tracking handlers that keep an Android Context, enabled by default with empty
 * init, stop and status hooks; subclasses must supply message handling, posting of runnables and
 * event tracking.
 */
package athena;

import android.content.Context;
import android.os.Message;

import com.transsion.athena.data.TrackData;

public abstract class TrackHandler {
    public Context context;

    public boolean isEnabled() {
        return true;
    }

    public void onInit() {}

    public void onStop() {}

    public void onStatusChange(int status) {}

    public TrackHandler(Context context) {
        this.context = context;
    }

    public abstract void handleMessage(Message message, long timeMillis);

    public abstract void post(Runnable runnable);

    public abstract void track(String event, TrackData data, long currentTimeMillis);
}
