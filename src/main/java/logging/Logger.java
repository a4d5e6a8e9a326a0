/*
 * Wraps logcat, configured through its Builder: the tag defaults to "App" and debug to off, and
 * build() fixes both in an immutable Logger. Instance error calls always log, while instance info
 * and debug pass only when debug was set. The static info and debug log under the given tag and
 * ignore any flag.
 */
package logging;

import android.util.Log;

/**
 * Logcat logger: an instance logs errors under its tag; the static methods log under a tag the
 * caller gives.
 */
public final class Logger {
    private final String tag;
    private final boolean debug;

    private Logger(Builder builder) {
        this.tag = builder.tag;
        this.debug = builder.debug;
    }

    public void error(String msg) {
        // String.valueOf writes a null message as the text "null" instead of handing null to Log.
        Log.e(tag, String.valueOf(msg));
    }

    public void error(Throwable e) {
        // The whole stack trace, causes included, is logged as one error entry.
        Log.e(tag, Log.getStackTraceString(e));
    }

    /** Logged only by a debug logger. */
    public void info(String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    /** Logged only by a debug logger. */
    public void debug(String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static final class Builder {
        private String tag = "App";
        private boolean debug;

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** Errors are logged either way; info and debug messages only when debug is on. */
        public Builder setDebug(boolean debug) {
            this.debug = debug;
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
