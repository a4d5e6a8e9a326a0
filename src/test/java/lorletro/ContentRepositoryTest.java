/*
 * Runs the content repository against a local content server, which the class setup fills with
 * three topics for one package. Each test passes a Result to a fetch call and blocks in await
 * until the listener has been called. The tests share the server's contents, so the paging checks
 * depend on the order of the three posts.
 */
package lorletro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.transsion.gamespace.data.lorletro.Data;
import com.transsion.gamespace.data.lorletro.SupportBean;
import com.transsion.gamespace.data.lorletro.Topic;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.gamespace.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ContentRepositoryTest {

    @BeforeClass
    public static void server() {
        ContentServer.start();
        // The server is emptied before the posts, so only these three topics exist, and their
        // order fixes which topic lands on which page.
        ContentServer.clear();
        ContentServer.post("com.game.one", "Season 2", "patch notes");
        ContentServer.post("com.game.one", "Tips", "aim better");
        ContentServer.post("com.game.one", "Event", "double xp");
    }

    /** Records what the repository hands its listener. */
    static class Result implements ContentListener {
        int type;
        String pkg;
        Object data;
        Integer failed;

        @Override
        public void onLoaded(int type, String packagename, Object data) {
            this.type = type;
            this.pkg = packagename;
            this.data = data;
        }

        @Override
        public void onFailed(int type, int code) {
            this.type = type;
            this.failed = code;
        }

        /**
         * Polls at most 500 times, idling the Robolectric main looper and sleeping 10 ms each
         * time, so it gives up after about five seconds. It then returns the Result unchanged,
         * which leaves the assertions to fail.
         */
        Result await() throws InterruptedException {
            for (int i = 0; i < 500 && data == null && failed == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            return this;
        }
    }

    @Test
    public void fetchConfigListsThePackagesWithTopics() throws Exception {
        Result r = new Result();
        ContentRepository.getInstance().fetchConfig(r);
        r.await();
        assertEquals(1, r.type);
        SupportBean bean = ((Data<SupportBean>) r.data).getList().get(0);
        assertEquals("com.game.one", bean.getPackageName());
        assertEquals(Long.valueOf(1), bean.getTopic_id());
    }

    @Test
    public void fetchTopicsPagesThroughOnePackage() throws Exception {
        Result r = new Result();
        // Page 2 with a page size of 2 covers the third and fourth topics. Only three were posted,
        // so the page holds just "Event".
        ContentRepository.getInstance().fetchTopics("com.game.one", 2, 2, r);
        r.await();
        assertEquals(2, r.type);
        assertEquals("com.game.one", r.pkg);
        Topic topic = ((Data<Topic>) r.data).getList().get(0);
        assertEquals("Event", topic.getSubject());
        assertEquals(1, ((Data<Topic>) r.data).getList().size());
    }

    @Test
    public void failedStatusAndUnreachableServerReportFailure() throws Exception {
        Result refused = new Result();
        ContentRepository.getInstance().fetchTopics(null, 1, 10, refused);
        assertEquals(Integer.valueOf(-1), refused.await().failed);

        String saved = System.getProperty("gamespace.server");
        System.setProperty("gamespace.server", "http://127.0.0.1:1/");
        try {
            Result down = new Result();
            // A new repository is built after the property is set to port 1 on the loopback.
            // Against that address the test expects failure code -1, reported under type 1.
            new ContentRepository().fetchConfig(down);
            assertEquals(Integer.valueOf(-1), down.await().failed);
            assertEquals(1, down.type);
        } finally {
            // System.setProperty throws NullPointerException on a null value, so this restore
            // needs the property to have been set beforehand, as the check below confirms.
            System.setProperty("gamespace.server", saved);
        }
        assertTrue(saved.startsWith("http://127.0.0.1:"));
    }
}
