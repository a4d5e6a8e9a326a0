/*
 * Builds one event, merges parameter Bundles into it with withParams, and send writes a single
 * line to AppLogger's logger.
 */
package track;

import android.os.Bundle;

import app.support.AppLogger;

/**
 * One analytics event of the account SDK (name, tracking id and parameters), written to the SDK's
 * log when sent.
 */
public class TrackEvent {
    private final String name;
    private final int trackId;
    private final Bundle params = new Bundle();

    public TrackEvent(String name, int trackId) {
        this.name = name;
        this.trackId = trackId;
    }

    public TrackEvent withParams(Bundle data, Bundle extra) {
        if (data != null) {
            params.putAll(data);
        }
        // extra is merged after data, so on a shared key extra's value wins.
        if (extra != null) {
            params.putAll(extra);
        }
        return this;
    }

    public void send() {
        StringBuilder builder = new StringBuilder("event ").append(name).append('/').append(trackId);
        for (String key : params.keySet()) {
            // For name "login", id 2 and params {a=1}, the line is "event login/2 a=1"; keys
            // follow the Bundle's own iteration order.
            builder.append(' ').append(key).append('=').append(params.get(key));
        }
        AppLogger.logger.info(builder.toString());
    }
}
