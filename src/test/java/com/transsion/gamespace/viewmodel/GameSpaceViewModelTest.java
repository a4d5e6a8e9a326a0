/*
 * Robolectric tests that drive GameSpaceViewModel against the account and accelerator test servers
 * started in server.* and the shared login fixture of UserLoginHelperTest. setUp fixes device
 * flags, resets VpnSdk and sets the accelerate-force flag before it builds a new model, so each
 * test starts from a fresh view model. Asynchronous results are read from the model's LiveData:
 * the tests either run the main looper once or poll with UserLoginHelperTest.waitFor until the
 * flags they need turn true. Some tests write device settings or SpUtils entries and then check
 * how the model reads them back.
 */
package com.transsion.gamespace.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.transsion.common.smartutils.util.SpUtils;
import com.transsion.gameaccelerator.ui.PurchasingCardPageTest;
import com.transsion.gameaccelerator.ui.TrialProduct;
import com.transsion.gameaccelerator_api.AccelerateState;
import com.transsion.landator.account.XNManager;
import com.transsion.usercenter.login.UserLoginHelperTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import delayinfo.DelayItem;
import server.accelerator.AcceleratorServer;
import server.account.AccountServer;
import smartpanel.SmartPanelState;
import vpn.VpnSdk;

/** The game space screen's state (login, acceleration, trial, synced settings, delay, tips). */
@RunWith(RobolectricTestRunner.class)
public class GameSpaceViewModelTest {
    /**
     * The shared Application. Its content resolver backs the Settings.Global and Settings.System
     * values that the model writes and the tests read.
     */
    private Application app;
    private GameSpaceViewModel model;

