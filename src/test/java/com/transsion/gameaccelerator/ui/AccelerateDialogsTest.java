/*
 * Walks a signed-in user through the accelerator's dialogs on a plain AppCompatActivity: consent,
 * welcome trial, lag notice and boost animation. Dialogs that answer push into one shared results
 * list. Its size and order show what each tap gave: Cancel adds nothing, Agree adds true, and the
 * welcome claim adds a second true. The lag notice's listener creates the animation dialog inside
 * a one-element array, so the lambda can assign it and the test can reach it later. Setup must run
 * first: login state, server start, VpnSdk reset, VPN consent, then sign-in.
 */
package com.transsion.gameaccelerator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.transsion.common.smartutils.util.SpUtils;
import com.transsion.gameaccelerator.AccelerateStateManager;
import com.transsion.gameaccelerator.AcceleratorManager;
import com.transsion.gameaccelerator.IdRes;
import com.transsion.gameaccelerator.R;
import com.transsion.gameaccelerator.db.GameDelayInfo;
import com.transsion.usercenter.login.UserLoginHelperTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import server.accelerator.AcceleratorServer;
import vpn.VpnSdk;

/** The accelerator's dialogs, each shown and tapped as a new user goes from consent to the first boost. */
@RunWith(RobolectricTestRunner.class)
public class AccelerateDialogsTest {

    @Test
    public void consentTrialLagNoticeAndBoostAnimation() throws Exception {
        new UserLoginHelperTest().setUp();
        AcceleratorServer.start();
        VpnSdk.reset();
        // VpnService.prepare then reports consent as given, so the boost needs no system prompt.
        ShadowVpnService.setPrepareResult(null);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The shared sign-in helper gives the claim and boost an account.
        PurchasingCardPageTest.logIn(activity, "gamer");
        List<Object> results = new ArrayList<>();

        // Cancel closes the consent dialog without an answer; Agree answers true.
        PrivacyAgreementDialog consent = new PrivacyAgreementDialog(activity, results::add);
        consent.show();
        consent.findViewById(R.id.btnCancel).performClick();
        // Cancel only dismisses; the later List.of(true) check shows it added nothing to results.
        assertFalse(consent.isAttachedToWindow());
        consent = new PrivacyAgreementDialog(activity, results::add);
        consent.show();
        // The agreement text must carry the privacy-policy string.
        assertTrue(((TextView) consent.findViewById(R.id.txvAgreement)).getText().toString()
                .contains(activity.getString(R.string.privacyPolicy)));
        consent.findViewById(R.id.btnAgree).performClick();
        assertEquals(List.of(true), results);
        assertFalse(consent.isAttachedToWindow());
        // Stores the consent flag that later acceleration steps read.
        SpUtils.getInstance().putBoolean("agree_agreement", true);

        // The welcome offer claims the first trial, whose days the game space screen asked for first.
        AccelerateStateManager.Companion.getInstance().setAccelerating(true);
        // Calls suspend functions from Java: runBlocking passes each lambda a continuation, which
        // goes to the call as its last argument. The state is loaded before the trial days are
        // queried.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> AcceleratorManager.getInstance().getAccelerateState(c));
        int days = BuildersKt.<Integer>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> AcceleratorManager.getInstance().queryTrialDays(c));
        assertEquals(VpnSdk.TRIAL_DAYS, days);
        WelcomeDialog welcome = new WelcomeDialog(activity, results::add);
        // Only the days come from the query; the other constructor values are fixed.
        welcome.setTrialProduct(new TrialProduct(2, null, days, null));
        welcome.show();
        // The offer text is the days string formatted with the trial length.
        assertEquals(activity.getString(R.string.accelerate_welcome_days, VpnSdk.TRIAL_DAYS),
                ((TextView) welcome.findViewById(IdRes.accelerateWelcomeText)).getText().toString());
        welcome.findViewById(IdRes.accelerateWelcomeClaim).performClick();
        // The claim finishes asynchronously; its answer is the second entry in results.
        UserLoginHelperTest.waitFor(() -> results.size() == 2);
        assertEquals(true, results.get(1));
        // A toast confirms the claim with the same day count.
        assertEquals(activity.getString(R.string.accelerate_trial_claimed, VpnSdk.TRIAL_DAYS), ShadowToast.getTextOfLatestToast());
        assertFalse(welcome.isAttachedToWindow());

        // The lag notice's boost button runs its listener (here: the boost animation) and closes.
        ActivityManager.RunningTaskInfo game = new ActivityManager.RunningTaskInfo();
        game.topActivity = new ComponentName("com.tencent.ig", "com.tencent.ig.Main");
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(game));
        AcceleratorServer.addGame("com.tencent.ig");
        // A single-slot array lets the click lambda store the dialog it creates.
        AccelerateAnimationDialog[] animation = {null};
        // The lag notice is a delay record for the game that step 317 puts in the foreground.
        DelayInfoDialog lag = new DelayInfoDialog(activity, v -> {
            animation[0] = new AccelerateAnimationDialog(activity);
            animation[0].show();
        }).setInfo(new GameDelayInfo(1, "com.tencent.ig", 4, 320, 0, 60_000));
        lag.show();
        lag.findViewById(R.id.btn_accelerate).performClick();
        // The boost button closes the notice after its listener has run.
        assertFalse(lag.isAttachedToWindow());

        // The animation dialog starts the boost, says so, plays once and closes.
        TextView message = animation[0].findViewById(R.id.messageView);
        // Waits until the animation dialog's message says acceleration has begun.
        UserLoginHelperTest.waitFor(() -> activity.getString(R.string.acceleratingMessage).contentEquals(message.getText()));
        assertTrue(AcceleratorManager.getInstance().isAccelerating());
        // Runs at most 50 rounds; each round sleeps 20 ms of real time and moves the main looper
        // 100 ms ahead. That bounds the wait at about 5 s of looper time, and the loop stops as
        // soon as the dialog detaches.
        for (int i = 0; i < 50 && animation[0].isAttachedToWindow(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(animation[0].isAttachedToWindow());
    }
}
