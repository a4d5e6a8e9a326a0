/*
 * Builds the battery remaining-time text shown to the user from system settings, and adds an
 * estimated gain when long battery mode is on. getRemainingTimeText parses a decimal-hours string
 * into hours and minutes. When isLongBatteryModeOn is true it adds the result of
 * getOptimizedExtraHours, which multiplies the standby-hour total from getSmartPowerRemainingHours
 * by a percentage summed from the feature checks further down. Flags in GameSpaceFlags decide
 * whether the screen-on notification and calling checks take part. The public static fields
 * refreshModeKey and refreshRateHz are mutable shared state read by isRefreshRateMatched.
 */
package app.power;

import android.app.UiModeManager;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import app.gamespace.GameSpaceFlags;
import com.transsion.gamespace.R;
import settings.SettingsScope;

public abstract class GameSmartPowerUtils {

    public static String refreshModeKey = "tran_refresh_mode";
    /**
     * isRefreshRateMatched compares this number with the setting stored under refreshModeKey,
     * which reads as 12 when unset.
     */
    public static int refreshRateHz = 60;

    /**
     * Returns -1 when the screenOnNotify flag is off, otherwise the stored global value, or 0 when
     * it is absent; only 0 earns the notification share in getOptimizedExtraHours.
     */
    public static int getScreenOnNotificationState(final Context context) {
        return GameSpaceFlags.screenOnNotify
                ? SettingsScope.instance.get().getInt("tran_notification_screenon",
                0, SettingsScope.globalScope)
                : -1;
    }

    /**
     * Starts at 5% and adds a fixed share for each qualifying feature. When called from
     * getRemainingTimeText the mode is on, so each condition decides alone. For example, night
     * mode, auto brightness, vibration off, gesture on and smart volume on give
     * 0.05+0.03+0.04+0.02+0.02+0.05 = 0.21.
     */
    public static Double getOptimizedExtraHours(Context context) {
        // With long battery mode off, every optimization counts towards the estimate
        boolean longBatteryModeOff = SettingsScope.instance.get().getInt("tran_settings_long_battery_mode",
                0, SettingsScope.systemScope) == 0;
        Double percent = 0.05d;
        if (longBatteryModeOff || isNightMode(context)) {
            percent = 0.03d + percent;
        }
        if (longBatteryModeOff || isAutoBrightnessEnabled(context)) {
            percent += 0.04d;
        }
        if (longBatteryModeOff || getVibrateState(context) == 0) {
            percent += 0.02;
        }
        if (longBatteryModeOff || Settings.System.getInt(context.getContentResolver(),
               "tran_settings_long_battery_action_gesture", 0) == 1) {
            percent += 0.02;
        }
        if (longBatteryModeOff || isSmartVolumeOn(context)) {
            percent += 0.05;
        }
        // The notification and calling shares can only be added when their feature flag is set,
        // even with the mode off.
        if (GameSpaceFlags.screenOnNotify) {
            if (longBatteryModeOff || getScreenOnNotificationState(context) == 0) {
                percent += 0.05d;
            }
        }
        // isRefreshRateMatched repeats the high-refresh-rate test, so this outer check only
        // matters when long battery mode is off and the rate is not high.
        if (PowerSaveUtils.isHighRefreshRate(context)) {
            if (longBatteryModeOff || isRefreshRateMatched(context)) {
                percent += 0.08;
            }
        }
        if (GameSpaceFlags.telecomCallPrefer) {
            if (longBatteryModeOff || isCalling23gPreferred(context)) {
                percent += 0.05;
            }
        }
        Log.d("GameSmartPowerUtils", "optimizedPercent:" + percent);
        // With 10 standby hours and a percentage of 0.21 the estimate is 2.1 extra hours.
        return getSmartPowerRemainingHours(context) * percent;
    }

    public static String getRemainingTimeText(final Context context) {
        String remainTimeStr = Settings.System.getString(context.getContentResolver(),
                "battery_remaining_time");
        Log.d("GameSmartPowerUtils", "remainTimeStr - 1   " + remainTimeStr);
        // An empty or missing system value falls back to the standby time from PowerSaveUtils.
        if (TextUtils.isEmpty(remainTimeStr)) {
            remainTimeStr = PowerSaveUtils.getStandByTime(context);
        }
        Log.d("GameSmartPowerUtils", "remainTimeStr - 2   " + remainTimeStr);
        int hours = 0;
        int minutes = 0;
        if (!TextUtils.isEmpty(remainTimeStr)) {
            // Non-numeric text throws NumberFormatException out of this method. Both parts are
            // floored, so "3.75" gives 3 hours and 45 minutes.
            Double valueOf = Double.parseDouble(remainTimeStr);
            hours = (int) Math.floor(valueOf.doubleValue());
            minutes = (int) Math.floor(((valueOf.doubleValue() - hours) * 60.0d));
            Log.d("GameSmartPowerUtils", "hours:  " + hours + "  minutes:  " + minutes);
        }
        if (isLongBatteryModeOn(context)) {
            Double optimizedHours = getOptimizedExtraHours(context);
            // Whole hours and minutes are truncated from the estimate: 2.1 gives 2 hours and 6
            // minutes.
            int extraHours = Double.valueOf(optimizedHours.doubleValue()).intValue();
            int extraMins = Double.valueOf((optimizedHours.doubleValue() - extraHours) * 60.0d).intValue();
            Log.d("GameSmartPowerUtils", "SmartPowerMode opTime:" + optimizedHours + " extraHours:" + extraHours + " extraMins:" + extraMins);
            hours += extraHours;
            minutes = extraMins + minutes;
            // Carries overflowing minutes into hours; for example 45 + 50 = 95 minutes becomes 1
            // more hour and 35 minutes.
            if (minutes >= 60) {
                hours += minutes / 60;
                minutes %= 60;
            }
        }
        StringBuilder builder = new StringBuilder();
        // Below one hour only the minutes and their unit are shown, so a zero time renders as 0
        // followed by the minute unit.
        if (hours > 0) {
            builder.append(hours);
            builder.append(context.getResources().getString(R.string.hourUnit));
            builder.append(minutes);
            builder.append(context.getResources().getString(R.string.minuteUnit));
        } else {
            builder.append(minutes);
            builder.append(context.getResources().getString(R.string.minuteUnit));
        }
        return builder.toString();
    }

