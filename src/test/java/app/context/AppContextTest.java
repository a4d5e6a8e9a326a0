/*
 * Checks that starting the application sets up the shared parts: the app context is the app's
 * Application subclass and, once the main looper has run its posted work, the GSLB helper is
 * initialized.
 */
package app.context;

import static org.junit.Assert.assertTrue;

import com.transsion.common.network.GslbHelper;
import com.transsion.gamespace.GameSpaceApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    @Test
    public void applicationStartsTheSharedParts() {
        // Only the first Application of the process is kept (each Robolectric test makes a new one).
        assertTrue(AppContext.getAppContext() instanceof GameSpaceApplication);
        // Runs the startup work posted to the main looper before the GSLB check.
        ShadowLooper.idleMainLooper();
        // Bootstrap ran: the GSLB table was resolved for the backend URLs.
        assertTrue(GslbHelper.getInstance().isInitialized());
    }
}
