/*
 * Checks the keep-alive timer that ends the process. A scheduled timeout kills the process after
 * fifteen minutes of main-looper time, and a cancel check scheduled after the timeouts stops all
 * of them. Kills recorded by the process shadow are cleared before each test, so one test's kill
 * does not show up in the next.
 */
package app.keepalive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveManagerTest {

    @Before
    public void clear() {
        ShadowProcess.clearKilledProcesses();
    }

    @Test
    public void idleProcessEndsAfterFifteenMinutesWithoutAcceleration() {
        KeepAliveManager.getInstance().scheduleTimeout();
        // 14 minutes is just short of the limit; one more minute makes 15, which reaches it.
        ShadowLooper.idleMainLooper(14, TimeUnit.MINUTES);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void delayedCheckCancelsPendingTimeouts() {
        KeepAliveManager manager = KeepAliveManager.getInstance();
        manager.scheduleTimeout();
        manager.scheduleTimeout();
        manager.scheduleCancelChecks();
        // Even 20 minutes, past the deadline of both timeouts, leaves the process alive.
        ShadowLooper.idleMainLooper(20, TimeUnit.MINUTES);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }
}
