/*
 * Reads and writes flags that the app shares with the system smart panel, as integers in
 * Settings.Global, and writes the synced game options in Settings.System. Reads take a Context;
 * setAccelerateState and setState take none and use the current application instead. Booleans are
 * stored as 1 and 0, and every reader treats a missing key as 0.
 */
package smartpanel;

import android.app.ActivityThread;
import android.content.Context;
import android.provider.Settings;

/**
 * The state that the app shares with the system smart panel through global settings: whether the
 * panel is on, the accelerator's state shown on it, and whether acceleration is offered whatever
 * the region.
 */
public final class SmartPanelState {
    /**
     * Global keys; writing any of them through Settings.Global needs the WRITE_SECURE_SETTINGS
     * permission, and without it putInt throws SecurityException.
     */
    public static final String KEY_ENABLED = "com_transsion_smartpanel_enable";
    public static final String KEY_ACCELERATE_STATE = "com_transsion_smartpanel_accelerate_state";
    public static final String KEY_ACCELERATE_FORCE = "com_transsion_smartpanel_accelerate_force";
    public static final String KEY_ACCELERATE = "com_transsion_smartpanel_accelerate";
    public static final String KEY_ACCELERATE_HOT_DOT = "com_transsion_smartpanel_accelerate_hot_dot";

    private SmartPanelState() {
    }

    /** 1 while accelerating, 0 otherwise. */
    public static void setAccelerateState(int state) {
        // currentApplication() supplies the resolver here; if no application is attached yet it
        // returns null and this call throws NullPointerException.
        Context context = ActivityThread.currentApplication();
        Settings.Global.putInt(context.getContentResolver(), KEY_ACCELERATE_STATE, state);
    }

    public static int getAccelerateState(Context context) {
        // An unset key reads as 0, the not-accelerating value.
        return Settings.Global.getInt(context.getContentResolver(), KEY_ACCELERATE_STATE, 0);
    }

    public static boolean isEnabled(Context context) {
        // Only exactly 1 counts as on; 0, an unset key or any other number reads as off.
        return Settings.Global.getInt(context.getContentResolver(), KEY_ENABLED, 0) == 1;
    }

    /**
     * Whether the panel is on for a game mode (0 or 16, the game-mode flag): the shared setting holds
     * one on/off state for every mode.
     */
    public static boolean isAvailable(Context context, int mode) {
        return isEnabled(context);
    }

    /** Turns the panel on (1) or off (0). */
    public static void setState(int state) {
        Context context = ActivityThread.currentApplication();
        Settings.Global.putInt(context.getContentResolver(), KEY_ENABLED, state);
    }

    /** Whether the accelerator is offered on the panel (1) or not (0): on once the user is logged in. */
    public static void setAccelerate(Context context, boolean on) {
        // Writes 1 or 0 under KEY_ACCELERATE, a key separate from KEY_ACCELERATE_STATE.
        Settings.Global.putInt(context.getContentResolver(), KEY_ACCELERATE, on ? 1 : 0);
    }

    /** Whether the panel marks the accelerator with a dot (a trial or free product is waiting). */
    public static void setHotDot(Context context, boolean show) {
        Settings.Global.putInt(context.getContentResolver(), KEY_ACCELERATE_HOT_DOT, show ? 1 : 0);
    }

    /**
     * No method here writes KEY_ACCELERATE_FORCE; it is only read, and an unset key reads as
     * unsupported.
     */
    public static boolean isForceSupported(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), KEY_ACCELERATE_FORCE, 0) == 1;
    }

    // The game settings that the user center syncs with the cloud (SyncToggleHelper applies them).
    public static final String KEY_HEALTH = "game_space_health";
    public static final String KEY_REFUSE_CALL = "transsion_game_mode_refuse_call";
    public static final String KEY_NOT_INTERRUPT = "transsion_game_mode_not_interrupt";
    public static final String KEY_VIBRATION_4D = "game_4d_vibration";
    public static final String KEY_RESURRECTION = "game_space_resurrection_status";
    public static final String KEY_CHANGER_TYPE = "transsion_game_changer_type";
    public static final String KEY_PICTURE_OPTIMIZATION = "transsion_game_picture_optimization";
    public static final String KEY_PACE = "game_space_pace";
    public static final String KEY_PQE_MODE = "pqe_mode_values";

    /**
     * The game settings below go to Settings.System instead, with booleans stored as 1 or 0.
     */
    public static void setHealth(Context context, boolean on) {
        putSystem(context, KEY_HEALTH, on ? 1 : 0);
    }

    public static void setRefuseCall(Context context, boolean on) {
        putSystem(context, KEY_REFUSE_CALL, on ? 1 : 0);
    }

    public static void setNotInterrupt(Context context, boolean on) {
        putSystem(context, KEY_NOT_INTERRUPT, on ? 1 : 0);
    }

    public static void setVibration4d(Context context, boolean on) {
        putSystem(context, KEY_VIBRATION_4D, on ? 1 : 0);
    }

    public static void setResurrection(Context context, boolean on) {
        putSystem(context, KEY_RESURRECTION, on ? 1 : 0);
    }

    /**
     * Int settings are written as given, with no range check here.
     */
    public static void setChangerType(Context context, int value) {
        putSystem(context, KEY_CHANGER_TYPE, value);
    }

    public static void setPictureOptimization(Context context, int value) {
        putSystem(context, KEY_PICTURE_OPTIMIZATION, value);
    }

    public static void setPace(Context context, int value) {
        putSystem(context, KEY_PACE, value);
    }

    public static void setPqeMode(Context context, int value) {
        putSystem(context, KEY_PQE_MODE, value);
    }

    /**
     * Writing Settings.System needs the WRITE_SETTINGS permission, else putInt throws
     * SecurityException.
     */
    private static void putSystem(Context context, String key, int value) {
        Settings.System.putInt(context.getContentResolver(), key, value);
    }
}
