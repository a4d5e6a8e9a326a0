package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.transsion.athena.data.TrackData;
import com.transsion.common.smartutils.athena.AthenaProvider;
import com.transsion.ga.AthenaAnalytics;

/**
 * 埋点上报类
 */
public class AnalyticsTracker {

    public AthenaAnalytics tracker;

    /**
     * The context argument is not used; the tracker is looked up only by the integer key.
     */
    public AnalyticsTracker(Context context, int key) {
        tracker = AthenaAnalytics.getInstance(key);
    }

    public void trackEvent(String event, long key) {
        // Every track method returns early while the shared provider flag is off, before building
        // any payload.
        if (!AthenaProvider.userExperienceEnabled) {
            return;
        }

        // A zero key means no tracking id, so nothing is sent.
        if (key != 0) {
            TrackData trackData = new TrackData();
            tracker.track(event, trackData, key);
        }
    }

    public void reportEvent(String event, long key) {
        trackEvent(event, key);
    }

    public void trackEvent(String event, String key, String value, long timer) {
        trackString(event, key, value, timer);
    }

    public void trackEvent(String event, String key, int value, long timer) {
        trackInt(event, key, value, timer);
    }

    public void trackData(String event, TrackData trackData, long key) {
        if (!AthenaProvider.userExperienceEnabled) {
            return;
        }

        if (key != 0) {
            tracker.track(event, trackData, key);
        }
    }

    public void trackInt(String event, String key, int value, long timer) {
        if (!AthenaProvider.userExperienceEnabled) {
            return;
        }

        // Here the fourth argument plays the role of the tracking id; zero skips the event.
        if (timer != 0) {
            TrackData trackData = new TrackData();
            trackData.add(key, value);
            tracker.track(event, trackData, timer);
        }
    }

    public void trackString(String event, String key, String value, long timer) {
        if (!AthenaProvider.userExperienceEnabled) {
            return;
        }

        if (timer != 0) {
            TrackData trackData = new TrackData();
            // A null or empty value suppresses the whole event rather than sending an empty field.
            if (!TextUtils.isEmpty(value)) {
                trackData.add(key, value);
                tracker.track(event, trackData, timer);
            }
        }
    }

    public void disable() {
        // This switches off the library globally, not just this instance.
        AthenaAnalytics.enable(false);
    }

    public void setEnabled(boolean mbEnabled) {
        AthenaAnalytics.enable(mbEnabled);
    }

    /** Drops the events recorded and not yet sent. */
    public void clear() {
        tracker.clear();
    }


}
