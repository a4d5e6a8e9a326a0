package com.transsion.gamespace;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSpaceApplicationTest {

    @Test
    public void startsAndRegistersRouteTables() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameSpaceApplication);
        // The library's own route table: reached only through the registration the Application does.
        assertNotNull(ARouter.getInstance().build("/arouter/service/interceptor").navigation());
    }
}
