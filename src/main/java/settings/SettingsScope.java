/*
 * A setting is read by going from Accessor to Reader to the IPC tunnel: instance and provider hand
 * out one shared Reader, which forwards the key, default and scope to IPCTunnelManager's
 * getSettingInt.
 */
package settings;

import ipc.tunnel.IPCTunnelManager;

/**
 * The settings tables (global, secure, system) and the scope each setting is read from; reads go
 * through the IPC tunnel's settings access.
 */
public final class SettingsScope {
    /**
     * These numbers pass unchanged through Reader.getInt into getSettingInt as its scope.
     */
    public static final int GLOBAL = 0;
    public static final int SECURE = 1;
    public static final int SYSTEM = 2;

    public static final int globalScope = GLOBAL;
    public static final int systemScope = SYSTEM;
    /** screen_brightness is a system setting. */
    public static final int brightnessScope = SYSTEM;
    /** location_mode is a secure setting. */
    public static final int locationScope = SECURE;
    /** preferred_network_mode and the power modes are global settings. */
    public static final int modeScope = GLOBAL;

    /** Reads int settings from a table. */
    public interface Reader {
        int getInt(String key, int def, int scope);
    }

    /** Hands out the reader. */
    public interface Accessor {
        Reader get();
    }

    /**
     * Fetches the tunnel manager on every read, so the reader keeps no state of its own.
     */
    private static final Reader TUNNEL = (key, def, scope) -> IPCTunnelManager.Companion.getInstance().getSettingInt(key, def, scope);

    public static final Accessor instance = () -> TUNNEL;
    public static final Accessor provider = instance;

    private SettingsScope() {
    }
}
