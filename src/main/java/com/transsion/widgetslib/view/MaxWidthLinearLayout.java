package com.transsion.widgetslib.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

public class MaxWidthLinearLayout extends LinearLayout {

    public MaxWidthLinearLayout(Context context) {
        super(context);
    }

    public MaxWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Converts using the system display metrics, not the view's own context, so a per-context
     * density override is ignored; the cast truncates, e.g. 288dp at density 2.75 gives 792px.
     */
    public static int dpToPx(int dps) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    dps, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's width mode is replaced, so the layout is capped at 288dp or the parent's
        // width, whichever is smaller (AT_MOST), even when the parent offers an EXACTLY width.
        int maxWidth = dpToPx(288);
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            maxWidth = Math.min(maxWidth, View.MeasureSpec.getSize(widthMeasureSpec));
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST), heightMeasureSpec);
    }
}
