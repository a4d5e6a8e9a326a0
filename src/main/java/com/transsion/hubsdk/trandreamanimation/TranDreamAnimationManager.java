/*
 * Client-side API for dream animation transitions. It defines an int code for each transition
 * among the AOD, keyguard, normal and screen-off states. Those codes are delivered to a CallBack,
 * and the class has methods to register or unregister a CallBack and to check whether the feature
 * is enabled.
 */
package com.transsion.hubsdk.trandreamanimation;

import android.annotation.NonNull;

public class TranDreamAnimationManager {

    /**
     * The twelve transition codes are distinct and cover 1 through 12, one for each ordered pair
     * of the four states; for example AOD_TO_KEYGUARD is 3 and NORMAL_TO_SCREENOFF is 12.
     */
    public static final int AOD_TO_KEYGUARD = 0x03;
    public static final int AOD_TO_NORMAL = 0x04;
    public static final int AOD_TO_SCREENOFF = 8;
    public static final int KEYGUARD_TO_AOD = 0x01;
    public static final int KEYGUARD_TO_NORMAL = 0x02;
    public static final int KEYGUARD_TO_SCREENOFF = 10;
    public static final String KEY_AOD_IS_SHOW = "aod_is_show";
    public static final String KEY_SELECT_AOD_LIVEWALLPAPER = "select_aod_livewallpaper_key";
    public static final int NORMAL_TO_AOD = 0x05;
    public static final int NORMAL_TO_KEYGUARD = 0x06;
    public static final int NORMAL_TO_SCREENOFF = 0x0c;
    public static final int SCREENOFF_TO_AOD = 0x07;
    public static final int SCREENOFF_TO_KEYGUARD = 9;
    public static final int SCREENOFF_TO_NORMAL = 0x0b;

    public interface CallBack {
        void onDreamAnimationEvent(int event);
    }

    public boolean isFeatureEnabled() {
        throw new RuntimeException("Stub!");
    }

    public void registerCallback(@NonNull CallBack callback) {
        throw new RuntimeException("Stub!");
    }

    public void unRegisterCallback(@NonNull CallBack callback) {
        throw new RuntimeException("Stub!");
    }

    public boolean isFeatureEnabled(int type) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Overload that ties the callback to one event code; the single-argument versions take no
     * event.
     */
    public void registerCallback(@NonNull CallBack callback, int event) {
        throw new RuntimeException("Stub!");
    }

    public void unRegisterCallback(@NonNull CallBack callback, int event) {
        throw new RuntimeException("Stub!");
    }

    public TranDreamAnimationManager() {
        throw new RuntimeException("Stub!");
    }
}
