/*
 * Wraps one Context in a final field fixed at construction.
 */
package com.transsion.http.core;

import android.content.Context;

public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
