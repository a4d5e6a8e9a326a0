/*
 * Picks a button's text size, letter spacing and height after each measure pass. Once the base
 * measure has laid out the text, a result that fills exactly maxTextLine lines chooses the large
 * size at normal spacing, then the large size at tighter spacing, then the small size, and gets
 * the tall height. Any other line count gets the short height. The fit checks pass from the
 * measured width to a width without padding, which TextLayoutUtils tests. The limits are public
 * fields read on each measure, so the setters take effect on the next layout pass.
 */
package com.transsion.widgetslib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import utils.TextLayoutUtils;
import app.pay.DensityUtils;

public class OSAutoAdjustButton extends AppCompatButton {

    public OnMeasureListener listener;
    /**
     * Text sizes are in sp, heights in dp and letter spacing in ems, as TextView uses it. The
     * defaults give 14sp or 12sp text and a 55dp or 36dp height.
     */
    public int maxTextSizeSp = 14;
    public int minTextSizeSp = 12;
    public int maxButtonHeightDp = 55;
    public int minButtonHeightDp = 36;
    public int maxTextLine = 2;
    public int paddingCorrection = 8;
    public float maxLetterSpacing = 0f;
    public float minLetterSpacing = -0.05f;

    public OSAutoAdjustButton(Context context) {
        super(context);
        initView();
    }

    public OSAutoAdjustButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public OSAutoAdjustButton(Context context,
                              AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView();
    }

    /**
     * Applies the starting limits once; later changes to the size and spacing fields reach the
     * view only through adjustTextSize.
     */
    private void initView() {
        setMaxLines(maxTextLine);

        setTextSize(TypedValue.COMPLEX_UNIT_SP, maxTextSizeSp);

        setLetterSpacing(maxLetterSpacing);
    }

    /**
     * Must run after the base measure, because it reads the line count and measured width that
     * measure produced, then replaces the measured height. With the defaults, text that wraps to 2
     * lines gets 55dp and a single line gets 36dp.
     */
    public void adjustTextSize() {
        if (getLineCount() == maxTextLine) {
            if (fitsText(getText(), maxTextSizeSp, maxLetterSpacing)) {
                setLetterSpacing(maxLetterSpacing);
                // setTextSize without a unit uses sp, which matches the sp fields.
                setTextSize(maxTextSizeSp);
            } else if (fitsText(getText() + "a", maxTextSizeSp, minLetterSpacing)) {
                // one extra character keeps a margin when the tighter spacing is used
                setLetterSpacing(minLetterSpacing);
                setTextSize(maxTextSizeSp);
            } else {
                setLetterSpacing(maxLetterSpacing);
                setTextSize(minTextSizeSp);
            }
            setMeasuredDimension(getMeasuredWidth(), DensityUtils.dpToPx(getContext(), maxButtonHeightDp));
        } else {
            setMeasuredDimension(getMeasuredWidth(), DensityUtils.dpToPx(getContext(), minButtonHeightDp));
        }
        setMaxLines(maxTextLine);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public boolean fitsText(CharSequence text, float fontSizeSp, float letterSpacing) {
        return fitsInLines(text, fontSizeSp, letterSpacing, maxTextLine);
    }

    public boolean fitsInLines(CharSequence text, float fontSizeSp,
                               float letterSpacing, int maxLines) {
        return fitsInWidth(text, fontSizeSp, letterSpacing, maxLines,
                getMeasuredWidth());
    }

    /**
     * For example, a 300px measured width with 16px padding on each side leaves 268px for the
     * text.
     */
    public boolean fitsInWidth(CharSequence text, float fontSizeSp,
                               float letterSpacing, int maxLines, int width) {
        int availableWidth = width - (getPaddingLeft() + getPaddingRight());
        return TextLayoutUtils.isTextFitting(getContext(), text, fontSizeSp, letterSpacing, maxLines, availableWidth
        );
    }

    public void setListener(OnMeasureListener listr) {
        listener = listr;
    }

    public int getMaxButtonHeightDp() {
        return maxButtonHeightDp;
    }

    public float getMaxLetterSpacing() {
        return maxLetterSpacing;
    }

    public int getMaxTextLine() {
        return maxTextLine;
    }

    public int getMaxTextSizeSp() {
        return maxTextSizeSp;
    }

    public int getMinButtonHeightDp() {
        return minButtonHeightDp;
    }

    public float getMinLetterSpacing() {
        return minLetterSpacing;
    }

    public int getMinTextSizeSp() {
        return minTextSizeSp;
    }

    public int getPaddingCorrection() {
        return paddingCorrection;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so that adjustTextSize sees this pass's line layout and width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        adjustTextSize();
        OnMeasureListener listr = this.listener;
        if (listr != null) {
            // Receives the incoming specs and is called only after the height has been overridden.
            listr.onMeasured(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setMaxButtonHeightDp(int i) {
        maxButtonHeightDp = i;
    }

    public void setMaxLetterSpacing(float f) {
        maxLetterSpacing = f;
    }

    public void setMaxTextLine(int i) {
        maxTextLine = i;
    }

    public void setMaxTextSizeSp(int i) {
        maxTextSizeSp = i;
    }

    public void setMinButtonHeightDp(int i) {
        minButtonHeightDp = i;
    }

    public void setMinLetterSpacing(float f) {
        minLetterSpacing = f;
    }

    public void setMinTextSizeSp(int i) {
        minTextSizeSp = i;
    }

    public void setPaddingCorrection(int i) {
        paddingCorrection = i;
    }

    public interface OnMeasureListener {
        void onMeasured(int i, int i2);
    }
}
