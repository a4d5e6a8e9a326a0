package com.transsion.gamespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import app.asset.TagCache;

import com.alibaba.android.arouter.launcher.ARouter;
import com.transsion.gameaccelerator.AccelerateEnvironment;
import com.transsion.gamemode.GameListProvider;
import com.transsion.gamespace.activity.GameSpaceActivity;
import com.transsion.usercenter.login.UserLoginHelperTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class GameSpaceApplicationTest {

    @Test
    public void startsAndRegistersRouteTables() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameSpaceApplication);
        // The library's own route table: reached only through the registration the Application does.
        assertNotNull(ARouter.getInstance().build("/arouter/service/interceptor").navigation());
        // Its modules ran: the accelerator module set up its environment with the Application.
        assertSame(app, AccelerateEnvironment.INSTANCE.getContext());
    }

    /** A phone whose model has its own tag list among the app's assets. */
    public static class X6853Phone extends GameSpaceApplication {
        @Override
        public void onCreate() {
            ShadowBuild.setModel("Infinix X6853");
            super.onCreate();
        }
    }

    /** A model variant whose name extends another model's takes its own tag list, which the app's assets hold. */
    @Test
    public void aModelVariantTakesItsOwnTagList() throws Exception {
        String asset = TagCache.INSTANCE.getJsonFileName("Infinix X6851b");
        assertEquals("X6851b.json", asset);
        RuntimeEnvironment.getApplication().getAssets().open(asset).close();
    }

    @Test
    @Config(application = X6853Phone.class)
    public void startsOnAModelWithItsOwnTagListAndTheCardsShowTags() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName("com.transsion.smartpanel", "com.transsion.smartpanel.SmartPanelService"));
        Robolectric.setupContentProvider(GameListProvider.class, "com.transsion.gamemode.provider");
        Launcher.Start.installGamePlayedToday(RuntimeEnvironment.getApplication(), "com.example.racer", "Racer", 61_000);
        ViewGroup gallery = Robolectric.buildActivity(GameSpaceActivity.class).setup().get().findViewById(R.id.gs_gallery);
        UserLoginHelperTest.waitFor(() -> gallery.getChildCount() > 0);
        assertEquals(4, ((ViewGroup) gallery.getChildAt(0).findViewById(R.id.ifLayoutTagChineseExtra)).getChildCount());
    }
}
