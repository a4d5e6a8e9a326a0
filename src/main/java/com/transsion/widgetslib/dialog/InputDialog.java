/*
 * Builds a text-input prompt on top of PromptDialog.Builder. The constructor inflates an input
 * layout, hands it to the builder as its view, then finds the material edit text inside it and
 * attaches focus and text listeners to its inner editor. While needEmptyUnable is true, both
 * onFocusChange and CounterTextWatcher enable the positive button only when the text is non-empty.
 * The watcher also refreshes a visible count label and clears the error message after every edit.
 * The counter colors must be resolved before initViews runs, because the watcher copies them when
 * it is created.
 */
package com.transsion.widgetslib.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ids.theme.ColorIds;
import app.ids.theme.SizeIds;
import app.ids.theme.StringIds;
import app.ids.theme.StyleIds;
import app.ids.theme.ThemeIds;

import com.transsion.widgetslib.widget.editext.ExtendedEditText;
import com.transsion.widgetslib.widget.editext.OSMaterialEditText;

import java.lang.ref.WeakReference;

import util.InputHelper;

public class InputDialog implements View.OnFocusChangeListener {
    public Context context;
    public View dialogView;
    public ExtendedEditText editText;
    public PromptDialog.Builder builder;
    public View rootLayout;
    public OSMaterialEditText materialEditText;
    public android.content.DialogInterface.OnDismissListener dismissListener;
    public TextView countText;
    public TextView errorText;
    /**
     * When true, an empty field keeps the positive button disabled; both onFocusChange and the
     * watcher read this flag on every call.
     */
    public boolean needEmptyUnable = true;
    public String hintText;
    public InputHelper inputHelper;

    public int highlightColor;
    public int counterNormalColor;
    public int counterErrorColor;
    public InputDialog.EditTextHandler editTextHandler;

    public InputDialog(Context context) {
        this(context, false);
    }

    public InputDialog(Context context, boolean autoTint) {
        builder = new PromptDialog.Builder(context, autoTint);
        // The context comes from the builder rather than the parameter, so inflation, colors and
        // strings all use the builder's context.
        this.context = builder.getContext();
        builder.setInputDialog(true);
        // These colors must be read before initViews, because the CounterTextWatcher created there
        // copies counterNormalColor and counterErrorColor in its constructor; reading them later
        // would leave the watcher with 0.
        this.highlightColor = ContextCompat.getColor(this.context, ColorIds.highlight);
        this.counterNormalColor = ContextCompat.getColor(this.context, ColorIds.counterNormal);
        this.counterErrorColor = ContextCompat.getColor(this.context, ColorIds.counterError);
        // dialogView has no initializer, so during construction this branch always runs.
        if (dialogView == null) {
            inflateDialogView();
        }
        initViews();
        // Created after initViews so that editText is already set when the handler stores its weak
        // reference.
        this.editTextHandler = new InputDialog.EditTextHandler(this.editText);
        inputHelper = new InputHelper();
    }

    public void inflateDialogView() {
        dialogView = LayoutInflater.from(context).inflate(StyleIds.inputDialog, null);
        builder.setView(dialogView);
    }

    /**
     * Delegates to the builder's controller; callers here check for null before using the result.
     */
    public Button getButton(int which) {
        return builder.controller.getButton(which);
    }

    public void initViews() {
        materialEditText = (OSMaterialEditText) dialogView.findViewById(StringIds.materialEditText);
        editText = materialEditText.getEditText();
        editText.setOnFocusChangeListener(this);
        // With a maxLength of 0, neither counter branch in afterTextChanged matches any length, so
        // this watcher only toggles the positive button and clears the error message.
        editText.addTextChangedListener(new InputDialog.CounterTextWatcher(this, 0));
        hintText = context.getString(ThemeIds.inputHint);
        rootLayout = materialEditText.getRootLayout();
        materialEditText.setRootLayoutPaddingOnlyHiOS((int) context.getResources().getDimension(SizeIds.rootLayoutPadding));
        OSMaterialEditText editView = materialEditText;
        // The root layout's top and bottom padding is copied onto the input, with left and right
        // set to 0, unless the edit text reports that its padding is fixed.
        if (editView != null && rootLayout != null && !editView.paddingFixed) {
            materialEditText.setInputPadding(0, rootLayout.getPaddingTop(), 0, rootLayout.getPaddingBottom());
        }

    }

