/*
 * Routes SDK logging through a single swappable ITranLogger held in a static field. Every static
 * method except setImpl passes its arguments to sLogger and returns that logger's result
 * unchanged. Until setImpl is called, the nested Default writes to android.util.Log, so the int
 * results are whatever Log returns. With Default, the level methods do not store anything, so
 * setLogLevel has no effect on getLogLevel.
 */
package com.transsion.hubsdk.common.util;

import android.util.Log;

public class TranSdkLog {

    /**
     * Starts as Default so logging works with no setup; afterwards it changes only through
     * setImpl, and both paths leave it non-null.
     */
    private static ITranLogger sLogger = new Default();

    public static int d(String tag, String msg) {
        return sLogger.d(tag, msg);
    }

    public static int e(String tag, String msg) {
        return sLogger.e(tag, msg);
    }

    public static int i(String tag, String msg) {
        return sLogger.i(tag, msg);
    }

    public static int v(String tag, String msg) {
        return sLogger.v(tag, msg);
    }

    public static int w(String tag, String msg) {
        return sLogger.w(tag, msg);
    }

    public static int d(String tag, String msg, Throwable tr) {
        return sLogger.d(tag, msg, tr);
    }

    public static int e(String tag, String msg, Throwable tr) {
        return sLogger.e(tag, msg, tr);
    }

    public static int i(String tag, String msg, Throwable tr) {
        return sLogger.i(tag, msg, tr);
    }

    public static int v(String tag, String msg, Throwable tr) {
        return sLogger.v(tag, msg, tr);
    }

    public static int w(String tag, String msg, Throwable tr) {
        return sLogger.w(tag, msg, tr);
    }

    public static int getLogLevel() {
        return sLogger.getLogLevel();
    }

    /**
     * With Default this defers to Log.isLoggable, so the answer depends on the tag and the system
     * log level, not on setLogLevel.
     */
    public static boolean isLoggable(String tag, int level) {
        return sLogger.isLoggable(tag, level);
    }

    /**
     * Null is rejected here so sLogger stays non-null and later forwarding calls cannot fail on
     * it; the previous logger is replaced, not chained.
     */
    public static void setImpl(ITranLogger logger) {
        if (logger == null) throw new IllegalArgumentException("logger must not be null");
        sLogger = logger;
    }

    /**
     * The return value is the delegate's; with Default it is always 0 and the level is dropped.
     */
    public static int setLogLevel(int level) {
        return sLogger.setLogLevel(level);
    }

    /**
     * Each level method passes the tag, message and optional throwable straight to the matching
     * Log call and returns its result.
     */
    public static class Default implements ITranLogger {

        @Override
        public int d(String tag, String msg) {
            return Log.d(tag, msg);
        }

        @Override
        public int e(String tag, String msg) {
            return Log.e(tag, msg);
        }

        @Override
        public int i(String tag, String msg) {
            return Log.i(tag, msg);
        }

        @Override
        public int v(String tag, String msg) {
            return Log.v(tag, msg);
        }

        @Override
        public int w(String tag, String msg) {
            return Log.w(tag, msg);
        }

        @Override
        public int d(String tag, String msg, Throwable tr) {
            return Log.d(tag, msg, tr);
        }

        @Override
        public int e(String tag, String msg, Throwable tr) {
            return Log.e(tag, msg, tr);
        }

        @Override
        public int i(String tag, String msg, Throwable tr) {
            return Log.i(tag, msg, tr);
        }

        @Override
        public int v(String tag, String msg, Throwable tr) {
            return Log.v(tag, msg, tr);
        }

        @Override
        public int w(String tag, String msg, Throwable tr) {
            return Log.w(tag, msg, tr);
        }

        /**
         * No level is tracked: this returns 0 whatever was passed to setLogLevel, which also just
         * returns 0.
         */
        @Override
        public int getLogLevel() {
            return 0;
        }

        @Override
        public boolean isLoggable(String tag, int level) {
            return Log.isLoggable(tag, level);
        }

        @Override
        public int setLogLevel(int level) {
            return 0;
        }
    }
}
