/*
 * Drives the accelerator through its service route and its manager against the local account
 * server and the VPN SDK. Before each test the login helper's setup runs, the VPN SDK is reset,
 * VPN consent is set to pass without a dialog, and a listener is added that records started,
 * finished and message events as strings. Tests log a user in through the user center route, give
 * VIP time or a trial, put a game task in front and start acceleration. They then check the VPN
 * state, the launcher intent for signed-out users, the trial rules, refused consent, the
 * once-per-second latency figures and the refresh of supported games.
 */
package com.transsion.gameaccelerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.transsion.common.smartutils.util.SpUtils;
import com.transsion.gameaccelerator.xunyou.VpnConnectActivity;
import com.transsion.gameaccelerator.xunyou.SupportGameManager;
import com.transsion.gameaccelerator_api.AccelerateState;
import com.transsion.gameaccelerator_api.IGameAcceleratorService;
import com.transsion.gamespace.activity.GameSpaceActivity;
import com.transsion.usercenter.login.UserLoginHelperTest;
import com.transsion.usercenter_api.IUserCenterService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVpnService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.callback.LoginCallback;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import server.account.AccountServer;
import vpn.VpnSdk;

/** The accelerator service route, start/stop, VPN consent and the latency ticks. */
@RunWith(RobolectricTestRunner.class)
public class AcceleratorManagerTest {
    private Application app;
    /**
     * Filled by the listener below; tests poll it with waitFor or check it with contains.
     */
    private final List<String> events = new ArrayList<>();
    private final AccelerateEventListener listener = new AccelerateEventListener() {
        @Override
        public void onFinished() {
            events.add("finished");
        }

        @Override
        public void onMessage(String message) {
            events.add("message:" + message);
        }

        @Override
        public void onStarted() {
            events.add("started");
        }
    };

    @Before
    public void setUp() throws Exception {
        new UserLoginHelperTest().setUp();
        app = RuntimeEnvironment.getApplication();
        VpnSdk.reset();
        // VpnService.prepare returning null means consent is already given, so starting the VPN
        // needs no consent activity. The refused-consent test sets an Intent instead.
        ShadowVpnService.setPrepareResult(null);
        // Adds the recording listener to the shared state manager's start callbacks.
        AccelerateStateManager.Companion.getInstance().addStartCallback(listener);
    }

    /** As the game space screen does once a start succeeded: the next account query is not served from the one-minute cache. */
    private static void markAccelerating() {
        AccelerateStateManager.Companion.getInstance().setAccelerating(true);
    }

    private static IGameAcceleratorService route() {
        // Looks the service up by its route path; the cast depends on that path being registered
        // to an IGameAcceleratorService.
        return (IGameAcceleratorService) ARouter.getInstance().build("/gameaccelerator/GameAccelerateService").navigation();
    }

