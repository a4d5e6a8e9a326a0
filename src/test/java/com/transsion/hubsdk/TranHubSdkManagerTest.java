/*
 * Robolectric tests of the hub SDK facades on a device without the OS core. They cover the SDK
 * init that the app's start performs, app verification, and system properties read through the
 * aosp backend via ShadowSystemProperties. They also cover a badged icon from the platform
 * factory, the keys that the activity-options adapter writes into its bundle, and the version
 * threshold for counting the core as integrated. Property overrides are shared across the whole
 * sandbox, so tearDown resets them after each test.
 */
package com.transsion.hubsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.WindowManager;

import com.transsion.hubsdk.aosp.app.TranAospActivityOptions;

import com.transsion.hubsdk.api.os.TranSystemProperties;
import com.transsion.hubsdk.api.util.TranIconDrawableFactory;
import com.transsion.hubsdk.api.verifykey.TranVerifyKeyManager;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.verifykey.TranThubVerifyKeyManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class TranHubSdkManagerTest {

    @After
    public void tearDown() {
        // Without this reset, overrides such as ro.tranos.type or the core version property would
        // leak into the next test.
        ShadowSystemProperties.reset();
    }

    /** The app's start (IPCTunnelManager.initTunnel) inits the SDK; without the OS core the app is not verified. */
    @Test
    public void appStartInitsSdkAndAppIsUnverifiedWithoutCore() {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK holds the same Application instance that the app's start passed in.
        assertSame(app, TranHubSdkManager.getContext());
        // With no core present, verify returns the not-verified result code.
        assertEquals(TranThubVerifyKeyManager.RESULT_ERROR_APP_NOT_VERIFY, TranVerifyKeyManager.verify(app));
    }

    /** A facade without the core reads through the aosp backend (hidden API by reflection). */
    @Test
    public void systemPropertiesFacadeReadsThroughAospBackend() {
        ShadowSystemProperties.override("ro.tranos.type", "hios");
        assertEquals("hios", TranSystemProperties.get("ro.tranos.type"));
        // An unset property reads as an empty string, not null.
        assertEquals("", TranSystemProperties.get("ro.unset.property"));
    }

    /** Badged app icons come from the platform's icon factory through the aosp backend. */
    @Test
    public void iconFactoryGivesBadgedIconThroughAospBackend() {
        Application app = RuntimeEnvironment.getApplication();
        // Only a non-null icon is required here.
        assertNotNull(new TranIconDrawableFactory().getBadgedIcon(app.getApplicationInfo()));
    }

    /** The aosp options adapter sets its hints on its own options, which its bundle carries. */
    @Test
    public void activityOptionsAdapterBundlesItsHints() {
        TranAospActivityOptions options = new TranAospActivityOptions();
        options.setRotationAnimationHint(WindowManager.LayoutParams.ROTATION_ANIMATION_JUMPCUT);
        options.setDisallowEnterPictureInPictureWhileLaunching(true);
        Bundle bundle = options.toBundle();
        // These are the platform's ActivityOptions bundle keys, so the hints travel in the same
        // format that the framework reads.
        assertEquals(WindowManager.LayoutParams.ROTATION_ANIMATION_JUMPCUT, bundle.getInt("android:activity.rotationAnimationHint"));
        assertTrue(bundle.getBoolean("android:activity.disallowEnterPictureInPictureWhileLaunching"));
    }

    @Test
    public void coreCountsAsIntegratedOnlyFromItsVersionUp() {
        // With no core version property set, a required version of 33101 is not integrated.
        assertFalse(TranVersion.isIntegratedThubCore("33101"));
        ShadowSystemProperties.override(TranVersion.PROP_THUB_CORE_VERSION, "33141");
        // With the core at 33141, a required version of 33131 or 33141 counts as integrated, and
        // 33161, above the installed core, does not.
        assertTrue(TranVersion.isIntegratedThubCore("33131"));
        assertTrue(TranVersion.isIntegratedThubCore("33141"));
        assertFalse(TranVersion.isIntegratedThubCore("33161"));
    }
}
