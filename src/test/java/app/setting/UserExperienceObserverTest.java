/*
 * Checks that analytics follow the "user_experience" system setting. The running application
 * watches the setting: a 0 drops stored events and turns off both the provider flag and the
 * analytics SDK, and a 1 turns both on again. A custom Application stores the opt-out before
 * startup to show that start applies it. The privacy observer is driven by hand to show that the
 * agreement preference overrides the setting.
 */
package app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import com.transsion.common.smartutils.athena.AthenaProvider;
import com.transsion.ga.AthenaAnalytics;
import com.transsion.gamespace.GameSpaceApplication;
import com.transsion.privacy.MarkPointUtil;

import athena.EventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Analytics follow the user's "user experience" choice and the privacy agreement. */
@RunWith(RobolectricTestRunner.class)
public class UserExperienceObserverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Uri setting = Settings.System.getUriFor("user_experience");

    /**
     * Writes the setting and calls notifyChange, which tells observers of that URI. Idling the
     * main looper then lets the observer callback run before the caller's next assertion.
     */
    private void set(int value) {
        Settings.System.putInt(app.getContentResolver(), "user_experience", value);
        app.getContentResolver().notifyChange(setting, null);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void analyticsFollowTheSettingTheApplicationWatches() {
        AthenaProvider.getInstance().reportEvent("gs_acceleration_ac_cl", 373760000018L);
        assertEquals(1, EventManager.getInstance().store.queryEvents(10, null));
        set(0);
        // The opt-out drops what was tracked and not yet sent.
        assertEquals(0, EventManager.getInstance().store.queryEvents(10, null));
        assertFalse(AthenaProvider.userExperienceEnabled);
        assertFalse(AthenaAnalytics.isEnabled());

        set(1);
        assertTrue(AthenaProvider.userExperienceEnabled);
        assertTrue(AthenaAnalytics.isEnabled());
    }

    /** The Application as started over a stored opt-out. */
    public static class OptedOutApplication extends GameSpaceApplication {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            // as in a new process, whatever the tests before left
            AthenaProvider.userExperienceEnabled = true;
            AthenaAnalytics.enable(true);
            // The 0 is written after super.attachBaseContext and before onCreate runs, so the
            // application's startup reads the stored opt-out.
            Settings.System.putInt(base.getContentResolver(), "user_experience", 0);
        }
    }

    @Test
    @Config(application = OptedOutApplication.class)
    public void startAppliesTheStoredOptOut() {
        AthenaProvider.getInstance().reportEvent("gs_acceleration_ac_cl", 373760000018L);
        // The stored opt-out applies at once: the event reported just above is not stored.
        assertEquals(0, EventManager.getInstance().store.queryEvents(10, null));
        assertFalse(AthenaAnalytics.isEnabled());
    }

    @Test
    public void markPointStopsAnalyticsOnlyWithoutSettingAndAgreement() {
        // The observer is built directly and onChange is called by hand, so no registration or
        // looper step is involved.
        MarkPointUtil.UserExperienceContentObserver observer = new MarkPointUtil.UserExperienceContentObserver(app);
        Settings.System.putInt(app.getContentResolver(), "user_experience", 0);
        observer.onChange(false);
        assertFalse(AthenaAnalytics.isEnabled());

        // With the agreement flag true in the package-named preferences, the same 0 setting no
        // longer keeps analytics off. commit writes synchronously, so the flag is in place before
        // onChange reads it.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("new_agreed_privacy", true).commit();
        observer.onChange(false);
        assertTrue(AthenaAnalytics.isEnabled());
    }
}
