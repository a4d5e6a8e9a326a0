/*
 * A checkable list row that pairs a checkbox with an optional text field. The checked state lives
 * only in the inner CheckBox. Every change through setChecked or toggle enables the field when
 * checked, and shows it only when editShown is also true. Text edits reach a single listener
 * through one TextWatcher that looks up the current listener on each change, so replacing the
 * listener never adds a second watcher. The children are found in onFinishInflate, so the row must
 * come from an inflated layout before any setter is called.
 */
package com.transsion.pay.paysdk.manager.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import res.ResIds;

public class CheckListItemView extends LinearLayout implements Checkable {

    public interface TextChangeListener {
        void onTextChanged(String s);
    }
    public CheckBox checkBox;
    public EditText editText;
    public boolean editShown;
    public TextChangeListener textListener;

    public TextWatcher textWatcher;
    public CheckListItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        checkBox = this.findViewById(ResIds.checkBox);
        editText = this.findViewById(ResIds.editText);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Hiding takes effect at once. Showing waits for the next setChecked or toggle, which makes
     * the field visible only if the row is checked.
     */
    public void setEditShown(boolean show){
        editShown = show;
        if (!show){
            editText.setVisibility(GONE);
        }
    }
    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
        editText.setEnabled(checked);
        // With editShown true, checking gives VISIBLE and unchecking gives GONE; with editShown
        // false the field stays GONE either way.
        updateEditState(editShown && checked);
    }

    public void setText(String code) {
        checkBox.setText(code);
    }

    public void setEditHint(int id) {
        editText.setHint(id);
    }

    public void setEditHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * A null listener unregisters the watcher and drops it. A non-null one creates and registers
     * the watcher only the first time; later calls just swap the listener.
     */
    public void setTextChangedListener(TextChangeListener listener) {
        if (listener == null) {
            editText.removeTextChangedListener(textWatcher);
            textWatcher = null;
            this.textListener = null;
        } else {
            if (textWatcher == null) {
                textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (getTextListener(CheckListItemView.this) != null) {
                            getTextListener(CheckListItemView.this).onTextChanged(s.toString());
                        }
                    }
                };
                editText.addTextChangedListener(textWatcher);
            }
            this.textListener = listener;
        }
    }

    public static TextChangeListener getTextListener(CheckListItemView view) {
        return view.textListener;
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void toggle() {
        checkBox.toggle();
        boolean isChecked = checkBox.isChecked();
        editText.setEnabled(isChecked);
        updateEditState(editShown && isChecked);
    }

    /**
     * The argument decides visibility only; the enabled state is always re-read from the checkbox.
     */
    public void updateEditState(boolean isChecked) {
        editText.setVisibility(isChecked ? VISIBLE : GONE);
        editText.setEnabled(checkBox.isChecked());
    }

    /**
     * Returns the field's text, not the checkbox label that setText writes.
     */
    public String getText() {
        return editText.getText().toString();
    }
}
