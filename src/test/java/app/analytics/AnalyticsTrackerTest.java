/*
 * Robolectric tests that events sent through the provider's shared tracker reach the analytics
 * SDK's recorded list, formatted as name, id and parameter map, and that nothing is recorded
 * without an id, a value or user consent.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import com.transsion.common.bean.GameSettingsBean;
import com.transsion.common.smartutils.athena.AthenaProvider;
import com.transsion.ga.AthenaAnalytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    @After
    public void reset() {
        // The provider is shared across tests, so consent is switched back on and its clear() runs
        // after each test.
        AthenaProvider.userExperienceEnabled = true;
        AthenaProvider.getInstance().clear();
    }

    @Test
    public void eventsReachTheAnalyticsSdk() {
        AnalyticsTracker tracker = AthenaProvider.getInstance();
        tracker.trackString("gs_play_cl", "pkg", "com.game.one", 373760000003L);
        tracker.trackData("gs_settings", GameTrackData.forTab(2, "com.game.one"), 42L);
        assertEquals(Arrays.asList(
                "gs_play_cl 373760000003 {pkg=com.game.one}",
                "gs_settings 42 {tab=2, game=com.game.one}"), AthenaAnalytics.getInstance(3737).getEvents());
    }

    @Test
    public void nothingIsSentWithoutConsentIdOrValue() {
        AnalyticsTracker tracker = AthenaProvider.getInstance();
        // Each call here breaks one condition: the first has id 0, the second an empty value, and
        // consent is switched off before the third.
        tracker.trackEvent("no_id", 0L);
        tracker.trackString("empty_value", "pkg", "", 1L);
        AthenaProvider.userExperienceEnabled = false;
        tracker.trackData("no_consent", GameTrackData.fromSettings(new GameSettingsBean("com.game.two")), 1L);
        assertEquals(Collections.emptyList(), AthenaAnalytics.getInstance(3737).getEvents());
    }
}
