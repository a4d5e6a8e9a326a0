/*
 * Drives UserLoginHelper.login against the in-process AccountServer, trading a PalmID session held
 * in the SDK's XNManager store for a game-server token, user id and nickname. setUp starts the
 * server, gives the shadow ConnectivityManager a Wi-Fi network, waits for the SDK store and clears
 * its tokens, so each test starts signed out. Login reports through LoginCallback asynchronously,
 * so tests poll a result array with waitFor, which also drains the main looper. Other test classes
 * reuse setUp and waitFor as their own.
 */
package com.transsion.usercenter.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.transsion.landator.PalmID;
import com.transsion.landator.account.XNManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import app.callback.LoginCallback;
import server.account.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class UserLoginHelperTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Starts the fake account server before anything logs in, since both PalmID tokens and
        // game tokens come from it.
        AccountServer.start();
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Capabilities carrying only the Wi-Fi transport mark the active network as usable. The
        // no-network test replaces them with an empty set.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        // The SDK's store is set up on its executor when the Application starts.
        waitFor(() -> XNManager.getInstance().backend != null);
        // Empty tokens mean no PalmID session, so a test has one only after signInToPalmId or its
        // own saveTokens.
        XNManager.getInstance().saveTokens(app, "", "");
    }

    /**
     * Polls the condition every 20 ms for up to 10 seconds and fails with "timed out" after the
     * deadline. Each round idles the main looper, so callbacks and broadcasts posted to it get to
     * run while the test thread waits.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Registers the user on the server, then stores a matching profile and the server-issued
     * tokens in the SDK, as a finished PalmID sign-in would.
     */
    private void signInToPalmId(String openId, String nickname) throws Exception {
        JSONObject tokens = AccountServer.addUser(openId, nickname);
        XNManager.getInstance().setProfile(app, "{\"openId\":\"" + openId + "\",\"nickName\":\"" + nickname + "\"}");
        XNManager.getInstance().saveTokens(app, tokens.getString("access_token"), tokens.getString("refresh_token"));
    }

    @Test
    public void loginGoesThroughPalmIdThenTheGameServer() throws Exception {
        signInToPalmId("o1", "Nick");
        // A single-element array lets the anonymous callback write the outcome: 1 marks success,
        // and a failure stores its code.
        final int[] result = {0};
        UserLoginHelper.Companion.get().login(app, new LoginCallback() {
            @Override
            public void onSuccess() {
                result[0] = 1;
            }

            @Override
            public void onFailure(int code) {
                result[0] = code;
            }
        });
        waitFor(() -> result[0] != 0);

        UserLoginHelper helper = UserLoginHelper.Companion.get();
        assertEquals(1, result[0]);
        assertTrue(helper.isLoggedIn());
        assertFalse(helper.isLogining());
        // The server must map the helper's stored token back to openId o1, and it gives that user
        // the id u-o1.
        assertEquals("o1", AccountServer.gameUser(helper.getToken()));
        assertEquals("u-o1", helper.getUserId());
        assertEquals("Nick", helper.getNickName());
        assertTrue(helper.getHasPalmSession());
    }

    @Test
    public void loginFailsWhenTheGameServerRefusesThePalmIdToken() throws Exception {
        // The profile exists but the server never issued this access token, so the game server
        // refuses it.
        XNManager.getInstance().setProfile(app, "{\"openId\":\"o2\",\"nickName\":\"N\"}");
        XNManager.getInstance().saveTokens(app, "unknown-token", "r");
        final int[] code = {0};
        UserLoginHelper.Companion.get().login(app, new LoginCallback() {
            @Override
            public void onSuccess() {
                code[0] = -1;
            }

            @Override
            public void onFailure(int failure) {
                code[0] = failure;
            }
        });
        waitFor(() -> code[0] != 0);
        // Keeps draining the looper for about 300 ms after the failure, so any second login
        // attempt would show up in the log count below.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // 1002 is the code reported for the refused token.
        assertEquals(1002, code[0]);
        assertFalse(UserLoginHelper.Companion.get().isLoggedIn());
        // one refusal, one login: it is no expired token that would sign in again
        assertEquals(1, ShadowLog.getLogsForTag("PalmIdLogin").stream().filter(log -> log.msg.endsWith("login success")).count());
    }

    @Test
    public void withoutNetworkPalmIdLoginFailsWithAHint() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Empty capabilities leave the active network with no transport, so the login path treats
        // the device as offline.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        final int[] code = {0};
        UserLoginHelper.Companion.get().login(app, new LoginCallback() {
            @Override
            public void onSuccess() {
                code[0] = -1;
            }

            @Override
            public void onFailure(int failure) {
                code[0] = failure;
            }
        });
        waitFor(() -> code[0] != 0);

        // An offline login fails with 40103 and also shows a toast.
        assertEquals(40103, code[0]);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("cannot reach the account service"));
    }

    @Test
    public void tokenBroadcastUpdatesTheToken() throws Exception {
        // The package is set so the broadcast reaches this app's receiver, which reads the token
        // extra.
        app.sendBroadcast(new Intent(LoginReceiver.ACTION_LOGIN_TOKEN)
                .setPackage(app.getPackageName()).putExtra(LoginReceiver.KEY_LOGIN_TOKEN, "gs-broadcast"));
        // Broadcasts are delivered on the main looper, so it must be idled before the token is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("gs-broadcast", UserLoginHelper.Companion.get().getToken());
    }

    @Test
    public void palmIdStatusFollowsTheSdkStore() throws Exception {
        // peekInstance reads the same SDK store, so its logged-in state follows saved or cleared
        // tokens with no extra call.
        PalmID palmID = PalmID.peekInstance(app);
        assertFalse(palmID.isLoggedIn());
        signInToPalmId("o3", "Pat");

        assertTrue(palmID.isLoggedIn());
        assertEquals("Pat", palmID.getProfile().nickname);
        XNManager.getInstance().saveTokens(app, "", "");
        assertFalse(palmID.isLoggedIn());
    }
}
