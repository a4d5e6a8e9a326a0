/*
 * Builds a code-entry widget from a 1x1 hidden EditText that captures the typed characters and a
 * row of TextView boxes that display them. init reads the styled attributes, creates the hidden
 * field with a length cap equal to the box count, and adds that field before the boxes. The
 * field's TextWatcher maps each edit's start position to a box, writing on insertion and clearing
 * on deletion, with optional delayed masking. Tapping the container or attaching to a window
 * focuses the hidden field and asks for the soft keyboard. getContent reads the hidden field, and
 * setDefaultContent fills both the field and the boxes.
 */
package com.transsion.pay.paysdk.manager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import res.ResStyleables;
import res.ResColors;

public class VerifyEditText extends LinearLayout {

    public EditText inputEditText;
    public final List<TextView> boxViews = new ArrayList<>();
    public Drawable normalBackground;
    public Drawable filledBackground;
    /**
     * Kept so showKeyboard can look up the input method service.
     */
    public Context context;

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    /**
     * Attribute defaults are 4 boxes, number input, a 200 ms reveal delay, 100 px box width,
     * height 0 (which means wrap_content) and 50 px spacing. getDimension defaults are in pixels.
     */
    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResStyleables.ATTRS);
        normalBackground = typedArray.getDrawable(ResStyleables.NORMAL_BACKGROUND);
        filledBackground = typedArray.getDrawable(ResStyleables.FILLED_BACKGROUND);
        int textColor = typedArray.getColor(ResStyleables.TEXT_COLOR, ContextCompat.getColor(context, ResColors.TEXT_DEFAULT));
        int boxCount = typedArray.getInt(ResStyleables.BOX_COUNT, 4);
        int inputType = typedArray.getInt(ResStyleables.INPUT_TYPE, InputType.TYPE_CLASS_NUMBER);
        int delay = typedArray.getInt(ResStyleables.SHOW_DELAY, 200);

        int boxWidth = (int) typedArray.getDimension(ResStyleables.BOX_WIDTH, 100);
        int boxHeight = (int) typedArray.getDimension(ResStyleables.BOX_HEIGHT, 0);
        int boxSpacing = (int) typedArray.getDimension(ResStyleables.BOX_SPACING, 50);
        // Text size is read in pixels with a default of 14 sp, then converted back to whole sp for
        // setTextSize. For a scaled density of 3 the default is (int)(42 + 0.5) = 42 px, and 42 /
        // 3 + 0.5 truncates to 14 sp.
        float textsize = typedArray.getDimension(ResStyleables.TEXT_SIZE, (int) (14 * context.getResources().getDisplayMetrics().scaledDensity + 0.5f));
        float sp = (int) (textsize / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
        boolean masked = typedArray.getBoolean(ResStyleables.MASKED, false);
        // The TypedArray is released here, so all attribute values must be read before this point.
        typedArray.recycle();

        if (boxCount < 2) {
            boxCount = 2;
        }

        // 隐藏的输入框
        inputEditText = new EditText(context);
        inputEditText.setInputType(inputType);
        inputEditText.setLayoutParams(new LayoutParams(1, 1));
        inputEditText.setCursorVisible(false);
        inputEditText.setBackground(null);
        // Capping the text at boxCount characters keeps the edit positions reported to the watcher
        // within the box list.
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(boxCount)});
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int s, int i, int i1) {
                // The start position picks the box. Before is 0 for a pure insertion, so typing
                // "3" after "12" gives start 2 and fills box 2. Any edit that removes characters,
                // including a replacement, takes the clearing branch instead, so deleting the last
                // character of "123" clears box 2.
                TextView box = boxViews.get(s);
                // 插入
                if (i == 0) {
                    // The box receives everything from start to the end, which is a single
                    // character when typing at the end; a multi-character paste lands whole in one
                    // box.
                    box.setText(charSequence.subSequence(s, charSequence.length()));
                    if (masked) {
                        box.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        // The character is first shown plainly and then switched to a password
                        // mask after the configured delay.
                        box.postDelayed(() -> box.setTransformationMethod(PasswordTransformationMethod.getInstance()), delay);
                    }
                    if (filledBackground != null) {
                        box.setBackground(filledBackground);
                    }
                } else { // 删除
                    box.setText("");
                    if (normalBackground != null) {
                        box.setBackground(normalBackground);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The hidden field is added first, so it precedes all boxes in child order.
        addView(inputEditText);

        // 设置布局点击事件
        setOnClickListener(this::onContainerClick);

        // 动态创建密码框
        for (int i = 0; i < boxCount; i++) {
            TextView boxView = new TextView(context);
            boxView.setTextSize(sp);
            boxView.setGravity(Gravity.CENTER);
            boxView.setTextColor(textColor);

            LayoutParams params = new LinearLayout.LayoutParams(boxWidth, boxHeight == 0 ? LayoutParams.WRAP_CONTENT : boxHeight);
            if (i == 0) {
                // Only the first box gets a -1 left margin; every later box is separated by
                // boxSpacing.
                params.leftMargin = -1;
            } else {
                params.leftMargin = boxSpacing;
            }
            boxView.setLayoutParams(params);
            if (normalBackground != null) {
                boxView.setBackground(normalBackground);
            }

            addView(boxView);
            boxViews.add(boxView);
        }

    }

    /**
     * Focus is requested before showing the keyboard because the soft input is shown for the
     * focused field.
     */
    public void onContainerClick(View v) {
        inputEditText.requestFocus(); // 请求EditText焦点
        showKeyboard();
    }


    public void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_IMPLICIT); // 显示软键盘
    }

    /**
     * Returns "" when the field is empty, otherwise the text as a String.
     */
    public String getContent() {
        if (TextUtils.isEmpty(inputEditText.getText())) {
            return "";
        }
        return inputEditText.getText().toString();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The keyboard request is posted 500 ms after attachment rather than issued during attach.
        inputEditText.postDelayed(this::showKeyboard, 500);
    }

    /**
     * content must be non-null, since toCharArray is called on it.
     */
    public void setDefaultContent(String content) {
        // setText also fires the watcher with start 0, which puts the whole string into box 0 when
        // the field was empty, or clears box 0 when it was not. The loop below then rewrites the
        // boxes one character each.
        inputEditText.setText(content);
        inputEditText.requestFocus(); // 请求EditText焦点

        char[] chars = content.toCharArray();
        // Limiting the loop to the shorter of content and box count prevents an index overflow;
        // for "12345" with 4 boxes, only boxes 0 to 3 are written.
        int min = Math.min(chars.length, boxViews.size());
        for (int i = 0; i < min; i++) {
            String s = String.valueOf(chars[i]);
            TextView textView = boxViews.get(i);
            textView.setText(s);
            if (filledBackground != null) {
                textView.setBackground(filledBackground);
            }
        }
    }
}
