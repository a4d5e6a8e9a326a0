package logging;

import android.util.Log;

/**
 * Logcat logger: an instance logs errors under its tag; the static methods log under a tag the
 * caller gives.
 */
public final class Logger {
    private final String tag;

    private Logger(Builder builder) {
        this.tag = builder.tag;
    }

    public void error(String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static final class Builder {
        private String tag = "App";

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** Errors are logged either way; nothing else is logged through an instance. */
        public Builder setDebug(boolean debug) {
            return this;
        }

        /** Only logcat output exists here: file output stays off whatever is asked. */
        public Builder setFileOutput(boolean enabled) {
            return this;
        }

        public Logger build() {
            return new Logger(this);
        }
    }
}
