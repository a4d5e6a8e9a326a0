/*
 * Gives per-Context access to platform operations and named services. The static get wraps a
 * Context. Instance methods then start activities or register receivers for a given user, fetch
 * services or their IBinder by name from a regular or a bootstrap source, and create package
 * contexts. The class also holds many public String name constants. As shown, every method body
 * throws RuntimeException, so any call fails at runtime.
 */
package com.transsion.hubsdk;

import android.annotation.NonNull;
import android.annotation.Nullable;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.UserHandle;

public final class TranContext {
    /**
     * These are compile-time constants, so javac copies their values into calling classes;
     * changing one here does not reach code already compiled against the old value, so callers
     * should refer to the constant rather than repeat the literal.
     */
    public static final String AOSP_SERVICE = "aosp_service";
    /**
     * DISPLAY holds "tran_display", which differs from DISPLAY_SERVICE further down ("display");
     * the two are not interchangeable.
     */
    public static final String DISPLAY = "tran_display";
    public static final String TRANHWINFO = "tran_hwinfo";
    public static final String TRANCARE = "trancare";
    public static final String TRANCARE_NATIVE = "trancare_native";
    public static final String TRANCARE_ASSIST = "trancare_assist";
    public static final String CLOUDENGINE_NATIVE = "cloudengine_native";
    public static final String APPM_SERVICE = "appm_service";
    public static final String COLOR_DISPLAY = "color_display";
    public static final String NETWORK_MANAGERMENT = "network_managerment";
    public static final String WIFI_MANAGER = "wifi_manager";
    public static final String WIFI_P2P_MANAGER = "wifi_p2p_manager";
    public static final String BATTERY_STATS_MANAGER = "battery_stats_manager";
    /**
     * The only value here that starts with an upper-case letter; String comparison is
     * case-sensitive, so "subscription_manager" would not equal it.
     */
    public static final String SUBSCRIPTION_MANAGER = "Subscription_manager";
    public static final String CAMERA_SERVICE = "camera";
    public static final String FACE_MANAGER = "face_manager";
    public static final String INPUT_METHOD_SERVICE = "input_method_service";
    public static final String WALLPAPER_SERVICE = "wallpaper";
    public static final String FINGERPRINT_SERVICE = "fingerprint";
    public static final String VERIFY_KEY = "verify_key";
    public static final String LOCKPATTERN_UTILS = "lockpatten_utils";
    public static final String ASSISTUTILS = "assistutils";
    public static final String PHONEWINDOW = "phonewindow";
    public static final String SETTINGS_PROVIDER = "settings_provider";
    public static final String LINKPLUS_MANAGER = "linkplus";
    public static final String LOCALE_PICKER = "locale_picker";
    public static final String SHORTCUT = "shortcut";
    public static final String ACCESSIBILITY_SERVICE_INFO = "accessibility_service_info";
    public static final String APPLICATION_INFO = "application_info";
    public static final String ACTIVITY = "activity";
    public static final String ACTIVITY_TASK = "activity_task";
    public static final String ACTIVITY_OPTION = "activity_option";
    /**
     * Distinct from BATTERY_STATS_MANAGER above ("battery_stats_manager"); the two strings never
     * compare equal.
     */
    public static final String BATTERY_STATS = "battery_stats";
    public static final String NETWORK_POLICY = "netpolicy";
    public static final String RESMONITOR = "resmonitor";
    public static final String FONT = "font";
    public static final String STATUSBAR = "statusbar";
    public static final String FUELGAUGE = "fuelgauge";
    public static final String DREAM_ANIMATION_SERVICE = "dream_animation";
    public static final String TRACE = "trace";
    public static final String PICTURE_QUALITY = "picture_quality";
    public static final String POWER = "power";
    public static final String LOCATION_SERVICE = "location";
    public static final String NFC = "nfc";
    public static final String NVRAM = "nvram";
    public static final String APP_OPS = "appops";
    public static final String CONNECTIVITY = "connectivity";
    public static final String SURFACE = "surface";
    public static final String PACKAGE = "package";
    public static final String WINDOW = "window";
    public static final String DISPLAY_SERVICE = "display";
    public static final String AUDIO_SYSTEM = "audio_system";
    public static final String HYPERION_HDA_SERVICE = "hyperion_hda";
    public static final String INPUT = "input";
    public static final String METRICS_LOGGER = "metrics_logger";
    public static final String ASSET_MANAGER = "asset_manager";
    public static final String OVERLAY_SERVICE = "overlay";
    public static final String AUDIO_MANAGER = "audio_manager";
    public static final String TELECOM = "telecom";
    public static final String USAGE_STATS = "usagestats";
    public static final String NOTIFICATION = "notification";
    public static final String DEVICE_CONFIG = "device_config";
    public static final String MEDIA_PROJECTION_SERVICE = "media_projection";
    public static final String HYPERION_HAP_SERVICE = "hyperion_hap";
    public static final String APPWIDGET_SERVICE = "appwidget";
    public static final String RADIO_ACCESS = "radio_access";
    public static final String THUB_BP = "thub_bp";
    public static final String ROLE = "role";
    public static final String SYSTEM_PROPERTIES = "system_properties";
    public static final String STORAGE_MANAGER = "storage_manager";
    public static final String DEVICE_POLICY = "devicepolicy";
    public static final String TELEPHONY_EXT = "telephony_ext";
    public static final String TELEPHONY = "telephony";
    public static final String USER_MANAGER = "user_manager";

    /**
     * Starts an activity for the given user without an options Bundle; ctx is a parameter separate
     * from the Context behind getContext.
     */
    public void startActivityAsUser(Context ctx, @NonNull Intent intent, @NonNull UserHandle handle) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Same as the overload above, but also carries an options Bundle, which its annotation allows
     * to be null.
     */
    public void startActivityAsUser(Context ctx, @NonNull Intent intent, @Nullable Bundle options, @NonNull UserHandle handle) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns an Intent, the same return type as Context.registerReceiver; broadcastPermission and
     * scheduler are plain parameters here with no nullness annotation.
     */
    public Intent registerReceiverAsUser(Context ctx, BroadcastReceiver receiver, UserHandle user, IntentFilter filter, String broadcastPermission, Handler scheduler) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Static entry point taking a non-null Context; because the constructor is private, this is
     * how other classes obtain a TranContext.
     */
    public static TranContext get(@NonNull Context context) {
        throw new RuntimeException("Stub!");
    }

    public Context getContext() {
        throw new RuntimeException("Stub!");
    }

    public String getPackageName() {
        throw new RuntimeException("Stub!");
    }

    public int getDisplayId(Context context) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Name-based lookups that take a name String, like the static methods of TranServiceManager;
     * getService returns Object, so callers cast the result to the type they expect.
     */
    public IBinder getServiceIBinder(String name) {
        throw new RuntimeException("Stub!");
    }

    public Object getService(String name) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Bootstrap counterparts with the same String-to-IBinder and String-to-Object shapes, matching
     * the static methods of TranBootstrapServiceManager.
     */
    public IBinder getBootstrapServiceIBinder(String name) {
        throw new RuntimeException("Stub!");
    }

    public Object getBootstrapService(String name) {
        throw new RuntimeException("Stub!");
    }

    public Context createPackageContextAsUser(Context context, String packageName, int flags, UserHandle userHandle) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Private, so other classes cannot call new TranContext(); it also throws if invoked.
     */
    private TranContext() {
        throw new RuntimeException("Stub!");
    }
}
