/*
 * Checks the dialog window base class and its pages. PagedWindow builds a frame layout in
 * onInflated and returns it as the parent for pages; it also counts dismissals and records whether
 * its lifecycle scope was active at inflation. Page counts its onStop calls. Pages pushed with
 * navigateTo stack with the earlier ones hidden, goBack stops and removes the top page, and the
 * last goBack or any page's closeWindow dismisses the window exactly once. A window shown again
 * after a dismiss gets a fresh, active lifecycle.
 */
package com.transsion.common.widget.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogWindowExTest {

    static class PagedWindow extends BaseDialogWindowEx {
        FrameLayout pages;
        int dismissed;
        boolean scopeActiveAtInflate;

        PagedWindow(Context context) {
            super(context);
        }

        /**
         * Pages are added to this container, which exists only after onInflated has run.
         */
        @Override
        public ViewGroup getParentView() {
            return pages;
        }

        @Override
        public int getLayoutResID() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onInflated() {
            pages = new FrameLayout(getContext());
            addView(pages);
            // A lifecycle scope is cancelled when its lifecycle is destroyed, so this records
            // false if a dismissed window were inflated again over its old lifecycle.
            scopeActiveAtInflate = kotlinx.coroutines.CoroutineScopeKt.isActive(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this));
        }

        @Override
        public int getWindowType() {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        @Override
        public void onDismissed() {
            dismissed++;
        }
    }

    static class Page extends BaseDialogPage {
        int stopped;

        Page(Context context, BaseDialogWindowEx parent) {
            super(context, parent);
        }

        @Override
        public int getLayoutResID() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onStop() {
            stopped++;
        }
    }

    /** Pages stack in the window; back shows the previous page, the last back closes the window. */
    @Test
    public void pageBackStackShowsPreviousPageAndClosesWindowAtTheEnd() {
        Context context = RuntimeEnvironment.getApplication();
        PagedWindow window = new PagedWindow(context);
        window.show();
        ShadowLooper.idleMainLooper();
        assertTrue(window.isShown());
        assertEquals(Lifecycle.State.RESUMED, window.getLifecycle().getCurrentState());

        Page first = new Page(context, window);
        Page second = new Page(context, window);
        window.navigateTo(first);
        window.navigateTo(second);
        assertEquals(View.GONE, first.getVisibility());
        // Index 1 in the container: the first page stays at index 0, hidden beneath the second.
        assertSame(second, window.pages.getChildAt(1));

        // Back on the top page stops it once, removes it and shows the page below.
        second.goBack();
        assertEquals(1, second.stopped);
        assertEquals(1, window.pages.getChildCount());
        assertEquals(View.VISIBLE, first.getVisibility());

        // Back on the only page left closes the window itself.
        first.goBack();
        ShadowLooper.idleMainLooper();
        assertFalse(window.isShown());
        assertEquals(1, window.dismissed);
        assertEquals(Lifecycle.State.DESTROYED, window.getLifecycle().getCurrentState());

        // A second dismiss of a closed window does not call onDismissed again, so the count stays
        // at 1.
        window.dismiss();
        assertEquals(1, window.dismissed);
    }

    @Test
    public void closeWindowFromAPageDismissesWholeStack() {
        Context context = RuntimeEnvironment.getApplication();
        PagedWindow window = new PagedWindow(context);
        window.show();
        Page first = new Page(context, window);
        window.navigateTo(first);
        window.navigateTo(new Page(context, window));

        // Called on the bottom page while another page sits above it, closeWindow still dismisses
        // the window once.
        first.closeWindow();
        assertFalse(window.isShown());
        assertEquals(1, window.dismissed);
    }

    /** A window shown again after it closed (as on a rotation) runs its lifecycle work again. */
    @Test
    public void windowShownAgainHasALiveLifecycle() {
        Context context = RuntimeEnvironment.getApplication();
        PagedWindow window = new PagedWindow(context);
        window.show();
        ShadowLooper.idleMainLooper();
        window.dismiss();
        assertEquals(Lifecycle.State.DESTROYED, window.getLifecycle().getCurrentState());

        // Showing again inflates again, and the scope recorded then is active, so the lifecycle
        // was renewed after it was destroyed.
        window.show();
        assertTrue(window.scopeActiveAtInflate);
        ShadowLooper.idleMainLooper();
        assertEquals(Lifecycle.State.RESUMED, window.getLifecycle().getCurrentState());
    }
}
