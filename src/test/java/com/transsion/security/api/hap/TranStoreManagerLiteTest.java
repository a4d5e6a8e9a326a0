/*
 * Checks TranStoreManagerLite's two stores, chosen by the number passed to getKeys and remove:
 * store 1 keeps values encrypted on disk, and store 2 takes a single entry at a time.
 * LocalAndroidKeyStore is installed before each test so the keystore-backed encryption can run
 * under Robolectric.
 */
package com.transsion.security.api.hap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import androidkeystore.LocalAndroidKeyStore;

@RunWith(RobolectricTestRunner.class)
public class TranStoreManagerLiteTest {

    private Application app;

    @Before
    public void setUp() {
        LocalAndroidKeyStore.install();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void savedValueIsReadBackAndStoredEncrypted() throws Exception {
        TranStoreManagerLite store = TranStoreManagerLite.Companion.getInstance(app, true);
        store.saveString("token", "plain-secret-value");
        // The byte 0xE9 checks that bytes outside ASCII come back unchanged.
        store.saveByteArray("blob", new byte[]{0, 1, (byte) 0xE9});

        assertEquals("plain-secret-value", store.loadString("token"));
        assertArrayEquals(new byte[]{0, 1, (byte) 0xE9}, store.loadByteArray("blob"));
        assertTrue(store.getKeys(1).contains("token"));
        // Read as ISO-8859-1 so each byte maps to one character, which lets contains search the
        // raw DataStore file.
        String raw = new String(Files.readAllBytes(
                new File(app.getFilesDir(), "datastore/hap_secure_store.preferences_pb").toPath()),
                StandardCharsets.ISO_8859_1);
        assertTrue(raw.contains("token"));
        // The key name is stored in clear text but the value is not.
        assertFalse(raw.contains("plain-secret-value"));

        store.remove("token", 1);
        assertNull(store.loadString("token"));
        assertFalse(store.getKeys(1).contains("token"));
    }

    @Test
    public void persistStoreTakesOneEntryUntilItIsRemoved() {
        // A new instance rather than the shared one from getInstance.
        TranStoreManagerLite store = new TranStoreManagerLite(app, true);
        store.saveStringPersist("first", "1");
        try {
            store.saveStringPersist("second", "2");
            fail();
        } catch (IllegalStateException e) {
            // The refusal carries the code -303 as the message of its cause.
            assertEquals("-303", e.getCause().getMessage());
        }
        // Removing from store 2 frees its single slot.
        store.remove("first", 2);
        store.saveStringPersist("second", "2");
        assertEquals("2", store.loadStringPersist("second"));
        // Only the second entry remains in store 2.
        assertEquals(Collections.singletonList("second"), store.getKeys(2));
    }
}
