/*
 * Tests IPCTunnelManager, a singleton whose tunnels read system properties, settings and the
 * game-mode provider's game list, and talk to the smart panel through the RemoteSmartPanelApi
 * binder. The Panel stub is registered with the shadow Application for binding. connect starts the
 * bind, and idling the main looper delivers it. Calls made without a bound panel return defaults,
 * and settings put before the bind are held and sent to the panel in order once it connects.
 */
package ipc.tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import ipc.aidl.RemoteSmartPanelApi;
import ipc.message.IpcMessage;
import settings.SettingsScope;

@RunWith(RobolectricTestRunner.class)
public class IPCTunnelManagerTest {

    private Application app;
    private IPCTunnelManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The same instance serves every test, which is why tearDown must disconnect it.
        manager = IPCTunnelManager.Companion.getInstance();
    }

    @After
    public void tearDown() {
        // Unbinds the panel so the next test starts with no remote API.
        manager.disconnect();
    }

    /** The tunnels the Application set up read properties, settings and the game list, and reach the panel. */
    @Test
    public void tunnelsReachPropertiesSettingsGameListAndPanel() {
        ShadowSystemProperties.override("ro.vendor.scaler_version", "2");
        // The properties tunnel returns the overridden value.
        assertEquals("2", manager.systemPropertiesTunnel.getSystemProperty("ro.vendor.scaler_version"));
        Settings.Global.putInt(app.getContentResolver(), "game_mode_level", 3);
        // 3 was stored, so the default 0 is not used.
        assertEquals(3, manager.getSettingInt("game_mode_level", 0, SettingsScope.GLOBAL));

        // Registers the provider under the authority the manager queries. The provider lists
        // com.game.one twice, and the result is a set of the two distinct names.
        Robolectric.setupContentProvider(GameModeListProvider.class, "com.transsion.gamemode.provider");
        assertEquals(new HashSet<>(Arrays.asList("com.game.one", "com.game.two")), manager.getGameListPackages());

        Panel panel = new Panel();
        // Bind requests for the smart panel component receive the Panel stub as their binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.transsion.smartpanel", "com.transsion.smartpanel.SmartPanelService"), panel);
        // connect only starts binding; the connection is delivered when the main looper runs.
        manager.connect(null);
        shadowOf(Looper.getMainLooper()).idle();
        // Once bound, the call returns the panel's own string.
        assertEquals("{\"com.game.one\":{}}", manager.getAllGameSettings());
        // putSetting sends the key in a request bundle, and the panel's "true" result makes it
        // return true.
        assertTrue(manager.settingsTunnel.putSetting("game_mode_level", 4, SettingsScope.GLOBAL));
        assertEquals(Collections.singletonList("game_mode_level"), panel.keys);
        // With a bound panel the version comes from the panel's shared preference, "1.2"; unbound
        // it is "1.4".
        assertEquals("1.2", manager.remotesSharedPreferenceTunnel.getVersion("com.game.one"));
    }

    /** Without the scaler_version property a PUBG scale is applied as 1.0, but saved as asked. */
    @Test
    public void pubgScaleIsAppliedAsOneWithoutScaler() {
        Panel panel = new Panel();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.transsion.smartpanel", "com.transsion.smartpanel.SmartPanelService"), panel);
        manager.connect(null);
        shadowOf(Looper.getMainLooper()).idle();

        // Without the scaler_version property, the scale is saved as "1.4" but applied as "1.0".
        manager.savePubgScale("com.game.one", "1.4");
        assertEquals("1.4", panel.savedScale);
        assertEquals("1.0", panel.appliedScale);

        // Once the property is set, the same call applies "1.4" as asked.
        ShadowSystemProperties.override("ro.vendor.scaler_version", "2");
        manager.savePubgScale("com.game.one", "1.4");
        assertEquals("1.4", panel.appliedScale);
    }

    /** Settings put before connect and while the panel is still binding reach it once each, in order, once it binds. */
    @Test
    public void settingPutWhileUnboundReachesThePanelOnceItBinds() {
        // With no panel yet, putSetting returns false, but the key is held for later.
        assertFalse(manager.settingsTunnel.putSetting("before_connect", 5, SettingsScope.GLOBAL));
        Panel panel = new Panel();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.transsion.smartpanel", "com.transsion.smartpanel.SmartPanelService"), panel);
        manager.connect(null);
        // Binding has started but not finished, so this call also returns false and waits.
        assertFalse(manager.settingsTunnel.putSetting("while_binding", 6, SettingsScope.GLOBAL));
        shadowOf(Looper.getMainLooper()).idle();
        // After the bind, the held keys go first, then this one goes straight through and returns
        // true.
        assertTrue(manager.settingsTunnel.putSetting("once_bound", 7, SettingsScope.GLOBAL));

        // Each key reaches the panel exactly once, in the order it was put.
        assertEquals(Arrays.asList("before_connect", "while_binding", "once_bound"), panel.keys);
    }

    /** Without the panel app (the host is absent) every call gives its default. */
    @Test
    public void withoutPanelCallsGiveDefaults() {
        // No bind was set up, so there is no remote API and every call below returns its fallback.
        assertNull(manager.getRemoteSmartPanelApi());
        assertEquals("", manager.getAllGameSettings());
        assertEquals("0", manager.getCpuUsage());
        assertEquals(0, manager.getWifiApState());
        assertFalse(manager.settingsTunnel.putSetting("game_mode_level", 4, SettingsScope.GLOBAL));
        // The version falls back to "1.4" when the panel cannot be asked.
        assertEquals("1.4", manager.remotesSharedPreferenceTunnel.getVersion("com.game.one"));
        // Without the provider registered, the game list is an empty set.
        assertEquals(Collections.emptySet(), manager.getGameListPackages());
    }

    /** The system game-mode app's list of games. */
    public static class GameModeListProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Returns com.game.one twice, so the manager's game list has to drop the duplicate.
            MatrixCursor cursor = new MatrixCursor(new String[]{"packagename"});
            cursor.addRow(new Object[]{"com.game.one"});
            cursor.addRow(new Object[]{"com.game.two"});
            cursor.addRow(new Object[]{"com.game.one"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The system smart panel's service. */
    public static class Panel extends RemoteSmartPanelApi.Stub {
        /**
         * Keys of every sendRequest in arrival order, for the tests to check.
         */
        final List<String> keys = new ArrayList<>();
        /**
         * Last scale passed to applyScale; savedScale below holds the last one passed to
         * saveScale.
         */
        String appliedScale;
        String savedScale;

        @Override public void UpdateGameSettingsBean(String beanStr) { }
        @Override public void setPackageFlag(boolean flag, String packageName) { }
        @Override public String getAllGameSettingsBean() { return "{\"com.game.one\":{}}"; }
        @Override public boolean isEnabled() { return true; }
        @Override public String getCpuUsage() { return "12"; }
        @Override public boolean getGameState() { return false; }
        @Override public String getGpuUsage() { return "7"; }
        @Override public String getTunnelValue(int uid) { return null; }
        @Override public String getSupportedList(int uid) { return null; }
        @Override public int getWifiApState() { return 0; }
        @Override public void saveGameSetting(String packageName, String settingsStr, boolean enable) { }
        @Override public String queryAdvanceDaysUsage(String list, int days) { return ""; }
        @Override public void resetGameSettings(String packageName) { }
        @Override public boolean isRequestChangeParams(String packageName, String info) { return false; }
        @Override public boolean applyScale(String packageName, String scale) { appliedScale = scale; return true; }
        @Override public void saveScale(String packageName, String scale) { savedScale = scale; }
        @Override public String getSharedPreference(String key) { return "1.2"; }

        /**
         * Records the request's key and writes "true" as the result into the same bundle, which
         * putSetting reports as success.
         */
        @Override
        public void sendRequest(Bundle request) {
            keys.add(request.getString(IpcMessage.KEY_KEY));
            request.putString(IpcMessage.KEY_RESULT, "true");
        }
    }
}