    private String logIn(String openId) throws Exception {
        // Creates the account on the local account server and stores its tokens, so the login
        // below finds a session.
        JSONObject tokens = AccountServer.addUser(openId, "Lee");
        com.transsion.landator.account.XNManager.getInstance()
                .saveTokens(app, tokens.getString("access_token"), tokens.getString("refresh_token"));
        boolean[] done = {false};
        IUserCenterService users = ARouter.getInstance().navigation(IUserCenterService.class);
        // login reports asynchronously. Success sets done, and any failure code fails the test
        // from inside the callback.
        users.login(app, new LoginCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(int code) {
                throw new AssertionError("login failed " + code);
            }
        });
        UserLoginHelperTest.waitFor(() -> done[0]);
        return users.getToken();
    }

    /** A VIP user who agreed to the terms starts acceleration with a game in front; gives the route once it runs. */
    private IGameAcceleratorService startVipAccelerationOfAGameInFront(String openId) throws Exception {
        String token = logIn(openId);
        SpUtils.getInstance().putBoolean("agree_agreement", true);
        // VIP time ends a day from now: 86,400,000 ms is 24 hours.
        VpnSdk.setUserState(token, VpnSdk.USER_VIP, System.currentTimeMillis() + 86_400_000L);
        ActivityManager.RunningTaskInfo game = new ActivityManager.RunningTaskInfo();
        game.topActivity = new ComponentName("com.tencent.ig", "com.tencent.ig.Main");
        // The running-task list holds only this game, so it is the top task when start looks for a
        // game.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(game));
        IGameAcceleratorService service = route();
        markAccelerating();
        service.startAccelerate(app);
        // Start is asynchronous; this waits until the service reports acceleration running.
        UserLoginHelperTest.waitFor(service::isAccelerating);
        return service;
    }

    @Test
    public void vipUserAcceleratesTheGameInFrontAndStops() throws Exception {
        IGameAcceleratorService service = startVipAccelerationOfAGameInFront("acc1");
        assertTrue(events.contains("started"));
        assertTrue(VpnSdk.isVpnRunning());

        // The stop has taken effect by the time it returns: both the service and the VPN report
        // not running.
        service.stopAccelerate(app);
        assertFalse(service.isAccelerating());
        assertFalse(VpnSdk.isVpnRunning());
    }

    @Test
    public void withoutPaidTimeOrLoginNothingStarts() throws Exception {
        IGameAcceleratorService service = route();
        service.startAccelerate(app);
        // Runs what the start posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.isAccelerateEnabled());
        // Signed out, the launcher is asked to show the accelerator (it asks for login first).
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(GameSpaceActivity.ACTION_SHOW_ACCELERATE, launcher.getAction());
        assertEquals(GameSpaceActivity.class.getName(), launcher.getComponent().getClassName());

        // Logged in and agreed, but with no VIP time or trial, the start must still leave
        // acceleration and the VPN off.
        logIn("acc2");
        SpUtils.getInstance().putBoolean("agree_agreement", true);
        markAccelerating();
        service.startAccelerate(app);
        // There is no state change to wait for, so this gives the start about 300 ms (ten rounds
        // of 30 ms with the main looper idled) before the checks.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(service.isAccelerateEnabled());
        assertFalse(VpnSdk.isVpnRunning());
    }

    @Test
    public void newUserTakesTheFreeTrialOnceAndMayThenAccelerate() throws Exception {
        logIn("acc3");
        AcceleratorManager manager = AcceleratorManager.getInstance();
        markAccelerating();
        // The suspend function is called from Java through runBlocking, which passes it the
        // continuation c.
        AccelerateState state = (AccelerateState) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> manager.getAccelerateState(c));
        assertTrue(state.isNewUser());
        // A new user who has not taken the trial cannot accelerate yet.
        assertFalse(state.canAccelerate());
        assertEquals(VpnSdk.TRIAL_DAYS, (int) BuildersKt.<Integer>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> manager.queryTrialDays(c)));
        // The first trial request succeeds and the second is refused, so the trial can be taken
        // only once.
        assertEquals(true, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> manager.requestTrial(c)));
        assertEquals(false, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> manager.requestTrial(c)));

        // Marked again so the state after the trial is fetched afresh rather than taken from the
        // cache.
        markAccelerating();
        state = (AccelerateState) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> manager.getAccelerateState(c));
        assertTrue(state.canAccelerate());
        // With the trial taken, no trial days are offered any longer.
        assertEquals(0, (int) BuildersKt.<Integer>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> manager.queryTrialDays(c)));
    }

    @Test
    public void refusedVpnConsentReportsTheError() throws Exception {
        // A non-null prepare intent means consent is needed, so the activity asks for it with
        // startActivityForResult.
        ShadowVpnService.setPrepareResult(new Intent("android.net.VpnService.PREPARE"));
        ActivityController<VpnConnectActivity> controller = Robolectric.buildActivity(VpnConnectActivity.class).setup();
        Intent request = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // Answering that request with RESULT_CANCELED is a refusal: the activity finishes and the
        // listener gets the refusal message.
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertTrue(controller.get().isFinishing());
        UserLoginHelperTest.waitFor(() -> events.contains("message:refuse open vpn"));
    }

    @Test
    public void delayFiguresTickOncePerSecond() throws Exception {
        List<Object> figures = new ArrayList<>();
        ResultCallback callback = figures::add;
        AccelerateStateManager.Companion.getInstance().addDelayInfoCallback(callback);
        AcceleratorManager manager = AcceleratorManager.getInstance();
        // "62" matches (120 − 45) / 120 = 62.5 percent with the fraction dropped.
        VpnSdk.recordDelay(120, 45);
        manager.startDelayed();
        // The first figure arrives after startDelayed without any looper time passing.
        UserLoginHelperTest.waitFor(() -> figures.size() == 1);
        assertEquals(new DelayInfo(120, 45), figures.get(0));
        assertEquals("62", ((DelayInfo) figures.get(0)).getReductionPercent());

        VpnSdk.recordDelay(100, 50);
        // Moving main-looper time on by one second brings the next tick, which reads the newly
        // recorded delays.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        UserLoginHelperTest.waitFor(() -> figures.size() == 2);
        assertEquals(new DelayInfo(100, 50), figures.get(1));
        // Stopping the ticks and removing the callback keeps the shared state manager from calling
        // into a later test.
        manager.stopDelayed();
        AccelerateStateManager.Companion.getInstance().removeDelayInfoCallback(callback);
    }

    /** A VPN failure while accelerating ends the latency ticks with the acceleration. */
    @Test
    public void vpnErrorWhileAcceleratingStopsTheLatencyTicks() throws Exception {
        startVipAccelerationOfAGameInFront("acc4");

        List<Object> figures = new ArrayList<>();
        ResultCallback callback = figures::add;
        AccelerateStateManager.Companion.getInstance().addDelayInfoCallback(callback);
        AcceleratorManager manager = AcceleratorManager.getInstance();
        VpnSdk.recordDelay(120, 45);
        manager.startDelayed();
        UserLoginHelperTest.waitFor(() -> figures.size() == 1);

        // Switching acceleration off mid-run makes the listener get the refusal message and ends
        // acceleration.
        manager.setAccelerateEnabled(false);
        UserLoginHelperTest.waitFor(() -> events.contains("message:refuse open vpn"));
        assertFalse(manager.isAccelerating());
        // Three more seconds of looper time, with pauses for background work, must bring no
        // further figure.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, figures.size());
        manager.stopDelayed();
        AccelerateStateManager.Companion.getInstance().removeDelayInfoCallback(callback);
    }

    /** A forced refresh of the supported games drops one that was uninstalled. */
    @Test
    public void refreshDropsAnUninstalledGame() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.dts.freefireth";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // Installing the package makes it visible to the installed-games filter.
        shadowOf(app.getPackageManager()).installPackage(info);
        SupportGameManager games = SupportGameManager.getInstance();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> games.fetchSupportGames(c));
        assertEquals(1, games.filterInstalledGames(Collections.singletonList("com.dts.freefireth")).size());

        shadowOf(app.getPackageManager()).removePackage("com.dts.freefireth");
        // The same fetch, run after the package is removed, drops it from the filtered result.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> games.fetchSupportGames(c));
        assertTrue(games.filterInstalledGames(Collections.singletonList("com.dts.freefireth")).isEmpty());
    }

    @Test
    public void routeReportsNoFiguresWhileIdle() {
        IGameAcceleratorService service = route();
        assertNotNull(service);
        assertEquals(app.getString(R.string.accelerate_title), service.getAccelerateTitle(app));
        assertEquals("", service.getAccelerateInfo(app));
    }
}
