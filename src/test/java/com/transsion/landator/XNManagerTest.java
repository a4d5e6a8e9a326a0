package com.transsion.landator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.transsion.landator.account.XNManager;
import com.transsion.usercenter.login.UserLoginHelperTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.account.AccountServer;

/** The account SDK keeps the user's tokens fresh with the auth server. */
@RunWith(RobolectricTestRunner.class)
public class XNManagerTest {
    private Application app;
    private final XNManager manager = XNManager.getInstance();

    @Before
    public void setUp() throws Exception {
        new UserLoginHelperTest().setUp();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void refreshReplacesTheTokenOfTheSameUser() throws Exception {
        JSONObject tokens = AccountServer.addUser("o31", "Kim");
        String first = tokens.getString("access_token");
        manager.saveTokens(app, first, tokens.getString("refresh_token"));

        manager.refreshToken(app, null, (code, msg) -> { });
        UserLoginHelperTest.waitFor(() -> !first.equals(manager.getAccessToken(app)));

        assertNotEquals(first, PalmID.peekInstance(app).getAccessToken());
        assertEquals("o31", AccountServer.userOf(manager.getAccessToken(app)));
    }

    @Test
    public void refusedRefreshLogsTheUserOut() throws Exception {
        manager.saveTokens(app, "expired-token", "revoked-refresh-token");

        manager.refreshToken(app, null, (code, msg) -> { });
        UserLoginHelperTest.waitFor(() -> !manager.isLoggedIn(app));

        assertFalse(PalmID.peekInstance(app).isLoggedIn());
        assertEquals("", manager.getAccessToken(app));
    }
}
