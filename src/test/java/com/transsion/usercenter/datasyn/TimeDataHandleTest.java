/*
 * Tests TimeDataHandle.dataConvert, which pairs one cloud and one local ConfigInfoBean for a key
 * and keeps the value whose packed timestamp is newer. When the local value wins, it is pushed
 * back through the DataSyncApi. A separate test checks that ConfigDataSync keeps local settings
 * per signed-in user. Values are packed as Gson JSON of ConfigValueBean, and the merged entry
 * carries the plain unpacked string. The pushed list is shared by the fake API and the assertions;
 * each test gets a fresh instance, so it starts empty.
 */
package com.transsion.usercenter.datasyn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.transsion.usercenter.datasyn.beans.ConfigValueBean;
import com.transsion.usercenter.login.UserLoginHelper;
import com.transsion.usercenter_api.bean.ConfigInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Merging the cloud's settings with the local copy: the newer value wins. */
@RunWith(RobolectricTestRunner.class)
public class TimeDataHandleTest {
    /**
     * Records every push as "key=value", so a test can check both which key went up and with which
     * value.
     */
    private final List<String> pushed = new ArrayList<>();
    private final TimeDataHandle handle = new TimeDataHandle(new DataSyncApi() {
        @Override
        public Object syncData(String key, String value, String id, Continuation<? super DataSyncStatus> continuation) {
            pushed.add(key + "=" + value);
            return DataSyncStatus.SUCCESS;
        }
    });

    /**
     * Packs a value with its timestamp the way stored settings are packed; for example,
     * packed("1", 1000) is the JSON of ConfigValueBean("1", 1000).
     */
    private static String packed(String value, long time) {
        return new Gson().toJson(new ConfigValueBean(value, time));
    }

    /**
     * Both sides carry the same group, id and key so they pair up. runBlocking runs dataConvert to
     * completion on the test thread, and the merged value of the single entry is returned.
     */
    private String merge(String cloud, String local) throws InterruptedException {
        List<ConfigInfoBean> service = Collections.singletonList(new ConfigInfoBean("g", "1", "game_space_pace", cloud));
        List<ConfigInfoBean> locals = Collections.singletonList(new ConfigInfoBean("g", "1", "game_space_pace", local));
        List<ConfigInfoBean> merged = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> handle.dataConvert(service, locals, cont));
        return merged.get(0).getConfigValue();
    }

    @Test
    public void newerLocalValueWinsAndGoesBackToTheCloud() throws Exception {
        // Local time 2000 beats cloud time 1000, so the local "2" is kept and becomes the only
        // push.
        assertEquals("2", merge(packed("1", 1000), packed("2", 2000)));
        assertEquals(Collections.singletonList("game_space_pace=2"), pushed);
    }

    @Test
    public void olderEqualOrUnreadableLocalValueKeepsTheCloudValue() throws Exception {
        assertEquals("1", merge(packed("1", 2000), packed("2", 1000)));
        // Equal times (2000 and 2000) keep the cloud value, so only a strictly newer local value
        // wins.
        assertEquals("1", merge(packed("1", 2000), packed("2", 2000)));
        assertEquals("1", merge(packed("1", 2000), "not json"));
        // An unreadable cloud value against a local value stamped at 0 gives an empty string, not
        // the local "2".
        assertEquals("", merge("not json", packed("2", 0)));
        // None of the four merges above pushed anything, since no local value was strictly newer.
        assertTrue(pushed.isEmpty());
    }

    /** The local copy of the settings belongs to the signed-in user: another user starts without the first one's. */
    @Test
    public void localSettingsFollowTheSignedInUser() throws Exception {
        ConfigDataSync local = new ConfigDataSync();
        // Signs in as user-a before the write, so the setting lands in user-a's local copy.
        UserLoginHelper.Companion.get().saveUser("user-a", "token-a");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> local.updateConfig("game_space_pace", packed("1", 1000), "g", cont));
        // After switching the stored user to user-b, the read must not see user-a's setting; it
        // returns an empty list.
        UserLoginHelper.Companion.get().saveUser("user-b", "token-b");
        List<ConfigInfoBean> infos = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> local.getConfigInfos(cont));
        assertTrue(infos.isEmpty());
    }
}
