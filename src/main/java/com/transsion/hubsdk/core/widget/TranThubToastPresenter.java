/*
 * Implements the toast presenter adapter by returning null as the text toast view for any context
 * and text.
 */
package com.transsion.hubsdk.core.widget;

import android.content.Context;
import android.view.View;

import com.transsion.hubsdk.interfaces.widget.ITranToastPresenterAdapter;

public class TranThubToastPresenter implements ITranToastPresenterAdapter {
    @Override
    public View getTextToastView(Context context, CharSequence sequence) {
        return null;
    }
}