    /**
     * Order matters here: every flag, reset and setting below is in place before the constructor
     * on the last line runs, so the model sees them from its start.
     */
    @Before
    public void setUp() throws Exception {
        // The phone offers the user center and the accelerator (read once, when the flags are first used).
        ShadowSystemProperties.override("ro.os_game_space_user_center.support", "1");
        ShadowSystemProperties.override("ro.os_game_xunyou_accelerate.support", "1");
        // Runs UserLoginHelperTest's own fixture setup, so this test shares that test's
        // user-center starting state.
        new UserLoginHelperTest().setUp();
        AcceleratorServer.start();
        // Clears VpnSdk between tests, so trial or new-user state from one test does not carry
        // into the next.
        VpnSdk.reset();
        app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), SmartPanelState.KEY_ACCELERATE_FORCE, 1);
        model = new GameSpaceViewModel(app);
    }

    @Test
    public void loginLoadsTrialAndSyncedSettings() throws Exception {
        // No user is signed in yet, so the refresh asks for a login, turns the hot dot on
        // (mirrored as 1 in Settings.Global) and leaves no trial UI state.
        model.updateAccState();
        // LiveData values are posted to the main looper; running it once makes them visible to the
        // asserts below.
        ShadowLooper.idleMainLooper();
        assertEquals(true, model.getLoginRequiredLiveData().getValue());
        assertTrue(model.getShowAccHotDot());
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), SmartPanelState.KEY_ACCELERATE_HOT_DOT));
        assertNull(model.getAccelerateUiState());

        // addUser gives back a JSON object holding access_token and refresh_token. The cloud
        // config stored for gs1 carries "1" inside its configValue JSON, which later lands in
        // Settings.System as the int 1.
        JSONObject tokens = AccountServer.addUser("gs1", "Lee");
        AccountServer.configs("gs1").put("game_space_health", new JSONObject()
                .put("configKey", "game_space_health").put("configValue", "{\"value\":\"1\",\"time\":1}"));
        XNManager.getInstance().saveTokens(app, tokens.getString("access_token"), tokens.getString("refresh_token"));
        boolean[] loggedIn = {false};
        // A one-element array is used because the lambda can only capture effectively final
        // locals.
        model.login(app, result -> loggedIn[0] = result);
        // Login finishes asynchronously, and both the acceleration state and the synced config
        // must be loaded before the asserts are meaningful.
        UserLoginHelperTest.waitFor(() -> Boolean.TRUE.equals(model.getAccStateLiveData().getValue())
                && Boolean.TRUE.equals(model.getConfigLoadedLiveData().getValue()));

        assertTrue(loggedIn[0]);
        assertTrue(model.isLogined());
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), SmartPanelState.KEY_ACCELERATE));
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "game_space_health"));
        assertTrue(model.getAccelerateState().isNewUser());
        // No free product is offered here: the new user's trial days.
        TrialProduct trial = model.getAccelerateUiState();
        // The new user's trial shows up as trial type 2, lasting VpnSdk.TRIAL_DAYS days.
        assertEquals(2, trial.getTrialType());
        assertEquals(VpnSdk.TRIAL_DAYS, trial.getDays());
        assertTrue(model.getShowAccHotDot());
    }

    @Test
    public void switchOnWaitsForLoadedDataAndAgreement() {
        // "0" switches off, so nothing is left waiting. "1" is remembered as pending because
        // neither the data nor the agreement is ready yet.
        model.handleSwitchValue("0");
        assertFalse(model.getPendingAccelerate());
        model.handleSwitchValue("1");
        assertTrue(model.getPendingAccelerate());
        assertFalse(model.isAgreementAgreed());

        // Accepting the agreement records it and clears the pending switch-on.
        model.onAgreementAccepted();
        assertFalse(model.getPendingAccelerate());
        assertTrue(model.isAgreementAgreed());
    }

    /** A switch-on that waits for the agreement is not started by the next refresh. */
    @Test
    public void switchOnBeforeTheAgreementWaitsThroughARefresh() throws Exception {
        // Signs user gs3 in through PurchasingCardPageTest's helper, so the refresh below has a
        // real user to load.
        PurchasingCardPageTest.logIn(app, "gs3");
        model.handleSwitchValue("1");
        assertTrue(model.getPendingAccelerate());
        model.updateAccState();
        UserLoginHelperTest.waitFor(() -> Boolean.TRUE.equals(model.getAccStateLiveData().getValue()));
        assertFalse(model.isAgreementAgreed());
        assertTrue(model.getPendingAccelerate());
        model.getUsercenterService().saveUser("", "");
    }

    @Test
    public void accelerateWindowWaitsForTheFirstLoad() {
        // The first openAccelerate after updateNeedAccDialog refuses silently. A second try while
        // loading is still pending refuses again and now shows the loading hint toast.
        model.updateNeedAccDialog();
        assertFalse(model.openAccelerate());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(model.openAccelerate());
        assertEquals(app.getString(com.transsion.gamespace.R.string.accelerate_loading_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tgpaTipShowsForNewOrExpiredUsersOnceAWeek() {
        // With no state set there is no tip. A VIP gets none either, while a trial-expired user
        // does.
        assertFalse(model.shouldShowTgpaTip());
        AccelerateState state = new AccelerateState();
        state.reset(AccelerateState.STATE_VIP, "0", "");
        model.setAccelerateState(state);
        assertFalse(model.shouldShowTgpaTip());
        state.reset(AccelerateState.STATE_TRIAL_EXPIRED, "0", "");
        assertTrue(model.shouldShowTgpaTip());

        model.recordTgpaTipTime();
        assertFalse(model.shouldShowTgpaTip());
        // Moves the last-shown time back 8 days (8*24*60*60*1000 = 691,200,000 ms), which is past
        // a week, so the tip is due again.
        SpUtils.getInstance().putLong("last_show_tgpa_time", System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000);
        assertTrue(model.shouldShowTgpaTip());
    }

    @Test
    public void delaysSortByWeightWithoutEmptyKeys() {
        // A LinkedHashMap keeps insertion order (wifi, "", node), so the result proves a real
        // reorder. node (second argument 3) comes before wifi (1). The "" key is dropped even
        // though its 5 is the highest. Each kept value is the DelayItem's first argument, e.g. 50
        // for node.
        Map<String, DelayItem> delays = new LinkedHashMap<>();
        delays.put("wifi", new DelayItem(30, 1));
        delays.put("", new DelayItem(10, 5));
        delays.put("node", new DelayItem(50, 3));
        Map<String, Object> sorted = model.sortMapByInfo(delays);
        assertEquals(new ArrayList<>(java.util.Arrays.asList("node", "wifi")), new ArrayList<>(sorted.keySet()));
        assertEquals(50, sorted.get("node"));
        // An empty input gives null, not an empty map.
        assertNull(model.sortMapByInfo(new LinkedHashMap<>()));
    }
}
