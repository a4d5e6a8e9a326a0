package com.transsion.sdk.oneid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.transsion.sdk.oneid.data.IdChangeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OneIdManagerTest {

    @Test
    public void applicationConfiguresAStableDeviceId() {
        String id = OneIdManager.getInstance().getId();
        assertFalse(id.isEmpty());

        OneIdManager.configure(RuntimeEnvironment.getApplication(), 0);
        assertEquals(id, OneIdManager.getInstance().getId());
    }

    @Test
    public void idFollowsAChangeOfTheIdItWasMadeFrom() {
        String id = OneIdManager.getInstance().getId();
        IdChangeNotifier.getInstance(RuntimeEnvironment.getApplication())
                .notifyChange(new IdChangeInfo("opid", id, "new-opid"));

        assertEquals("new-opid", OneIdManager.getInstance().getId());
    }
}
