/*
 * setChecked checks whether the state really changes before calling super, then builds a drawable
 * for the new state, gives it the old drawable's bounds, registers the old drawable as its
 * listener and installs it as the button drawable. Setting the value it already has installs
 * nothing.
 */
package com.transsion.widgetslib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.transsion.widgetslib.drawable.OSRadioDrawable;

/**
 * A radio button drawn by OSRadioDrawable. Each change of the checked state puts in a new drawable
 * that animates on from where the old one stood.
 */
public class OSRadioButton extends RadioButton {
    public static final String TAG = "OSRadioButton";

    private OSRadioDrawable radioDrawable;

    public OSRadioButton(Context context) {
        this(context, null);
    }

    public OSRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        radioDrawable = OSRadioDrawable.create(context, isChecked());
        setButtonDrawable(radioDrawable);
    }

    @Override
    public void setChecked(boolean checked) {
        // Taken before super.setChecked, which would otherwise already report the new state.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // The super constructor calls this before the drawable exists.
        if (changed && radioDrawable != null) {
            OSRadioDrawable next = OSRadioDrawable.create(getContext(), checked);
            next.setBounds(radioDrawable.getBounds());
            next.setListener(radioDrawable);
            radioDrawable = next;
            setButtonDrawable(next);
        }
    }
}