    public boolean getNeedEmptyUnable() {
        return needEmptyUnable;
    }

    public EditText getmEditText() {
        return editText;
    }

    public TextView getmErrorText() {
        return errorText;
    }

    public OSMaterialEditText getmOSMaterialEditText() {
        return materialEditText;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // The text length is read at focus change time, so the button state is correct even before
        // any typing.
        if (getButton(DialogInterface.BUTTON_POSITIVE) != null && needEmptyUnable) {
            getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(editText.getText().toString().length() > 0);
        }

    }

    public void setHasContent(boolean b) {
        materialEditText.setHasContent(b, false);
    }

    public void setOSMaterialEditTextError(boolean b) {
        if (materialEditText != null) {
            materialEditText.showError(b);
        }

    }

    public void setOnDismissListener(android.content.DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * TextView calls watchers in the order they were added, so a watcher added here runs after the
     * built-in CounterTextWatcher.
     */
    public void setTextWatcher(TextWatcher watcher) {
        this.editText.addTextChangedListener(watcher);
    }

    /**
     * A Handler bound to the main looper that holds the edit text only weakly, so posting to it
     * does not keep the view alive.
     */
    public static class EditTextHandler extends Handler {
        public WeakReference<EditText> editTextRef;

        public EditTextHandler(EditText editText) {
            super(Looper.getMainLooper());
            this.editTextRef = new WeakReference(editText);
        }

        public WeakReference<EditText> getEditTextWR() {
            return this.editTextRef;
        }
    }

    /**
     * Listens for text edits and updates the owning dialog's button, count label and error
     * message, holding the dialog only through a weak reference.
     */
    public static class CounterTextWatcher implements TextWatcher {
        public WeakReference<InputDialog> dialogRef;
        public int normalColor;
        public int errorColor;
        public int maxLength;

        public CounterTextWatcher(InputDialog inputDialog, int maxLength) {
            // The colors are copied once, so later changes to the dialog's color fields do not
            // reach this watcher.
            if (inputDialog != null) {
                this.dialogRef = new WeakReference(inputDialog);
                this.maxLength = maxLength;
                this.normalColor = inputDialog.counterNormalColor;
                this.errorColor = inputDialog.counterErrorColor;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // If the dialog has been garbage collected, every later edit becomes a no-op.
            InputDialog inputDialog = this.dialogRef.get();
            if (inputDialog == null) {
                return;
            }

            if (inputDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                if (inputDialog.getNeedEmptyUnable()) {
                    inputDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(editable.toString().length() > 0);
                }
            }

            if (inputDialog.countText != null && inputDialog.countText.getVisibility() == View.VISIBLE) {

                int length = editable.length();
                // For maxLength 20: length 5 shows "5/20" and length 20 shows "20/20". Length 25
                // matches neither branch, so the label keeps its last text.
                if (length < maxLength) {
                    String value = String.format("%d", length)
                            + "/" + String.format("%d", maxLength);
                    inputDialog.countText.setText(value);

                } else if (length == maxLength && length != 0) {
                    String value = String.format("%d", maxLength)
                            + "/" + String.format("%d", maxLength);
                    inputDialog.countText.setText(value);
                }
            }

            if (inputDialog.getmOSMaterialEditText() != null) {
                // Any error message disappears on the next edit, because every change resets it to
                // an empty string.
                inputDialog.getmOSMaterialEditText().setErrorMessage("");
            }

        }
    }

}
