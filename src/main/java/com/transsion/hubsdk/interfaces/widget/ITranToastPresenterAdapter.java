/*
 * A single factory that returns the toast's view from a context and text; it does not show
 * anything.
 */
package com.transsion.hubsdk.interfaces.widget;

import android.content.Context;
import android.view.View;

/**
 * Adapter that builds the platform's text toast view.
 */
public interface ITranToastPresenterAdapter {
    View getTextToastView(Context context, CharSequence text);
}
