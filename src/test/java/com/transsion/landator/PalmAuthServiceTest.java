/*
 * Robolectric tests of the auth provider: PalmAuthService is bound in-process and its binder is
 * wrapped as PalmAuthServiceBinder. authorize() sends a request built for "client-app" and polls
 * until the response stub stores a result bundle. The result is then checked against
 * AccountServer: a signed-in user gets a freshly issued token mapped to the same user, and no
 * signed-in user gives an error code. A last test installs a package to check which app the
 * sign-in intent targets.
 */
package com.transsion.landator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;

import com.transsion.landator.account.XNManager;
import com.transsion.landator.auth.PalmAuthResponse;
import com.transsion.landator.auth.PalmAuthService;
import com.transsion.landator.auth.PalmAuthServiceBinder;
import com.transsion.usercenter.login.UserLoginHelperTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.support.AppLogger;
import server.account.AccountServer;

/** The provider side: another app asks this app's auth service for the signed-in user's token. */
@RunWith(RobolectricTestRunner.class)
public class PalmAuthServiceTest {
    private Application app;
    private PalmAuthServiceBinder service;
    /**
     * A final field, so the anonymous response stub can store into it. JUnit builds a new instance
     * per test, so it starts as null each time.
     */
    private final Bundle[] answer = {null};

    /**
     * The account server runs before the login fixture and the service bind, so token requests
     * made by the service have a server to reach.
     */
    @Before
    public void setUp() throws Exception {
        AccountServer.start();
        app = RuntimeEnvironment.getApplication();
        new UserLoginHelperTest().setUp();
        IBinder binder = Robolectric.setupService(PalmAuthService.class).onBind(null);
        service = PalmAuthServiceBinder.PalmAuthServiceStub.asInterface(binder);
    }

    /**
     * Builds the request for "client-app" with the default redirect, fills in package info from
     * this app and passes it under "auth_param". onCancel records nothing, so only onResult ends
     * the wait.
     */
    private void authorize() throws Exception {
        PalmAuthParam param = new PalmAuthParam.Builder().setAppId("client-app").useDefaultRedirect().build();
        param.fillPackageInfo(app);
        Bundle args = new Bundle();
        args.putParcelable("auth_param", param);
        service.authorize(args, new PalmAuthResponse.PalmAuthResponseStub() {
            @Override
            public void onResult(Bundle result) {
                answer[0] = result;
            }

            @Override
            public void onCancel() {
            }
        });
        UserLoginHelperTest.waitFor(() -> answer[0] != null);
    }

    @Test
    public void signedInUserIsAuthorizedWithANewToken() throws Exception {
        JSONObject tokens = AccountServer.addUser("o7", "Sam");
        XNManager.getInstance().saveTokens(app, tokens.getString("access_token"), tokens.getString("refresh_token"));
        authorize();

        // token_info is a JSON string. Its access_token must belong to o7 on the server and must
        // differ from the token saved locally, proving a new one was issued.
        String tokenInfo = answer[0].getString("token_info");
        String issued = new JSONObject(tokenInfo).getString("access_token");
        assertEquals("o7", AccountServer.userOf(issued));
        assertTrue(!issued.equals(tokens.getString("access_token")));
    }

    @Test
    public void withoutSignedInUserTheRequestFails() throws Exception {
        authorize();

        // With no tokens saved, the answer carries error_code 40105 instead of token_info.
        assertEquals(40105, answer[0].getInt("error_code"));
    }

    /** A Palm ID app whose SDK version has a two-digit part (1.0.0.10 is above the minimum 1.0.0.4) is used for sign-in. */
    @Test
    public void palmIdAppWithATwoDigitSdkVersionPartIsUsed() {
        PackageInfo palmId = new PackageInfo();
        palmId.packageName = "tech.palm.id";
        palmId.applicationInfo = new ApplicationInfo();
        palmId.applicationInfo.packageName = "tech.palm.id";
        palmId.applicationInfo.metaData = new Bundle();
        palmId.applicationInfo.metaData.putString("palm_sdk_version", "1.0.0.10");
        shadowOf(app.getPackageManager()).installPackage(palmId);
        Intent intent = AppLogger.createPalmAuthIntent(app, false);
        // A null intent is turned into a null package, so the assert fails cleanly instead of
        // throwing.
        assertEquals("tech.palm.id", intent == null ? null : intent.getPackage());
    }
}
