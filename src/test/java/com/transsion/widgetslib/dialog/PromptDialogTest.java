/*
 * Tests the PromptDialog family on a Robolectric Activity. It covers the builder-made prompt and
 * its button clicks, ProgressDialog and OSLoadingDialog ignoring back presses, and InputDialog,
 * whose positive button follows its text field. Each test builds its dialog through a builder or a
 * wrapper's builder field and reads internal views straight from fields.
 */
package com.transsion.widgetslib.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.transsion.widgetslib.view.OSLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PromptDialogTest {

    /**
     * A fully set-up Activity gives the dialogs a window to attach to.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A prompt dialog shows its buttons; a click reaches the listener and closes the dialog. */
    @Test
    public void buttonClickCallsListenerAndDismisses() {
        // Collects the which argument of each click, to check that the listener got the button's
        // id.
        List<Integer> clicks = new ArrayList<>();
        PromptDialog dialog = new PromptDialog.Builder(activity)
                .setTitle("Delete game?")
                .setMessage("Its data stays on the phone.")
                .setPositiveButton("Delete", (d, which) -> clicks.add(which))
                .setNegativeButton("Cancel", null)
                .show();
        assertTrue(dialog.isShowing());

        // A positive click calls its listener once and dismisses the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), clicks);
        assertFalse(dialog.isShowing());
        // No neutral button was set, so getButton returns null for it.
        assertNull(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
    }

    /** The progress dialog shows its progress layout and ignores back presses. */
    @Test
    public void progressDialogCannotBeCancelled() {
        ProgressDialog progress = new ProgressDialog(activity);
        // show on the wrapper's builder returns the PromptDialog it displayed.
        PromptDialog dialog = progress.builder.show();
        assertTrue(progress.progressBar.isShown());
        // No subtitle was given, so the subtitle view is gone.
        assertEquals(View.GONE, progress.subtitleText.getVisibility());
        // A back press leaves the progress dialog showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    /** The input dialog keeps its positive button off while the field is empty. */
    @Test
    public void inputDialogEnablesPositiveOnlyWithText() {
        InputDialog input = new InputDialog(activity);
        input.builder.setPositiveButton("OK", null).show();
        Button ok = input.getButton(DialogInterface.BUTTON_POSITIVE);
        // Focusing the field runs the check that sets the button state, which disables OK while
        // there is no text.
        input.onFocusChange(input.editText, true);
        assertFalse(ok.isEnabled());

        // Each text change re-checks the button: non-empty text enables it, and empty text
        // disables it again.
        input.editText.setText("Squad 7");
        assertTrue(ok.isEnabled());
        input.editText.setText("");
        assertFalse(ok.isEnabled());
    }

    @Test
    public void loadingDialogStaysUntilDismissedAndReleasesItsView() {
        OSLoadingDialog.Builder builder = new OSLoadingDialog.Builder(activity);
        OSLoadingView view = new OSLoadingView(activity);
        // The loading view sits in a static field, so the test sets it to see whether the dialog
        // lets go of it.
        OSLoadingDialog.loadingView = view;
        builder.dialog.show();
        builder.dialog.onBackPressed();
        assertTrue(builder.dialog.isShowing());

        builder.dialog.dismiss();
        // Dismissal finishes on the main looper; after idling, the static view reference is null.
        ShadowLooper.idleMainLooper();
        assertFalse(builder.dialog.isShowing());
        assertNull(OSLoadingDialog.loadingView);
    }
}
