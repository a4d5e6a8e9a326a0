/*
 * Checks that the progress dialog's text places the percent sign the way the default locale writes
 * it. The fragment is shown in a fully set-up activity, and pending transactions are run so it is
 * attached before formatting. The default locale is saved when the test object is built and
 * restored after each test.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import app.progress.ProgressDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogFragmentTest {
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    /** The percent sign follows the number, and precedes it in the locales that write it so. */
    @Test
    public void progressTextFollowsLocaleOrder() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.show(activity.getSupportFragmentManager(), "progress");
        // show only queues a transaction; running it now attaches the fragment before
        // formatProgress is called.
        activity.getSupportFragmentManager().executePendingTransactions();

        Locale.setDefault(Locale.US);
        assertEquals("Downloading 50%", fragment.formatProgress("50"));
        // Turkish writes the sign before the number, so 50 becomes %50.
        Locale.setDefault(new Locale("tr", "TR"));
        assertEquals("Downloading %50", fragment.formatProgress("50"));
    }
}
