package com.transsion.gamespace;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.transsion.gameaccelerator.AccelerateEnvironment;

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
        // Its modules ran: the accelerator module set up its environment with the Application.
        assertSame(app, AccelerateEnvironment.INSTANCE.getContext());
    }
}
