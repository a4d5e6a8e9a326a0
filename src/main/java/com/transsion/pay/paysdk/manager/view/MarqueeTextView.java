/*
 * A text view that always reports itself focused, so a marquee ellipsis keeps scrolling even while
 * another view holds real input focus.
 */
package com.transsion.pay.paysdk.manager.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
