/*
 * Opens AccelerateFloatWindow on a plain activity, lays it out at 1080×1920, and checks its pager.
 * Page 0 is the boost page (GameGainPage), page 1 the VIP page (PurchasingCardPage) and page 2 the
 * questions page (GameServicesPage). The static helpers open, layout and page have package access
 * so other tests can use them. page selects a pager item without animation, lays the window out
 * again, and reads the ViewHolder from the RecyclerView inside ViewPager2. The tests cover closing
 * the window, the weekly-report sheet, and latency values from VpnSdk reaching the boost page's
 * text fields.
 */
package com.transsion.gameaccelerator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.transsion.gameaccelerator.AcceleratorManager;
import com.transsion.gameaccelerator.IdRes;
import com.transsion.gameaccelerator.R;
import com.transsion.gameaccelerator.ui.accelerate.GameGainPage;
import com.transsion.gameaccelerator.ui.purchasing.PurchasingCardPage;
import com.transsion.usercenter.login.UserLoginHelperTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.accelerator.AcceleratorServer;
import vpn.VpnSdk;

/** The floating window, its three pages and the boost page's sheet; the latency ticks reach the boost page. */
@RunWith(RobolectricTestRunner.class)
public class AccelerateFloatWindowTest {
    /**
     * A fresh activity per test, created after login state, server and VpnSdk are reset.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        new UserLoginHelperTest().setUp();
        AcceleratorServer.start();
        VpnSdk.reset();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** Shows the window as the program does and lays it out on a phone-sized screen. */
    static AccelerateFloatWindow open(AppCompatActivity activity) {
        AccelerateFloatWindow window = new AccelerateFloatWindow(activity);
        window.show();
        layout(window);
        return window;
    }

    static void layout(View window) {
        // Idling first finishes the work that show posts; idling after the layout runs tasks
        // posted during it.
        shadowOf(Looper.getMainLooper()).idle();
        // EXACTLY specs force the window to a full phone-sized 1080×1920 screen.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Selects a tab's page and returns it. */
    static RecyclerView.ViewHolder page(AccelerateFloatWindow window, int position) {
        ViewPager2 pager = window.findViewById(IdRes.acceleratePager);
        // false skips the smooth scroll, so the page is bound by the next layout pass.
        pager.setCurrentItem(position, false);
        layout(window);
        // ViewPager2's first child is its inner RecyclerView. findViewHolderForAdapterPosition
        // only finds laid-out pages, hence the layout call just before.
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void windowShowsBoostVipAndQnaTabsAndCloses() {
        AccelerateFloatWindow window = open(activity);
        TabLayout tabs = window.findViewById(IdRes.accelerateTabs);
        // Three tabs, with VIP at index 1.
        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.accelerate_tab_vip), tabs.getTabAt(1).getText().toString());

        RecyclerView.ViewHolder boost = page(window, 0);
        assertTrue(boost instanceof GameGainPage);
        // Idle, the boost button offers to start.
        assertEquals(activity.getString(R.string.startAccelerate),
                ((TextView) boost.itemView.findViewById(R.id.frame_action_button)).getText().toString());
        assertTrue(page(window, 1) instanceof PurchasingCardPage);
        RecyclerView.ViewHolder services = page(window, 2);
        assertTrue(services instanceof GameServicesPage);
        RecyclerView questions = services.itemView.findViewById(R.id.constraint_list_view);
        // The questions list has one row per entry in the question-title array.
        assertEquals(activity.getResources().getStringArray(R.array.accelerate_qna_titles).length,
                questions.getAdapter().getItemCount());

        window.findViewById(IdRes.accelerateClose).performClick();
        // Dismissal finishes on the main looper, so it is idled before checking detachment.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(window.isAttachedToWindow());
    }

    @Test
    public void boostPageSheetOpensOnTheWeeksReport() throws Exception {
        // A newly created account has no boosts, so the sheet ends on the no-record message.
        PurchasingCardPageTest.logIn(activity, "weekly");
        AccelerateFloatWindow window = open(activity);
        View boost = page(window, 0).itemView;
        // Tapping right_frame opens the report sheet over the boost page.
        boost.findViewById(R.id.right_frame).performClick();
        TextView message = boost.findViewById(res.R.id.tv_message);
        String none = activity.getString(R.string.noAccelerateRecord);
        UserLoginHelperTest.waitFor(() -> none.contentEquals(message.getText()));
        // The sheet covers the boost panel.
        assertEquals(0F, boost.findViewById(R.id.panel_layout).getAlpha(), 0F);
    }

    @Test
    public void latencyTicksShowOnTheBoostPage() throws Exception {
        AccelerateFloatWindow window = open(activity);
        View boost = page(window, 0).itemView;
        // Records a before value of 120 ms and an after value of 45; startDelayed then sends ticks
        // to the page.
        VpnSdk.recordDelay(120, 45);
        AcceleratorManager.getInstance().startDelayed();
        TextView after = boost.findViewById(R.id.frame_text4);
        UserLoginHelperTest.waitFor(() -> "45".contentEquals(after.getText()));
        assertEquals("120", ((TextView) boost.findViewById(R.id.frame_text2)).getText().toString());
        // 62 fits the gain (120 − 45) / 120 = 62.5 % with the fraction dropped.
        assertEquals("62", ((TextView) boost.findViewById(R.id.frame_text5)).getText().toString());
        // Stops the ticks so they do not outlive the test.
        AcceleratorManager.getInstance().stopDelayed();
    }
}
