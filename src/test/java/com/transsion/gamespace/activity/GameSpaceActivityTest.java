package com.transsion.gamespace.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.transsion.gamemode.GameListProvider;
import com.transsion.gamespace.Launcher;
import com.transsion.gamespace.R;
import com.transsion.gamespace.View.DiscreteScrollView;
import com.transsion.smartpanel.SmartPanelService;
import com.transsion.usercenter.login.UserLoginHelperTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.power.PanelSettings;
import ipc.tunnel.IPCTunnelManager;

@RunWith(RobolectricTestRunner.class)
public class GameSpaceActivityTest {

    /** The phone has the smart panel app, which counts today's foreground time of each game. */
    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.transsion.smartpanel", "com.transsion.smartpanel.SmartPanelService"), new SmartPanelService(RuntimeEnvironment.getApplication()));
    }

    private static String text(GameSpaceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherShowsAccountStateAndAddedGamesAndAllowsPlayOnlyInFront() {
        ActivityController<GameSpaceActivity> controller = Robolectric.buildActivity(GameSpaceActivity.class).setup();
        ShadowLooper.idleMainLooper();
        GameSpaceActivity activity = controller.get();
        assertEquals("Game Space", activity.getTitle().toString());
        assertEquals("Log in to use the accelerator", text(activity, R.id.gs_login));
        assertTrue(activity.findViewById(R.id.gs_login).isEnabled());
        // The phone does not offer the accelerator here; logged out, the accelerator is marked with a dot.
        assertEquals("Accelerator: not offered in your region •", text(activity, R.id.gs_accelerate));
        assertEquals(View.GONE, activity.findViewById(R.id.gs_trial).getVisibility());
        assertEquals("0 latency records", text(activity, R.id.gs_delay));
        assertEquals(View.GONE, activity.findViewById(R.id.gs_tip).getVisibility());
        // Without the game-mode app's game list no game is added.
        assertEquals("0 games added", text(activity, R.id.gs_games_count));
        assertTrue(GameSpaceActivity.canInteract);
        controller.pause();
        assertFalse(GameSpaceActivity.canInteract);
        // The screen binds the smart panel while it lives.
        assertNotNull(IPCTunnelManager.Companion.getInstance().getRemoteSmartPanelApi());
        controller.stop().destroy();
        assertNull(IPCTunnelManager.Companion.getInstance().getRemoteSmartPanelApi());
    }

    @Test
    public void addedGameShowsAsCardWithIconTagsAndPlayedTimeWhoseMenuOpensThePackagePopup() throws Exception {
        Robolectric.setupContentProvider(GameListProvider.class, "com.transsion.gamemode.provider");
        // Played for 61 s today.
        Launcher.Start.installGamePlayedToday(RuntimeEnvironment.getApplication(), 61_000);
        GameSpaceActivity activity = Robolectric.buildActivity(GameSpaceActivity.class).setup().get();
        UserLoginHelperTest.waitFor(() -> text(activity, R.id.gs_games_count).equals("1 game added"));
        DiscreteScrollView gallery = activity.findViewById(R.id.gs_gallery);
        UserLoginHelperTest.waitFor(() -> gallery.getChildCount() > 0
                && ((TextView) gallery.getChildAt(0).findViewById(R.id.ifViewUsageTime)).getText().toString().equals("Played 1m1s"));
        View card = gallery.getChildAt(0);
        // The installed game's icon badges the card; the card's tag row shows the device's tags.
        assertEquals(View.VISIBLE, card.findViewById(R.id.ifViewBadge).getVisibility());
        assertEquals(4, ((ViewGroup) card.findViewById(R.id.ifLayoutTagChineseExtra)).getChildCount());

        card.findViewById(R.id.ifViewArrow).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.leftLayout).getVisibility());
        // Without a game-mode platform there is no version to choose.
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.toolsGroup).getVisibility());

        // The smart panel is hidden for this game: its entry goes.
        Settings.Global.putString(activity.getContentResolver(), PanelSettings.KEY_HIDDEN, "com.example.other,com.example.racer");
        card.findViewById(R.id.ifViewArrow).performClick();
        PopupWindow second = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(View.GONE, second.getContentView().findViewById(R.id.leftLayout).getVisibility());
    }
}
