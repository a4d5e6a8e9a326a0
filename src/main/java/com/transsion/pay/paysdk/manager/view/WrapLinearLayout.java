/*
 * Measures like a normal LinearLayout, then reports a width of at least the parent's spec size: a
 * 300 px spec with 200 px of content measures 300.
 */
package com.transsion.pay.paysdk.manager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class WrapLinearLayout extends LinearLayout {
    public WrapLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        // The spec size is used whatever the spec mode is, while the height stays as measured.
        setMeasuredDimension(Math.max(widthSpecSize, measuredWidth), getMeasuredHeight());

    }
}
