/*
 * Setters mostly just record values; installContent then builds one vertical LinearLayout from
 * them and sets it as the window's content. The button and list views made there are kept, so
 * getButton, setPositiveButtonEnable and setCheckedItem reach them afterwards. Other setters
 * called later show nothing until installContent runs again. Buttons, list items and the check box
 * report to their listeners with the dialog, and while autoDismiss is on a button or a plain-list
 * pick then dismisses the dialog.
 */
package prompt;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds a prompt dialog's content (top title, icon and title, message, custom view, list, check
 * box and up to three buttons) from the values set on it, and handles the buttons and list clicks.
 */
public class PromptController {
    private final Context context;
    private final DialogInterface dialog;
    private final Window window;

    private CharSequence topTitle;
    private CharSequence title;
    private Drawable icon;
    private CharSequence message;
    private View customView;
    private int customViewSpacing;
    private boolean isAlert;
    /**
     * These four arrays share the slots given by indexOf: positive 0, negative 1, neutral 2.
     */
    private final CharSequence[] buttonTexts = new CharSequence[3];
    private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];
    private final Message[] buttonMessages = new Message[3];
    private final Button[] buttons = new Button[3];
    /**
     * Applied to the positive button when it is built, and once it exists, directly by
     * setPositiveButtonEnable.
     */
    private boolean positiveEnabled = true;
    private boolean buttonVertical;
    /**
     * Raw pixel bottom padding, used only when no button has text.
     */
    private int noBtnBottomInsets;
    /**
     * contentPadding and paddingTop are raw pixels, and a value of 0 or less falls back to 24dp
     * and 20dp.
     */
    private int contentPadding;
    private int paddingTop;

    private ListAdapter listAdapter;
    private RecyclerView.Adapter recyclerAdapter;
    /**
     * Set by the list setters. In multiple mode item clicks go to multiChoiceListener, and only
     * none mode dismisses on a pick.
     */
    private int choiceMode = AbsListView.CHOICE_MODE_NONE;
    private DialogInterface.OnClickListener itemClickListener;
    private DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
    /**
     * setMultiChoiceItems stores the caller's array itself, which is updated in place as items
     * toggle.
     */
    private boolean[] checkedItems;
    /**
     * -1 means no preset single choice.
     */
    private int checkedItem = -1;
    private ListView listView;
    private RecyclerView recyclerView;

    private CharSequence checkBoxText;
    private boolean checkBoxChecked;
    private DialogInterface.OnClickListener checkBoxListener;
    private CheckBox checkBox;

    /**
     * On by default: a button click or a plain-list pick dismisses the dialog.
     */
    private boolean autoDismiss = true;
    private boolean isInputDialog;
    private boolean isAppDialogFragment;
    /**
     * cancelable and canceledOnTouchOutside are only stored here and read back through their
     * getters.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    public PromptController(Context context, DialogInterface dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
    }

    public void setTopTitle(CharSequence topTitle) {
        this.topTitle = topTitle;
    }

    public void setTitleView(CharSequence title) {
        this.title = title;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setMessageView(CharSequence message) {
        this.message = message;
    }

    public void setCustomView(int spacing, View view) {
        this.customViewSpacing = spacing;
        this.customView = view;
    }

    public void setIsAlert(boolean isAlert) {
        this.isAlert = isAlert;
    }

    /**
     * An unknown which throws IllegalArgumentException. Null or empty text leaves the button out
     * of the panel, and a listener, if set, is used in place of the message.
     */
    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener, Message msg) {
        int index = indexOf(which);
        buttonTexts[index] = text;
        buttonListeners[index] = listener;
        buttonMessages[index] = msg;
    }

    public void setPositiveButtonEnable(boolean enabled) {
        this.positiveEnabled = enabled;
        // Before installContent no button exists yet, so only the flag is recorded for
        // createButtonPanel.
        Button positive = getButton(DialogInterface.BUTTON_POSITIVE);
        if (positive != null) {
            positive.setEnabled(enabled);
        }
    }

    public void setButtonVertical(boolean vertical) {
        this.buttonVertical = vertical;
    }

    public void setNoBtnBottomInsets(int insets) {
        this.noBtnBottomInsets = insets;
    }

    public void setContentPadding(int padding) {
        this.contentPadding = padding;
    }

    public void setPromptDialogPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        setList(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items), AbsListView.CHOICE_MODE_NONE, listener);
    }

    public void setItemsAdapter(RecyclerView.Adapter adapter, DialogInterface.OnClickListener listener) {
        // If a ListAdapter is also set, createContentView shows only that list and this adapter is
        // ignored.
        this.recyclerAdapter = adapter;
        this.itemClickListener = listener;
        this.choiceMode = AbsListView.CHOICE_MODE_NONE;
    }

    public void setItemsListAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        setList(adapter, AbsListView.CHOICE_MODE_NONE, listener);
    }

    public void setItemsCursor(Cursor cursor, String labelColumn, DialogInterface.OnClickListener listener) {
        setList(cursorAdapter(cursor, labelColumn, android.R.layout.simple_list_item_1), AbsListView.CHOICE_MODE_NONE, listener);
    }

    public void setSingleChoiceItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        setList(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items), AbsListView.CHOICE_MODE_SINGLE, listener);
    }

    /**
     * For a RecyclerView, single choice only stops a click from dismissing; marking the choice is
     * left to the adapter.
     */
    public void setSingleChoiceAdapter(RecyclerView.Adapter adapter, DialogInterface.OnClickListener listener) {
        setItemsAdapter(adapter, listener);
        this.choiceMode = AbsListView.CHOICE_MODE_SINGLE;
    }

    public void setSingleChoiceListAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        setList(adapter, AbsListView.CHOICE_MODE_SINGLE, listener);
    }

    public void setSingleChoiceCursor(Cursor cursor, String labelColumn, DialogInterface.OnClickListener listener) {
        setList(cursorAdapter(cursor, labelColumn, android.R.layout.simple_list_item_single_choice), AbsListView.CHOICE_MODE_SINGLE, listener);
    }

    public void setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) {
        // A null item listener is passed, so any earlier one is dropped, and clicks go to
        // multiChoiceListener instead.
        setList(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, items), AbsListView.CHOICE_MODE_MULTIPLE, null);
        this.checkedItems = checkedItems;
        this.multiChoiceListener = listener;
    }

    /**
     * The label is read from labelColumn; an item starts checked when valueColumn holds a non-zero value.
     */
    public void setMultiChoiceCursor(Cursor cursor, String labelColumn, String valueColumn, DialogInterface.OnMultiChoiceClickListener listener) {
        setList(cursorAdapter(cursor, labelColumn, android.R.layout.simple_list_item_multiple_choice), AbsListView.CHOICE_MODE_MULTIPLE, null);
        this.multiChoiceListener = listener;
        // A missing valueColumn throws IllegalArgumentException. The loop moves the cursor without
        // restoring its position and stops at the first row it cannot reach. Values 0, 3 and 1
        // give false, true and true.
        boolean[] checked = new boolean[cursor.getCount()];
        int valueIndex = cursor.getColumnIndexOrThrow(valueColumn);
        for (int i = 0; i < checked.length && cursor.moveToPosition(i); i++) {
            checked[i] = cursor.getInt(valueIndex) != 0;
        }
        this.checkedItems = checked;
    }

    /**
     * The listener gets which as 1 when checked and 0 when unchecked.
     */
    public void setCheckBox(CharSequence text, boolean checked, DialogInterface.OnClickListener listener) {
        this.checkBoxText = text;
        this.checkBoxChecked = checked;
        this.checkBoxListener = listener;
    }

    public void setCheckedItem(int checkedItem) {
        // A negative value is stored but unchecks nothing on an existing list.
        this.checkedItem = checkedItem;
        if (listView != null && checkedItem >= 0) {
            listView.setItemChecked(checkedItem, true);
        }
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setIsInputDialog(boolean isInputDialog) {
        this.isInputDialog = isInputDialog;
    }

    public void setIsAppDialogFragment(boolean isAppDialogFragment) {
        this.isAppDialogFragment = isAppDialogFragment;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    /**
     * Null until the dialog's content is installed, and for a button that has no text.
     */
    public Button getButton(int which) {
        // An unknown which throws IllegalArgumentException.
        return buttons[indexOf(which)];
    }

    /** Builds the content view and puts it in the dialog's window. */
    public void installContent() {
        // Each call builds fresh views, so a second call replaces the content and re-creates the
        // buttons and lists.
        window.setContentView(createContentView());
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for text fields in the
        // content.
        if (isInputDialog) {
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    private View createContentView() {
        int spacing = dp(8);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int side = contentPadding > 0 ? contentPadding : dp(24);
        // With density 2 and both paddings 0, the sides get 48 px and the top 40 px. The bottom
        // gets 16 px with buttons, or noBtnBottomInsets px without them.
        root.setPadding(side, paddingTop > 0 ? paddingTop : dp(20), side, hasButtons() ? spacing : noBtnBottomInsets);

        if (!TextUtils.isEmpty(topTitle)) {
            root.addView(text(topTitle, 13));
        }
        if (!TextUtils.isEmpty(title) || icon != null) {
            LinearLayout titleRow = new LinearLayout(context);
            // An alert centers the icon and title; otherwise they sit at the start, centered
            // vertically.
            titleRow.setGravity(isAlert ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
            if (icon != null) {
                ImageView iconView = new ImageView(context);
                iconView.setImageDrawable(icon);
                titleRow.addView(iconView, new LinearLayout.LayoutParams(dp(24), dp(24)));
            }
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = text(title, 18);
                // The 8dp gap separates the title from the icon and is left out when there is no
                // icon.
                titleView.setPadding(icon != null ? spacing : 0, 0, 0, 0);
                titleRow.addView(titleView);
            }
            root.addView(titleRow);
        }
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = text(message, 15);
            messageView.setPadding(0, spacing, 0, spacing);
            root.addView(messageView);
        }
        if (customView != null) {
            // A view can have only one parent, and addView would otherwise throw
            // IllegalStateException. This also lets a rebuilt content reuse the same custom view.
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = customViewSpacing;
            root.addView(customView, lp);
        }
        // Only one list is shown, and a ListAdapter wins over a RecyclerView adapter.
        if (listAdapter != null) {
            root.addView(createListView());
        } else if (recyclerAdapter != null) {
            recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(recyclerAdapter);
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                // Returning true from onSingleTapUp makes onTouchEvent report true for the up
                // event of a tap, not for scrolls or flings.
                private final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return true;
                    }
                });

                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    if (detector.onTouchEvent(e)) {
                        View child = rv.findChildViewUnder(e.getX(), e.getY());
                        // A tap between rows, or on a row being removed, gives NO_POSITION and is
                        // ignored.
                        int position = child != null ? rv.getChildAdapterPosition(child) : RecyclerView.NO_POSITION;
                        if (position != RecyclerView.NO_POSITION) {
                            onRecyclerItemClick(position);
                        }
                    }
                    // Returning false never takes the gesture, so scrolling and the item views
                    // still get every event.
                    return false;
                }
            });
            root.addView(recyclerView);
        }
        if (checkBoxText != null) {
            checkBox = new CheckBox(context);
            checkBox.setText(checkBoxText);
            checkBox.setChecked(checkBoxChecked);
            // The listener is attached after setChecked, so the initial state reports nothing and
            // only later changes do.
            checkBox.setOnCheckedChangeListener((button, isChecked) -> {
                if (checkBoxListener != null) {
                    checkBoxListener.onClick(dialog, isChecked ? 1 : 0);
                }
            });
            root.addView(checkBox);
        }
        if (hasButtons()) {
            root.addView(createButtonPanel());
        }
        return root;
    }

    private ListView createListView() {
        listView = new ListView(context);
        // Checks are applied after the adapter is set, and in none mode ListView ignores
        // setItemChecked.
        listView.setChoiceMode(choiceMode);
        listView.setAdapter(listAdapter);
        if (checkedItems != null) {
            for (int i = 0; i < checkedItems.length; i++) {
                listView.setItemChecked(i, checkedItems[i]);
            }
        }
        // Applied after the array, so checkedItem wins for its row, and in single mode it also
        // unchecks any other row.
        if (checkedItem >= 0) {
            listView.setItemChecked(checkedItem, true);
        }
        listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            if (choiceMode == AbsListView.CHOICE_MODE_MULTIPLE) {
                // ListView has already toggled the row when this runs, so isItemChecked gives the
                // new state. That state is copied into checkedItems if the row falls within the
                // array.
                boolean checked = listView.isItemChecked(position);
                if (checkedItems != null && position < checkedItems.length) {
                    checkedItems[position] = checked;
                }
                if (multiChoiceListener != null) {
                    multiChoiceListener.onClick(dialog, position, checked);
                }
                // Multi-choice clicks never dismiss.
                return;
            }
            if (itemClickListener != null) {
                itemClickListener.onClick(dialog, position);
            }
            // A plain list closes on a pick; a single-choice list waits for a button.
            if (choiceMode == AbsListView.CHOICE_MODE_NONE && autoDismiss) {
                dialog.dismiss();
            }
        });
        return listView;
    }

    /**
     * RecyclerView taps follow the plain list's rules: the listener first, then a dismiss in none
     * mode with autoDismiss.
     */
    private void onRecyclerItemClick(int position) {
        if (itemClickListener != null) {
            itemClickListener.onClick(dialog, position);
        }
        if (choiceMode == AbsListView.CHOICE_MODE_NONE && autoDismiss) {
            dialog.dismiss();
        }
    }

    private View createButtonPanel() {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(buttonVertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        panel.setPadding(0, dp(8), 0, 0);
        // Shown in the order negative, neutral, positive, as platform dialogs do.
        int[] order = {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE};
        for (int which : order) {
            int index = indexOf(which);
            // Buttons without text are not created, so their slot in buttons keeps its earlier
            // value, which is null on the first build.
            if (TextUtils.isEmpty(buttonTexts[index])) {
                continue;
            }
            Button button = new Button(context);
            button.setText(buttonTexts[index]);
            button.setOnClickListener(v -> onButtonClick(which));
            if (which == DialogInterface.BUTTON_POSITIVE) {
                button.setEnabled(positiveEnabled);
            }
            // Vertical buttons take the full width. Horizontal ones share it by equal weight, so
            // three buttons get a third each.
            LinearLayout.LayoutParams lp = buttonVertical
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            panel.addView(button, lp);
            buttons[index] = button;
        }
        return panel;
    }

    private void onButtonClick(int which) {
        int index = indexOf(which);
        // The listener takes precedence over the message. Message.obtain sends a copy, so the
        // stored message can be sent again on the next click.
        if (buttonListeners[index] != null) {
            buttonListeners[index].onClick(dialog, which);
        } else if (buttonMessages[index] != null) {
            Message.obtain(buttonMessages[index]).sendToTarget();
        }
        // Dismisses even when the button has neither a listener nor a message.
        if (autoDismiss) {
            dialog.dismiss();
        }
    }

    private void setList(ListAdapter adapter, int mode, DialogInterface.OnClickListener listener) {
        // Replaces the list and its listener but leaves checkedItems, checkedItem and any
        // RecyclerView adapter as they were.
        this.listAdapter = adapter;
        this.choiceMode = mode;
        this.itemClickListener = listener;
    }

    private ListAdapter cursorAdapter(Cursor cursor, String labelColumn, int layout) {
        // Maps labelColumn onto text1. Flags 0 registers no content observer, so changes to the
        // data are not requeried automatically.
        return new SimpleCursorAdapter(context, layout, cursor, new String[]{labelColumn}, new int[]{android.R.id.text1}, 0);
    }

    private boolean hasButtons() {
        // Null and empty texts both count as no button.
        for (CharSequence text : buttonTexts) {
            if (!TextUtils.isEmpty(text)) {
                return true;
            }
        }
        return false;
    }

    private TextView text(CharSequence value, int sp) {
        TextView view = new TextView(context);
        view.setText(value);
        // setTextSize with one argument takes scaled pixels (sp).
        view.setTextSize(sp);
        return view;
    }

    private int dp(int value) {
        // Scales dp to pixels and rounds: with density 2.75, dp(8) gives 22 and dp(24) gives 66.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    private static int indexOf(int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                return 0;
            case DialogInterface.BUTTON_NEGATIVE:
                return 1;
            case DialogInterface.BUTTON_NEUTRAL:
                return 2;
            default:
                throw new IllegalArgumentException("Unknown button: " + which);
        }
    }
}
