/*
 * Static logging facade that mirrors ITranLogger one for one. It has the same v, d, i, w and e
 * methods with and without a Throwable, plus getLogLevel, setLogLevel and isLoggable, and all of
 * them are static, so callers need no instance. The one extra method, setImpl, accepts an
 * ITranLogger, whose interface carries exactly these logging and level methods.
 */
package com.transsion.hubsdk.util;

import android.annotation.NonNull;
import android.annotation.Nullable;

public class TranLog {
    public static int d(@Nullable String str, @Nullable String str2) {
        throw new RuntimeException("Stub!");
    }

    public static int e(@Nullable String str, @Nullable String str2) {
        throw new RuntimeException("Stub!");
    }

    public static int i(@Nullable String str, @Nullable String str2) {
        throw new RuntimeException("Stub!");
    }

    public static int v(@Nullable String str, @Nullable String str2) {
        throw new RuntimeException("Stub!");
    }

    public static int w(@Nullable String str, @Nullable String str2) {
        throw new RuntimeException("Stub!");
    }

    public static int d(@Nullable String str, @Nullable String str2, @Nullable Throwable th) {
        throw new RuntimeException("Stub!");
    }

    public static int e(@Nullable String str, @Nullable String str2, @Nullable Throwable th) {
        throw new RuntimeException("Stub!");
    }

    public static int i(@Nullable String str, @Nullable String str2, @Nullable Throwable th) {
        throw new RuntimeException("Stub!");
    }

    public static int v(@Nullable String str, @Nullable String str2, @Nullable Throwable th) {
        throw new RuntimeException("Stub!");
    }

    public static int w(@Nullable String str, @Nullable String str2, @Nullable Throwable th) {
        throw new RuntimeException("Stub!");
    }

    public TranLog() {
        throw new RuntimeException("Stub!");
    }

    public static int getLogLevel() {
        throw new RuntimeException("Stub!");
    }

    public static boolean isLoggable(@Nullable String str, int i) {
        throw new RuntimeException("Stub!");
    }

    public static void setImpl(@NonNull ITranLogger tranLoggerImpl) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns an int, matching setLogLevel on ITranLogger, which takes and returns the same types.
     */
    public static int setLogLevel(int newLogLevel) {
        throw new RuntimeException("Stub!");
    }
}
