/*
 * Robolectric tests of the account singleton XNManager against the local AccountServer. Each test
 * runs UserLoginHelperTest's setup first, seeds tokens or a profile through the manager, and then
 * starts a refresh, a broadcast or a config fetch. Asynchronous results are awaited with
 * UserLoginHelperTest.waitFor or by idling the main looper. Checks look at both the manager and
 * the PalmID instance, which must report the same state, and at the server's mapping from token to
 * user.
 */
package com.transsion.landator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.transsion.landator.account.XNManager;
import com.transsion.landator.data.PalmAuthResult;
import com.transsion.usercenter.login.UserLoginHelperTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.account.AccountServer;

/** The account SDK keeps the user's tokens fresh with the auth server, and tells of new profiles and cloud configs. */
@RunWith(RobolectricTestRunner.class)
public class XNManagerTest {
    private Application app;
    /**
     * A process-wide singleton, so every test here works on the same manager.
     */
    private final XNManager manager = XNManager.getInstance();

    @Before
    public void setUp() throws Exception {
        // Reuses the login helper test's setup so the account environment matches what that test
        // prepares.
        new UserLoginHelperTest().setUp();
        app = RuntimeEnvironment.getApplication();
    }

    /** A sign-in result carrying the user's profile is Serializable as declared, profile included. */
    @Test
    public void signInResultSerializesWithItsProfile() throws Exception {
        Bundle answer = new Bundle();
        answer.putString("user_info", "{\"nickName\":\"Kim\"}");
        answer.putString("token_info", "{\"access_token\":\"t1\"}");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A Java serialization round trip, which throws NotSerializableException if the result or
        // its parsed profile holds a field that cannot be serialized.
        new ObjectOutputStream(bytes).writeObject(new PalmAuthResult(answer));
        PalmAuthResult copy = (PalmAuthResult) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("Kim", copy.getNickName());
        assertEquals("t1", copy.getAccessToken());
    }

    @Test
    public void refreshReplacesTheTokenOfTheSameUser() throws Exception {
        // Registers open id o31 on the server and returns a JSON object with that user's
        // access_token and refresh_token.
        JSONObject tokens = AccountServer.addUser("o31", "Kim");
        String first = tokens.getString("access_token");
        manager.saveTokens(app, first, tokens.getString("refresh_token"));

        // The callback does nothing, and the test sees the outcome by polling until the stored
        // access token changes.
        manager.refreshToken(app, null, (code, msg) -> { });
        UserLoginHelperTest.waitFor(() -> !first.equals(manager.getAccessToken(app)));

        // The PalmID instance must carry the refreshed token as well, not just the manager.
        assertNotEquals(first, PalmID.peekInstance(app).getAccessToken());
        // The server maps the new token back to the same open id, so the refresh kept the user.
        assertEquals("o31", AccountServer.userOf(manager.getAccessToken(app)));
    }

    @Test
    public void refusedRefreshLogsTheUserOut() throws Exception {
        // The server does not know these tokens, so it refuses the refresh.
        manager.saveTokens(app, "expired-token", "revoked-refresh-token");

        manager.refreshToken(app, null, (code, msg) -> { });
        UserLoginHelperTest.waitFor(() -> !manager.isLoggedIn(app));

        assertFalse(PalmID.peekInstance(app).isLoggedIn());
        // A logged-out manager reports an empty string as the access token.
        assertEquals("", manager.getAccessToken(app));
    }

    @Test
    public void profileChangeReachesTheProfileListeners() throws Exception {
        manager.saveTokens(app, AccountServer.addUser("o32", "Ann").getString("access_token"), "r");
        // The stored profile is what the change broadcast delivers to listeners.
        manager.setProfile(app, "{\"openId\":\"o32\",\"xuanniaoId\":\"xn-o32\",\"nickname\":\"Ann\"}");
        List<PalmID.Profile> seen = new ArrayList<>();
        // The cast picks the ProfileListener interface for the method reference added to the
        // instance's callbacks list.
        PalmID.peekInstance(app).callbacks.add((PalmID.ProfileListener) seen::add);

        app.sendBroadcast(new Intent("intent.action.PALM_ID_CHANGE"));
        // Idling the main looper delivers the broadcast and runs its receiver before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Ann", seen.get(0).nickname);
    }

    @Test
    public void cloudConfigNamesThePalmIdApps() throws Exception {
        // A type-17 config whose configMap names one package.
        AccountServer.addCloudConfig(new JSONObject().put("type", 17).put("configMap", new JSONObject().put("tech.palm.other", 1)));

        // The fetch runs on the PalmID instance and writes configMap's JSON under palm_app_array
        // in the palm_config preferences.
        PalmAuthSession.fetchCloudConfig((PalmAuthSession) PalmID.peekInstance(app));

        assertEquals("{\"tech.palm.other\":1}", app.getSharedPreferences("palm_config", Context.MODE_PRIVATE).getString("palm_app_array", null));
    }
}
