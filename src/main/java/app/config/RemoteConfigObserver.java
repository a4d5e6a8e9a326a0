/*
 * Watches one content URI and turns each change into an empty message with what 0 on the supplied
 * Handler; nothing arrives until setObserving(true) registers it.
 */
package app.config;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.transsion.common.smartutils.util.LogUtils;

public class RemoteConfigObserver extends ContentObserver {
    public final String tag = "RemoteConfigObserver";
    public boolean observing;
    public Handler handler;
    public Uri uri;
    public Context context;
    public RemoteConfigObserver(Context context, Uri uri, Handler handler) {
        super(handler);
        this.context = context;
        this.uri = uri;
        this.handler = handler;
    }

    /**
     * Acts only on an actual state change, so repeated calls with the same value do nothing; the
     * false flag leaves descendant URIs unwatched, and a resolver exception is logged with
     * observing left unchanged.
     */
    public void setObserving(boolean observe) {
        try {
            if (observe && !this.observing) {
                this.context.getContentResolver().registerContentObserver(
                        this.uri, false, this);
                this.observing = true;
                LogUtils.log(this.tag, "observe :" + uri.toString());
            } else if (!observe && this.observing) {
                this.context.getContentResolver().unregisterContentObserver(this);
                this.observing = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.log(this.tag, "observe exception:" + uri.toString());
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        // The handler also went to super, so onChange runs on its thread; with a null handler
        // nothing is sent.
        if (this.handler != null) {
            this.handler.sendEmptyMessage(0);
        }
    }
}
