/*
 * All child views are made in code: a vertical layout holding a frame, rootLayout, that wraps the
 * ExtendedEditText, and an error line below it. Two flags, hasContent and error, set the frame's
 * background in updateFrame, which runs after every change to either; error wins over content.
 * setErrorMessage stores the text first, then calls showError, which shows the line only when it
 * has text.
 */
package com.transsion.widgetslib.widget.editext;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text field with a frame (the root layout) and an error line below it. An error paints the
 * frame red and shows the error message.
 */
public class OSMaterialEditText extends LinearLayout {
    private static final int ERROR_COLOR = Color.parseColor("#FFE53935");
    private static final int NORMAL_COLOR = Color.parseColor("#FFBDBDBD");

    /** When true, the input's padding was fixed by the layout and callers leave it alone. */
    public boolean paddingFixed;
    private final LinearLayout rootLayout;
    private final ExtendedEditText editText;
    private final TextView errorText;
    private boolean hasContent;
    private boolean error;

    public OSMaterialEditText(Context context) {
        this(context, null);
    }

    public OSMaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rootLayout = new LinearLayout(context);
        editText = new ExtendedEditText(context);
        rootLayout.addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(rootLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        errorText = new TextView(context);
        errorText.setTextColor(ERROR_COLOR);
        errorText.setVisibility(GONE);
        addView(errorText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Paints the starting frame with both flags false.
        updateFrame();
    }

    public ExtendedEditText getEditText() {
        return editText;
    }

    public View getRootLayout() {
        return rootLayout;
    }

    /**
     * Pads the frame equally on all four sides, around the input field.
     */
    public void setRootLayoutPaddingOnlyHiOS(int padding) {
        rootLayout.setPadding(padding, padding, padding, padding);
    }

    public void setInputPadding(int left, int top, int right, int bottom) {
        editText.setPadding(left, top, right, bottom);
    }

    /** Marks the field as filled (or not); animate is accepted for callers and has no effect here. */
    public void setHasContent(boolean hasContent, boolean animate) {
        this.hasContent = hasContent;
        updateFrame();
    }

    public void showError(boolean error) {
        this.error = error;
        // showError(true) with empty text keeps the line hidden but still turns the frame to the
        // error colour.
        errorText.setVisibility(error && !TextUtils.isEmpty(errorText.getText()) ? VISIBLE : GONE);
        updateFrame();
    }

    /** An empty message clears the error. */
    public void setErrorMessage(String message) {
        errorText.setText(message);
        showError(!TextUtils.isEmpty(message));
    }

    private void updateFrame() {
        // Error gives ERROR_COLOR, content gives no background, and otherwise the mask keeps
        // NORMAL_COLOR's RGB and cuts its alpha: 0xFFBDBDBD becomes 0x33BDBDBD.
        rootLayout.setBackgroundColor(error ? ERROR_COLOR : hasContent ? Color.TRANSPARENT : NORMAL_COLOR & 0x33FFFFFF);
    }
}
