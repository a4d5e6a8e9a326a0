/*
 * Declares a pluggable logger with one method per level (v, d, i, w, e), each taking two nullable
 * strings and, in one overload, a nullable Throwable, and each returning an int. It also has get
 * and set for a log level and an isLoggable check that takes a string and a level; TranLog.setImpl
 * accepts an implementation of it.
 */
package com.transsion.hubsdk.util;

import android.annotation.Nullable;

public interface ITranLogger {
    int d(@Nullable String str, @Nullable String str2, @Nullable Throwable th);

    int getLogLevel();

    boolean isLoggable(@Nullable String str, int i);

    int setLogLevel(int i);

    int d(@Nullable String str, @Nullable String str2);

    int e(@Nullable String str, @Nullable String str2);

    int i(@Nullable String str, @Nullable String str2);

    int v(@Nullable String str, @Nullable String str2);

    int w(@Nullable String str, @Nullable String str2);

    int e(@Nullable String str, @Nullable String str2, @Nullable Throwable th);

    int i(@Nullable String str, @Nullable String str2, @Nullable Throwable th);

    int v(@Nullable String str, @Nullable String str2, @Nullable Throwable th);

    int w(@Nullable String str, @Nullable String str2, @Nullable Throwable th);
}
