/*
 * A Robolectric test that creates GameSpaceApiService and registers the binder from its onBind
 * with the shadow application, so bindService delivers that binder to the connection. The main
 * looper is then run, and the binder is wrapped in the AccelerateService AIDL proxy. Through that
 * proxy the test saves a user and checks the result with the IUserCenterService found through
 * ARouter. It also queries and stops acceleration while nothing is accelerating.
 */
package com.transsion.ipctunnel.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.transsion.usercenter.login.UserLoginHelperTest;
import com.transsion.usercenter_api.IUserCenterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import aidl.AccelerateService;

/** Another app binds the exported service, hands over its signed-in user and asks after the acceleration. */
@RunWith(RobolectricTestRunner.class)
public class GameSpaceApiServiceTest {

    @Test
    public void boundServiceSavesTheUserAndReportsAcceleration() throws Exception {
        // The login fixture runs first so that the user-center service found below is set up.
        new UserLoginHelperTest().setUp();
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, GameSpaceApiService.class);
        GameSpaceApiService service = Robolectric.buildService(GameSpaceApiService.class).create().get();
        Intent intent = new Intent().setComponent(name);
        // Without this mapping the shadow application would have no binder to hand to the
        // connection for this intent.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent));
        // Holds the binder handed to the anonymous connection. It stays null until the connection
        // callback runs.
        IBinder[] bound = {null};
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder binder) {
                bound[0] = binder;
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        }, Context.BIND_AUTO_CREATE);
        // The connection callback is posted to the main looper. Running the looper delivers it
        // before bound[0] is read.
        ShadowLooper.idleMainLooper();
        AccelerateService api = AccelerateService.Stub.asInterface(bound[0]);

        IUserCenterService users = ARouter.getInstance().navigation(IUserCenterService.class);
        // Empty values are ignored.
        String before = users.getToken();
        // Even with a user id given, an empty token leaves the stored token as it was. A full pair
        // then replaces both the token and the user id.
        api.saveUser("api1", "");
        assertEquals(before, users.getToken());
        api.saveUser("api1", "game-token-1");
        assertEquals("game-token-1", users.getToken());
        assertEquals("api1", users.getUserId());

        // With no acceleration running, the query gives false and an empty info string.
        // stopAccelerate in that state changes nothing.
        assertFalse(api.isAccelerating());
        assertEquals("", api.getAccelerateInfo());
        api.stopAccelerate();
        assertFalse(api.isAccelerating());
    }
}
