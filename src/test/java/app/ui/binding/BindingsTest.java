/*
 * Checks the generated view bindings of the accelerator pages. Each binding inflates its layout,
 * and nested screen bindings are reachable through fields. bind on a root that lacks the views
 * fails, naming the first missing id. Views are built in an AppCompat light theme wrapper so the
 * theme attributes the layouts use resolve.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat_Light);

    /** The accelerator pages' bindings inflate their layouts, nested screens included. */
    @Test
    public void pageBindingsInflateWithNestedScreens() {
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout parent = new FrameLayout(context);

        // attachToParent true adds the inflated root to parent, which the parent check below
        // confirms.
        LottieFrameBinding frame = LottieFrameBinding.inflate(inflater, parent, true);
        assertSame(parent, frame.getRoot().getParent());
        frame.contentBinding.loadingView.show();
        assertEquals(View.VISIBLE, frame.contentBinding.loadingView.getVisibility());
        frame.contentBinding.loadingView.hide();
        assertEquals(View.GONE, frame.contentBinding.loadingView.getVisibility());

        // A null parent with attachToParent false inflates the root on its own. The remaining
        // bindings only have to inflate without throwing.
        RelativeScreenBinding screen = RelativeScreenBinding.inflate(inflater, null, false);
        assertTrue(screen.headerBinding.getRoot() instanceof LinearLayout);
        ConstraintListBinding.inflate(inflater, null, false);
        ConstraintImageBinding.inflate(inflater, null, false);
        CompatLinearBinding.inflate(inflater, null, false);
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        LinearLayout root = new LinearLayout(context);
        try {
            // An empty LinearLayout has none of the item's views, so bind is expected to throw a
            // NullPointerException whose message ends with the item_image id. fail() runs only if
            // bind returns.
            LinearItemBinding.bind(root);
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/item_image"));
        }
    }
}
