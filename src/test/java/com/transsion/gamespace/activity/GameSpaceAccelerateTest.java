/*
 * Drives GameSpaceActivity opened with ACTION_SHOW_ACCELERATE on a phone that has the accelerator
 * flags and no smart panel, and with a logged-in user in country NG. The test agrees to the
 * privacy dialog, waits for the accelerator window, and claims the welcome offer. It checks the
 * membership expiry through AcceleratorManager, then starts acceleration and grants VPN consent by
 * running VpnConnectActivity with the intent that was started. The window helper finds each dialog
 * among the window views, and polling waits out the background loads between steps.
 */
package com.transsion.gamespace.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.transsion.common.smartutils.util.SpUtils;
import com.transsion.gameaccelerator.AcceleratorManager;
import com.transsion.gameaccelerator.IdRes;
import com.transsion.gameaccelerator.ui.AccelerateFloatWindow;
import com.transsion.gameaccelerator.ui.PrivacyAgreementDialog;
import com.transsion.gameaccelerator.ui.WelcomeDialog;
import com.transsion.gameaccelerator.xunyou.VpnConnectActivity;
import com.transsion.gamespace.R;
import com.transsion.gameaccelerator_api.AccelerateState;
import com.transsion.landator.account.XNManager;
import com.transsion.usercenter.login.UserLoginHelperTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowVpnService;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import server.accelerator.AcceleratorServer;
import smartpanel.SmartPanelState;
import server.account.AccountServer;
import vpn.VpnSdk;

/** The accelerator as AcceleratorManager.switchAccelerate asks the launcher for it: login, consent, then its window. */
@RunWith(RobolectricTestRunner.class)
public class GameSpaceAccelerateTest {
    /** The smart panel app is absent, as on a phone without it: binding to it fails. */
    private static void noPanel() {
        // Any bindService to this component fails.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName("com.transsion.smartpanel", "com.transsion.smartpanel.SmartPanelService"));
    }

    /**
     * Returns the first view of the given type among all views added as windows, or null if there
     * is none.
     */
    private static <T> T window(Class<T> type) {
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (type.isInstance(view)) return type.cast(view);
        }
        return null;
    }

    @Test
    public void accelerateRequestLogsInAsksConsentThenShowsTheWindowAndTrialOffer() throws Exception {
        // A phone that offers the accelerator here (flags read once, when first used).
        ShadowSystemProperties.override("ro.os_game_space_user_center.support", "1");
        // Both accelerator flags are set before any code reads them.
        ShadowSystemProperties.override("ro.os_game_xunyou_accelerate.support", "1");
        // The force flag in Settings.Global is written before the screen is built.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), SmartPanelState.KEY_ACCELERATE_FORCE, 1);
        noPanel();
        new UserLoginHelperTest().setUp();
        AcceleratorServer.start();
        VpnSdk.reset();
        JSONObject tokens = AccountServer.addUser("gs2", "Lee");
        // Saved tokens make the user count as logged in from the start.
        XNManager.getInstance().saveTokens(RuntimeEnvironment.getApplication(), tokens.getString("access_token"), tokens.getString("refresh_token"));
        ShadowSystemProperties.override("persist.sys.oobe_country", "NG");
        // The free product for NG is worth 5 days.
        AcceleratorServer.setFreeProduct("NG", "free-5", 5);

        // Launching with ACTION_SHOW_ACCELERATE makes the screen ask for the accelerator right
        // away.
        GameSpaceActivity launcher = Robolectric.buildActivity(GameSpaceActivity.class, new Intent(GameSpaceActivity.ACTION_SHOW_ACCELERATE)).setup().get();
        UserLoginHelperTest.waitFor(() -> window(PrivacyAgreementDialog.class) != null);
        // The window must not appear before the user agrees.
        assertNull(window(AccelerateFloatWindow.class));
        window(PrivacyAgreementDialog.class).findViewById(com.transsion.gameaccelerator.R.id.btnAgree).performClick();

        UserLoginHelperTest.waitFor(() -> window(AccelerateFloatWindow.class) != null);
        // Agreeing stores agree_agreement as true in SpUtils.
        assertTrue(SpUtils.getInstance().getBoolean("agree_agreement", false));
        // A new user is shown the launcher's tip.
        TextView tip = launcher.requireViewById(R.id.gs_tip);
        UserLoginHelperTest.waitFor(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals(launcher.getString(R.string.gs_tgpa_tip), tip.getText().toString());
        // A new user is offered the free product's days with the trial's over the window, and gets them all.
        WelcomeDialog welcome = window(WelcomeDialog.class);
        // 8 days is the 5 of the free product plus 3 of the trial.
        assertEquals("8 days of free boost", ((TextView) welcome.findViewById(IdRes.accelerateWelcomeText)).getText().toString());
        welcome.findViewById(IdRes.accelerateWelcomeClaim).performClick();
        UserLoginHelperTest.waitFor(() -> window(WelcomeDialog.class) == null);
        // runBlocking lets Java call the suspend getAccelerateState, passing it the continuation
        // c.
        long expire = BuildersKt.<AccelerateState>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> AcceleratorManager.getInstance().getAccelerateState(c)).getVipExpireTime();
        // A day is 86,400,000 ms; rounding absorbs the time that has passed since the claim.
        assertEquals(8, Math.round((expire - System.currentTimeMillis()) / 86_400_000.0));

        // Started in the window with no game in front, the VPN consent is asked once; granted, acceleration
        // stays on (until a game comes to the front there is nothing to route) and the launcher says so.
        ShadowVpnService.setPrepareResult(new Intent("android.net.VpnService.PREPARE"));
        AccelerateFloatWindow accelerator = window(AccelerateFloatWindow.class);
        TextView state = launcher.requireViewById(R.id.gs_accelerate);
        String on = launcher.getString(R.string.gs_accelerating);
        // The refreshes that the claim started have come in (the offer is gone): the launcher shows it off.
        UserLoginHelperTest.waitFor(() -> launcher.requireViewById(R.id.gs_trial).getVisibility() == View.GONE);
        // About a second of sleeping and idling lets the remaining posted refreshes land before
        // the state text is read.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Before the click the launcher still reads not accelerating.
        assertTrue(state.getText().toString().startsWith(launcher.getString(R.string.gs_not_accelerating)));
        accelerator.findViewById(com.transsion.gameaccelerator.R.id.frame_action_button).performClick();
        UserLoginHelperTest.waitFor(() -> AcceleratorManager.getInstance().isAccelerating());
        UserLoginHelperTest.waitFor(() -> state.getText().toString().startsWith(on));
        // The consent screen is started from the application context, so the application's queue
        // holds its intent.
        Intent consent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VpnConnectActivity.class.getName(), consent.getComponent().getClassName());
        ActivityController<VpnConnectActivity> vpn = Robolectric.buildActivity(VpnConnectActivity.class, consent).setup();
        // VpnConnectActivity starts the VPN prepare intent for a result; receiveResult returns
        // RESULT_OK to it.
        Intent prepare = shadowOf(vpn.get()).getNextStartedActivityForResult().intent;
        shadowOf(vpn.get()).receiveResult(prepare, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AcceleratorManager.getInstance().isAccelerating());
        // After consent both the manager and the launcher's text still report acceleration.
        assertTrue(state.getText().toString().startsWith(on));
    }
}
