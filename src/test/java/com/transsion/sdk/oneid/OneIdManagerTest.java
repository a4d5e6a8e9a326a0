/*
 * Checks that OneIdManager's id is present and stable, follows an id change notified for the opid
 * it was made from, and follows the opid in the shared file. All three tests share the singleton,
 * so each takes the current id at its start.
 */
package com.transsion.sdk.oneid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.transsion.sdk.oneid.data.IdChangeInfo;
import com.transsion.sdk.oneid.data.UniqueIdInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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

        // A second configure call leaves the existing id unchanged.
        OneIdManager.configure(RuntimeEnvironment.getApplication(), 0);
        assertEquals(id, OneIdManager.getInstance().getId());
    }

    @Test
    public void idFollowsAChangeOfTheIdItWasMadeFrom() {
        String id = OneIdManager.getInstance().getId();
        // The notice names the opid field, the current id as old value and "new-opid" as new
        // value, and the manager takes on the new value.
        IdChangeNotifier.getInstance(RuntimeEnvironment.getApplication())
                .notifyChange(new IdChangeInfo("opid", id, "new-opid"));

        assertEquals("new-opid", OneIdManager.getInstance().getId());
    }

    @Test
    public void idFollowsTheOpidOfTheSharedFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted so that the shared file can be read and written.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The manager is set up first, then the file is written.
        OneIdManager.getInstance().getId();
        File file = new File(StoragePaths.getOpidFilePath());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "{\"opid\":\"file-opid\"}".getBytes(StandardCharsets.UTF_8));
        // UniqueIdInfo reads the opid straight from the file; the manager's id must then match it.
        UniqueIdInfo info = new UniqueIdInfo(app, null);
        assertEquals("file-opid", info.opid);
        assertEquals("file-opid", OneIdManager.getInstance().getId());
    }
}
