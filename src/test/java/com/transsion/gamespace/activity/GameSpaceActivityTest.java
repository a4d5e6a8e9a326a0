/*
 * Tests GameSpaceActivity with a bound SmartPanelService. The tests check the logged-out screen,
 * the canInteract flag and the panel binding over the activity's life. They also check the game
 * cards built from the game-mode provider and usage stats, the popup opened from a card, a panel
 * binding that only connects after the games load, and a sign-out that happens while the screen is
 * stopped. launchWithTwoGames and cards share the setup and the card reading that the tests
 * compare against PLAYED.
 */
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
import com.transsion.landator.account.XNManager;
import com.transsion.smartpanel.SmartPanelService;
import com.transsion.usercenter.login.UserLoginHelperTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import app.power.PanelSettings;
import ipc.tunnel.IPCTunnelManager;
import server.account.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class GameSpaceActivityTest {

    /**
     * The smart panel service the launcher binds to.
     */
    private static final ComponentName PANEL = new ComponentName("com.transsion.smartpanel", "com.transsion.smartpanel.SmartPanelService");

    /** The phone has the smart panel app, which counts today's foreground time of each game. */
    @Before
    public void setUp() {
        // Each test starts with a working panel service; tests that need it unbindable override
        // this afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(PANEL, new SmartPanelService(RuntimeEnvironment.getApplication()));
    }

    private static String text(GameSpaceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherShowsAccountStateAndAddedGamesAndAllowsPlayOnlyInFront() {
        ActivityController<GameSpaceActivity> controller = Robolectric.buildActivity(GameSpaceActivity.class).setup();
        // Runs the work the activity posted during setup before its texts are read.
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
        // canInteract is static, and it is true while the screen is resumed and false after pause.
        assertTrue(GameSpaceActivity.canInteract);
        controller.pause();
        assertFalse(GameSpaceActivity.canInteract);
        // The screen binds the smart panel while it lives.
        assertNotNull(IPCTunnelManager.Companion.getInstance().getRemoteSmartPanelApi());
        controller.stop().destroy();
        assertNull(IPCTunnelManager.Companion.getInstance().getRemoteSmartPanelApi());
    }

    @Test
    public void addedGamesShowAsCardsWithIconTagsAndOwnPlayedTimeWhoseMenuOpensThePackagePopup() throws Exception {
        GameSpaceActivity activity = launchWithTwoGames();
        // The count and the played times arrive separately, so both are polled together.
        UserLoginHelperTest.waitFor(() -> text(activity, R.id.gs_games_count).equals("2 games added") && cards(activity).equals(PLAYED));
        DiscreteScrollView gallery = activity.findViewById(R.id.gs_gallery);
        View card = gallery.getChildAt(0);
        // The installed game's icon badges the card; the card's tag row shows the device's tags.
        assertEquals(View.VISIBLE, card.findViewById(R.id.ifViewBadge).getVisibility());
        assertEquals(4, ((ViewGroup) card.findViewById(R.id.ifLayoutTagChineseExtra)).getChildCount());

        card.findViewById(R.id.ifViewArrow).performClick();
        // The arrow opens a popup; getLatestPopupWindow returns the most recent one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.leftLayout).getVisibility());
        // Without a game-mode platform there is no version to choose.
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.toolsGroup).getVisibility());

        // The smart panel is hidden for this game: its entry goes.
        Settings.Global.putString(activity.getContentResolver(), PanelSettings.KEY_HIDDEN, "com.example.other,com.example.racer,com.example.shooter");
        card.findViewById(R.id.ifViewArrow).performClick();
        PopupWindow second = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(View.GONE, second.getContentView().findViewById(R.id.leftLayout).getVisibility());
    }

    @Test
    public void panelBindingAfterTheGamesCameInStillGivesEachCardItsPlayedTime() throws Exception {
        // The OS answers the launcher's bind only once the games are shown.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(PANEL);
        GameSpaceActivity activity = launchWithTwoGames();
        UserLoginHelperTest.waitFor(() -> text(activity, R.id.gs_games_count).equals("2 games added"));
        // The recorded connection is connected by hand after the games have loaded, so the played
        // times must follow the late connection.
        shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().get(0)
                .onServiceConnected(PANEL, new SmartPanelService(RuntimeEnvironment.getApplication()));
        UserLoginHelperTest.waitFor(() -> cards(activity).equals(PLAYED));
    }

    @Test
    public void signOutElsewhereShowsWhenTheUserComesBack() throws Exception {
        new UserLoginHelperTest().setUp();
        JSONObject tokens = AccountServer.addUser("gs2", "Kim");
        XNManager.getInstance().saveTokens(RuntimeEnvironment.getApplication(), tokens.getString("access_token"), tokens.getString("refresh_token"));
        ActivityController<GameSpaceActivity> controller = Robolectric.buildActivity(GameSpaceActivity.class).setup();
        GameSpaceActivity activity = controller.get();
        // Logging in uses the tokens already saved.
        activity.findViewById(R.id.gs_login).performClick();
        UserLoginHelperTest.waitFor(() -> text(activity, R.id.gs_login).equals("Logged in"));
        // The user leaves the launcher and signs out in the account app.
        controller.pause().stop();
        // Empty tokens while stopped act as a sign-out in another app.
        XNManager.getInstance().saveTokens(RuntimeEnvironment.getApplication(), "", "");
        // restart then resume makes the screen check the login again as the user comes back.
        controller.restart().resume();
        UserLoginHelperTest.waitFor(() -> text(activity, R.id.gs_login).equals("Log in to use the accelerator"));
        assertTrue(activity.findViewById(R.id.gs_login).isEnabled());
    }

    /** The game-mode app lists two installed games played today for 61 s and 125 s. */
    private static GameSpaceActivity launchWithTwoGames() {
        // The provider and the two games with their usage are set up before the activity is built,
        // so its first load finds them.
        Robolectric.setupContentProvider(GameListProvider.class, "com.transsion.gamemode.provider");
        Launcher.Start.installGamePlayedToday(RuntimeEnvironment.getApplication(), "com.example.racer", "Racer", 61_000);
        Launcher.Start.installGamePlayedToday(RuntimeEnvironment.getApplication(), "com.example.shooter", "Shooter", 125_000);
        return Robolectric.buildActivity(GameSpaceActivity.class).setup().get();
    }

    /**
     * 61_000 ms is 1m1s and 125_000 ms is 2m5s; Map equality compares content, so a HashMap from
     * cards can match this immutable Map.
     */
    private static final Map<String, String> PLAYED = Map.of("Racer", "Played 1m1s", "Shooter", "Played 2m5s");

    /** The played time each card shows, by its game's name. */
    private static Map<String, String> cards(GameSpaceActivity activity) {
        // Only the cards currently laid out as children are read, and a repeated title keeps the
        // last card's time.
        DiscreteScrollView gallery = activity.findViewById(R.id.gs_gallery);
        Map<String, String> cards = new HashMap<>();
        for (int i = 0; i < gallery.getChildCount(); i++) {
            View card = gallery.getChildAt(i);
            cards.put(((TextView) card.findViewById(R.id.ifViewTitle)).getText().toString(),
                    ((TextView) card.findViewById(R.id.ifViewUsageTime)).getText().toString());
        }
        return cards;
    }
}
