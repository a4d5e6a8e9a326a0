/*
 * Base for signal reporters: it requires a non-null LevelCallback, and subclasses call
 * reportPercent, which clamps the value to 0–100 before forwarding it.
 */
package telephony.info;

import android.content.Context;

public abstract class SignalStrengthReporter {
    public final LevelCallback callback;

    public interface LevelCallback {
        void onLevelChanged(int level);
    }

    public abstract void startListening(Context context);

    public abstract void stopListening();

    public SignalStrengthReporter(LevelCallback callback) {
        if (callback == null) {
            throw new NullPointerException("Callback can not be null");
        }
        this.callback = callback;
    }

    /**
     * For example 130 is sent as 100 and -5 as 0.
     */
    public final void reportPercent(int percent) {
        if (percent < 0) {
            percent = 0;
        } else if (percent > 100) {
            percent = 100;
        }
        this.callback.onLevelChanged(percent);
    }
}