    /**
     * Reports 1 if either haptic feedback or vibrate-when-ringing is non-zero, else 0;
     * getOptimizedExtraHours counts only 0.
     */
    public static int getVibrateState(final Context context) {
        SettingsScope.Accessor accessor = SettingsScope.instance;
        int vibrateState = accessor.get().getInt("haptic_feedback_enabled", 0, 
                SettingsScope.systemScope);
        int stateRinging = accessor.get().getInt("vibrate_when_ringing", 0, 
                SettingsScope.systemScope);
        int vibrate = 0;
        Log.d("GameSmartPowerUtils", "getVibrateState stateFeedback:" + vibrateState +
                " stateRinging:" + stateRinging);
        if (vibrateState != 0 || stateRinging != 0) {
            vibrate = 1;
        }
        return vibrate;
    }

    public static boolean isAutoBrightnessEnabled(Context context) {
        return 1 == SettingsScope.instance.get().getInt("screen_brightness_mode", 0, 
                SettingsScope.systemScope);
    }

    public static boolean isNightMode(final Context context) {
        UiModeManager modeManager = context.getSystemService(UiModeManager.class);
        if (modeManager != null) {
            // Auto or unknown modes count as off.
            return modeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        }
        // Without a UiModeManager, night mode is treated as off.
        Log.e("GameSmartPowerUtils", "isNightMode uiModeManager is null");
        return false;
    }

    /**
     * Splits the standby time into days, hours and whole minutes and then joins them back, so
     * anything below a minute is dropped: 27.51 gives 1 day, 3 hours and 30 minutes, and returns
     * 27.5.
     */
    public static Double getSmartPowerRemainingHours(final Context context) {
        String remainTimeStr = PowerSaveUtils.getStandByTime(context);
        if (TextUtils.isEmpty(remainTimeStr)) {
            Log.d("GameSmartPowerUtils", "getSmartPowerRemainingTime remainTimeStr is null");
            // The fallback calls the same getter again, so it only helps if a second read returns
            // a value.
            remainTimeStr = PowerSaveUtils.getStandByTime(context);
        }
        int days = 0;
        int hours;
        int minutes;
        if (!TextUtils.isEmpty(remainTimeStr)) {
            double values = Double.parseDouble(remainTimeStr);
            hours = (int) Math.floor(values);
            minutes = (int) Math.floor((values - hours) * 60.0d);
            // hours / 24 is integer division and already rounds down before Math.floor.
            days = (int) Math.floor(hours / 24);
            hours -= days * 24;
        } else {
            minutes = 0;
            hours = 0;
        }
        Log.d("GameSmartPowerUtils", "getSmartPowerRemainingTime days:" + days + " hours:" + hours + " minutes:" + minutes);
        // Empty text yields 0.0.
        double wholeHours = (days * 24.0) + hours;
        Double totalHours = Double.valueOf(wholeHours + (minutes / 60.0d));
        Log.d("GameSmartPowerUtils", "totalHours:" + totalHours);
        return totalHours;
    }

    /**
     * An unset value reads as 1 and counts as preferred; the result is false whenever the
     * telecomCallPrefer flag is off.
     */
    public static boolean isCalling23gPreferred(final Context context) {
        boolean calling23gPrefer = false;
        if (GameSpaceFlags.telecomCallPrefer) {
            calling23gPrefer =
                    SettingsScope.instance.get().getInt("tran_settings_long_battery_calling_23g_prefer",
                            1, SettingsScope.systemScope) == 1;
        }
        return calling23gPrefer;
    }

    public static boolean isRefreshRateMatched(final Context context) {
        return PowerSaveUtils.isHighRefreshRate(context)
                && SettingsScope.instance.get().getInt(GameSmartPowerUtils.refreshModeKey, 12, SettingsScope.systemScope) == GameSmartPowerUtils.refreshRateHz;
    }

    /**
     * An unset value reads as 1, so smart volume counts as on by default.
     */
    public static boolean isSmartVolumeOn(final Context context) {
        Log.d("GameSmartPowerUtils", "isSmartVolume");
        return SettingsScope.instance.get().getInt("tran_settings_long_battery_volume",
                1, SettingsScope.systemScope) == 1;
    }

    /**
     * Any non-zero stored value counts as on; getOptimizedExtraHours reads the same key with the
     * opposite test.
     */
    public static boolean isLongBatteryModeOn(final Context context) {
        return SettingsScope.instance.get().getInt("tran_settings_long_battery_mode",
                0, SettingsScope.systemScope) != 0;
    }
}
