/*
 * Sends analytics events through the AthenaAnalytics instance picked by the key given at
 * construction. Every track method first checks the global AthenaProvider.userExperienceEnabled
 * flag and a nonzero tid. It then builds a TrackData payload (empty, one int, one non-empty
 * string, or one supplied by the caller) and passes it to tracker.track. The extra overloads and
 * reportEvent only delegate.
 */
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

    /**
     * Set once in the constructor; every track method and clear() go through this instance.
     */
    public AthenaAnalytics tracker;

    public AnalyticsTracker(Context context, int key) {
        // key alone selects which AthenaAnalytics instance this tracker reports to.
        tracker = AthenaAnalytics.getInstance(key);
    }

    public void trackEvent(String event, long tid) {
        // When the user-experience flag is off, the event is dropped before any payload is built.
        if (!AthenaProvider.userExperienceEnabled) {
            return;
        }

        // A zero tid means no tracking id, so nothing is sent.
        if (tid != 0) {
            TrackData trackData = new TrackData();
            tracker.track(event, trackData, tid);
        }
    }

    public void reportEvent(String event, long tid) {
        trackEvent(event, tid);
    }

    /**
     * The String and int overloads route to trackString and trackInt, so they share those methods'
     * flag, tid and empty-value checks.
     */
    public void trackEvent(String event, String key, String value, long tid) {
        trackString(event, key, value, tid);
    }

    public void trackEvent(String event, String key, int value, long tid) {
        trackInt(event, key, value, tid);
    }

    /**
     * Sends the caller-built payload as is, with no check on its contents.
     */
    public void trackData(String event, TrackData trackData, long tid) {
        if (!AthenaProvider.userExperienceEnabled) {
            return;
        }

        if (tid != 0) {
            tracker.track(event, trackData, tid);
        }
    }

    public void trackInt(String event, String key, int value, long tid) {
        if (!AthenaProvider.userExperienceEnabled) {
            return;
        }

        // A zero tracking id skips the event.
        if (tid != 0) {
            TrackData trackData = new TrackData();
            trackData.add(key, value);
            tracker.track(event, trackData, tid);
        }
    }

    public void trackString(String event, String key, String value, long tid) {
        if (!AthenaProvider.userExperienceEnabled) {
            return;
        }

        if (tid != 0) {
            TrackData trackData = new TrackData();
            // An empty or null value sends nothing at all, not an event without the key; e.g.
            // trackString("e", "k", "", 5) makes no track call.
            if (!TextUtils.isEmpty(value)) {
                trackData.add(key, value);
                tracker.track(event, trackData, tid);
            }
        }
    }

    public void disable() {
        // A static call with no reference to tracker, so it is not limited to this instance.
        AthenaAnalytics.enable(false);
    }

    public void setEnabled(boolean enabled) {
        AthenaAnalytics.enable(enabled);
    }

    /** Drops the events recorded and not yet sent. */
    public void clear() {
        tracker.clear();
    }


}
