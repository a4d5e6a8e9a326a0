/*
 * A plain holder for everything a prompt dialog can show. apply pushes it into a PromptController
 * in a fixed order: header, message and custom view, then the buttons, then at most one list
 * source, then the checkbox, the single-choice selection, and finally the dismiss and cancel
 * flags. A new instance starts cancelable and cancelable by an outside touch.
 */
package com.transsion.widgetslib.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import prompt.PromptController;

public final class PromptParams {
    public final Context context;

    public CharSequence topTitle;
    public Drawable icon;
    public CharSequence title;
    public boolean isAlert;
    public CharSequence message;
    public CharSequence positiveText;
    /**
     * The positive button starts enabled; apply passes this flag to the controller right after
     * creating the button.
     */
    public boolean positiveEnabled = true;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence neutralText;
    public DialogInterface.OnClickListener neutralListener;
    public boolean buttonVertical;
    public int noBtnBottomInsets;
    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnKeyListener keyListener;
    public View customView;
    public int customViewSpacing;
    public CharSequence[] items;
    public RecyclerView.Adapter recyclerAdapter;
    public ListAdapter listAdapter;
    public DialogInterface.OnClickListener itemClickListener;
    public boolean isMultiChoice;
    public Cursor cursor;
    public String labelColumn;
    public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
    public boolean[] checkedItems;
    public boolean isSingleChoice;
    /**
     * Sent to the controller only when isSingleChoice is true.
     */
    public int checkedItem = -1;
    public CharSequence checkBoxText;
    public boolean checkBoxChecked;
    public boolean isInputDialog;
    public boolean autoDismiss = true;
    public boolean autoDismissEnabled = true;
    public boolean isAppDialogFragment;
    public String valueColumn;

    public PromptParams(Context context) {
        this.context = context;
        this.cancelable = true;
        this.canceledOnTouchOutside = true;
    }

    public void apply(PromptController controller) {

        controller.setTopTitle(this.topTitle);
        controller.setTitleView(this.title);
        controller.setIcon(this.icon);
        controller.setMessageView(this.message);
        controller.setCustomView(this.customViewSpacing, this.customView);
        controller.setIsAlert(this.isAlert);

        // All three buttons are always passed, even when their text and listener are null, leaving
        // the controller to decide whether to show them.
        controller.setButton(DialogInterface.BUTTON_POSITIVE, this.positiveText, this.positiveListener, null);
        controller.setPositiveButtonEnable(this.positiveEnabled);
        controller.setButton(DialogInterface.BUTTON_NEGATIVE, this.negativeText, this.negativeListener, null);
        controller.setButton(DialogInterface.BUTTON_NEUTRAL, this.neutralText, this.neutralListener, null);
        controller.setButtonVertical(this.buttonVertical);
        controller.setNoBtnBottomInsets(this.noBtnBottomInsets);

        // Only one list source is used. Multi choice wins over single choice, which wins over a
        // plain list. Within each mode, items wins over adapters, a RecyclerView adapter wins over
        // a ListAdapter, and the cursor comes last. Multi choice ignores adapters entirely, so
        // isMultiChoice with only listAdapter set configures no list.
        if (this.isMultiChoice) {
            if (this.items != null) {
                controller.setMultiChoiceItems(this.items, this.checkedItems, this.multiChoiceListener);
            } else if (this.cursor != null) {
                controller.setMultiChoiceCursor(this.cursor, this.labelColumn, this.valueColumn, this.multiChoiceListener);
            }
        } else if (this.isSingleChoice) {
            if (this.items != null) {
                // Single-choice items are passed without checkedItem; the selection is applied
                // separately once the list is configured.
                controller.setSingleChoiceItems(this.items, this.itemClickListener);
            } else if (this.recyclerAdapter != null || this.listAdapter != null) {
                if (this.recyclerAdapter != null) {
                    controller.setSingleChoiceAdapter(this.recyclerAdapter, this.itemClickListener);
                } else {
                    controller.setSingleChoiceListAdapter(this.listAdapter, this.itemClickListener);
                }
            } else if (this.cursor != null) {
                controller.setSingleChoiceCursor(this.cursor, this.labelColumn, this.itemClickListener);
            }
        } else if (this.items != null) {
            controller.setItems(this.items, this.itemClickListener);
        } else if (this.recyclerAdapter != null || this.listAdapter != null) {
            if (this.recyclerAdapter != null) {
                controller.setItemsAdapter(this.recyclerAdapter, this.itemClickListener);
            } else {
                controller.setItemsListAdapter(this.listAdapter, this.itemClickListener);
            }
        } else if (this.cursor != null) {
            controller.setItemsCursor(this.cursor, this.labelColumn, this.itemClickListener);
        }

        // The checkbox reuses itemClickListener rather than having its own listener.
        if (this.checkBoxText != null) {
            controller.setCheckBox(this.checkBoxText, this.checkBoxChecked, this.itemClickListener);
        }

        if (this.isSingleChoice) {
            // Runs after the list source has been configured.
            controller.setCheckedItem(this.checkedItem);
        }

        controller.setAutoDismiss(this.autoDismiss);
        controller.setIsInputDialog(this.isInputDialog);
        controller.setIsAppDialogFragment(this.isAppDialogFragment);
        // The cancel flags are applied last, after every content and button setting.
        controller.setCancelable(this.cancelable);
        controller.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
    }
}
