/*
 * Tests the IUserCenterService that ARouter resolves, end to end. It covers login through
 * AccountServer, applying synced settings to Settings.System, uploading a setting and reading it
 * back through queryUserConfig, and skipping sync after logout. setUp overrides the support
 * property first, because it is read only once, then reuses UserLoginHelperTest's setUp for the
 * server, network and a signed-out SDK store.
 */
package com.transsion.usercenter.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.alibaba.android.arouter.launcher.ARouter;
import com.transsion.usercenter.login.UserLoginHelper;
import com.transsion.usercenter.login.UserLoginHelperTest;
import com.transsion.usercenter_api.IUserCenterService;
import com.transsion.usercenter_api.bean.ConfigInfoBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.List;

import app.callback.LoginCallback;
import server.account.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class UserCenterServiceTest {
    private Application app;
    private IUserCenterService service;

    @Before
    public void setUp() throws Exception {
        // The phone offers the user center (read once, when the flags are first used).
        ShadowSystemProperties.override("ro.os_game_space_user_center.support", "1");
        // Borrows the login test's setup: the fake server running, Wi-Fi present and PalmID tokens
        // cleared.
        new UserLoginHelperTest().setUp();
        app = RuntimeEnvironment.getApplication();
        // The route resolves the implementation by interface, so the test reaches it only through
        // IUserCenterService.
        service = ARouter.getInstance().navigation(IUserCenterService.class);
    }

    /**
     * Issues PalmID tokens for a fresh user and logs in through the service. Any failure throws
     * from the callback, and waitFor polls until success.
     */
    private void logIn(String openId) throws Exception {
        JSONObject tokens = AccountServer.addUser(openId, "Lee");
        com.transsion.landator.account.XNManager.getInstance()
                .saveTokens(app, tokens.getString("access_token"), tokens.getString("refresh_token"));
        final boolean[] done = {false};
        service.login(app, new LoginCallback() {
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
    }

    @Test
    public void routeServesLoginStateAndAppliesSyncedSettings() throws Exception {
        assertFalse(service.isLoggedIn());
        logIn("o21");
        assertTrue(service.isLoggedIn());
        // The service hands out the same game token the helper holds.
        assertEquals(UserLoginHelper.Companion.get().getToken(), service.getToken());

        service.setHealth(app, "1");
        service.setPace(app, "3");
        // "fast" is not a number, and the stored pace stays 3 after it, so such a value leaves the
        // setting untouched.
        service.setPace(app, "fast");
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "game_space_health"));
        assertEquals(3, Settings.System.getInt(app.getContentResolver(), "game_space_pace"));
        // Writing health as 0 again shows the setting follows each call rather than only switching
        // on.
        service.setHealth(app, "0");
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "game_space_health"));
    }

    @Test
    public void syncedSettingComesBackInTheUserConfig() throws Exception {
        logIn("o23");
        service.syncData("game_space_pace", "2");
        // syncData returns before the upload ends, so the test polls the server's stored configs
        // for that user.
        UserLoginHelperTest.waitFor(() -> AccountServer.configs("o23").containsKey("game_space_pace"));

        // The array holder lets the callback lambda hand the list back to the test thread.
        final List<?>[] config = {null};
        service.queryUserConfig(list -> config[0] = list);
        UserLoginHelperTest.waitFor(() -> config[0] != null);
        // Only one setting was synced, so the first entry is the pace, returned unpacked as "2".
        ConfigInfoBean pace = (ConfigInfoBean) config[0].get(0);
        assertEquals("game_space_pace", pace.getConfigKey());
        assertEquals("2", pace.getConfigValue());
    }

    @Test
    public void nothingIsSyncedOnceTheUserLoggedOut() throws Exception {
        logIn("o24");
        // Clearing the SDK tokens alone is enough for the service to report logged out.
        com.transsion.landator.account.XNManager.getInstance().saveTokens(app, "", "");
        assertFalse(service.isLoggedIn());

        service.syncData("game_space_health", "1");
        // There is no event to wait for, so the test sleeps half a second and then checks that the
        // server never stored the key.
        Thread.sleep(500);
        assertFalse(AccountServer.configs("o24").containsKey("game_space_health"));
    }
}
