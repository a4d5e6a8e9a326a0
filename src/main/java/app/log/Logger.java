/*
 * Wrapper over android.util.Log with a fixed tag and a single on/off switch. It can also prefix
 * each message with the current thread's name. Instances come only from Builder, and their
 * settings are fixed after build().
 */
package app.log;

import android.util.Log;

/**
 * Logcat logger under one tag; messages can carry the calling thread's name.
 */
public final class Logger {
    private final String tag;
    /**
     * When false, debug, info and error all write nothing.
     */
    private final boolean logEnabled;
    private final boolean threadInfoEnabled;

    private Logger(Builder builder) {
        this.tag = builder.tag;
        this.logEnabled = builder.logEnabled;
        this.threadInfoEnabled = builder.threadInfoEnabled;
    }

    public void debug(String msg) {
        if (logEnabled) {
            Log.d(tag, format(msg));
        }
    }

    public void info(String msg) {
        if (logEnabled) {
            Log.i(tag, format(msg));
        }
    }

    public void error(String msg) {
        if (logEnabled) {
            Log.e(tag, format(msg));
        }
    }

    private String format(String msg) {
        // With thread info on, "started" logged from the main thread becomes "[main] started".
        // With it off, a null message becomes "null".
        return threadInfoEnabled ? "[" + Thread.currentThread().getName() + "] " + msg : String.valueOf(msg);
    }

    public static final class Builder {
        /**
         * The defaults are tag "App", logging on and thread info off.
         */
        private String tag = "App";
        private boolean logEnabled = true;
        private boolean threadInfoEnabled;

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLogEnabled(boolean enabled) {
            this.logEnabled = enabled;
            return this;
        }

        /** Only logcat output exists here: file output stays off whatever is asked. */
        public Builder setFileLogEnabled(boolean enabled) {
            return this;
        }

        public Builder setThreadInfoEnabled(boolean enabled) {
            this.threadInfoEnabled = enabled;
            return this;
        }

        public Logger build() {
            return new Logger(this);
        }
    }
}
