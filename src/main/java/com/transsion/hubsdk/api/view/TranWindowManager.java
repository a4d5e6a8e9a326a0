package com.transsion.hubsdk.api.view;

import android.graphics.Bitmap;
import android.graphics.Region;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.transsion.hubsdk.aosp.view.TranAospWindowManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.view.TranThubWindowManager;
import com.transsion.hubsdk.interfaces.view.ITranWindowManagerAdapter;

import java.util.List;

/**
 * @hide
 */
public class TranWindowManager {


    /**
     * The log tag is taken from TranViewRootImpl, so log lines from this class appear under that
     * name.
     */
    private static final String TAG = TranViewRootImpl.class.getSimpleName();

    private TranAospWindowManager mAospService;
    private TranThubWindowManager mThubService;
    /**
     * Picks the adapter from the version string: the Thub core adapter if TranVersion reports it
     * as integrated, otherwise the AOSP adapter. Each adapter is created once and cached.
     */
    public ITranWindowManagerAdapter getService(String version) {
        if(TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubWindowManager");
            if (mThubService == null) {
                mThubService = new TranThubWindowManager();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospWindowManager");
            if (mAospService == null) {
                mAospService = new TranAospWindowManager();
            }
            return mAospService;
        }
    }


    public static final int FIRST_SYSTEM_WINDOW = 2000;
    public static final int TYPE_SYSTEM_DIALOG = 2008;
    public static final int TYPE_KEYGUARD_DIALOG = 2009;
    public static final int TYPE_APPLICATION_OVERLAY = 2038;
    public static final int TRANSIT_FIRST_CUSTOM = 12;
    /**
     * Custom transition ids are offsets from TRANSIT_FIRST_CUSTOM; this one is 12 + 21 = 33.
     */
    public static final int TRANSIT_THUNDER_BACK_CLOSE = TRANSIT_FIRST_CUSTOM + 21;
    /**
     * @hide
     */
    public interface TranKeyguardDismissCallback {

        /**
         * Callback when the Keyguard is dismissed .
         */
        void onDismissSucceeded();

        /**
         * Callback for error case of keyguard.
         */
        void onDismissError();

        /**
         * Callback when dismissing Keyguard is cancelled.
         */
        void onDismissCancelled();
    }

    public void dismissKeyguard(@NonNull final TranKeyguardDismissCallback callback,
            @Nullable CharSequence message) {
        // Each method passes a fixed version string to getService, so the same method always
        // resolves to the same adapter kind.
        getService("33151").dismissKeyguard(callback, message);
    }


    /**
     * @hide
     */
    public interface TranDisplayFoldListener {
        void onDisplayFoldChanged(int displayId, boolean folded);

    }


    /**
     * A null listener is ignored without error, unlike the gesture exclusion methods, which throw.
     */
    public void registerDisplayFoldListener(TranDisplayFoldListener listener) {
        if (listener != null) {
            getService("33181").registerDisplayFoldListener(listener);
        }
    }


    public void unregisterDisplayFoldListener(TranDisplayFoldListener listener) {
        if (listener != null) {
            getService("33181").unregisterDisplayFoldListener(listener);
        }
    }

    public Bitmap tranScreenshotWallpaperLocked() {
        return getService("33181").tranScreenshotWallpaperLocked();
    }

    public static class TranLayoutParams {
        public static final int FIRST_SYSTEM_WINDOW = 2000;
        /**
         * Window types are offsets from FIRST_SYSTEM_WINDOW; for example, 2000 + 14 = 2014 and
         * 2000 + 36 = 2036.
         */
        public static final int TYPE_STATUS_BAR_PANEL = FIRST_SYSTEM_WINDOW + 14;
        public static final int TYPE_BOOT_PROGRESS = FIRST_SYSTEM_WINDOW + 21;

        /**
         * This is a bit flag for the private flags field, not a window type, so it is combined
         * with other flags rather than compared to them.
         */
        public static final int PRIVATE_FLAG_SHOW_FOR_ALL_USERS = 0x00000010;
        public static final int TYPE_SCREENSHOT = FIRST_SYSTEM_WINDOW + 36;

    }

    /**
     * @hide
     */
    public interface TranSystemGestureExclusionListener {
        /**
         * @param displayId int, display id.
         *
         * @param systemGestureExclusion Region.
         *
         * @param unrestrictedOrNull Region, Must be a subset of systemGestureExclusion
         *
         */
        void onSystemGestureExclusionChanged(int displayId,
                @NonNull Region systemGestureExclusion,
                @Nullable Region unrestrictedOrNull);
    }

    /**
     * Registers a listener to the window manager for receiving display system gesture area.
     *
     * @param listener used to receive updates about gesture bounds for system navigation on the
     *                 device.
     * @param displayId int, display id.
     *
     * @throws IllegalArgumentException if {@param listener} is null or an invalid display id is
     * specified.
     */
    public void registerSystemGestureExclusionListener(
            @NonNull TranSystemGestureExclusionListener listener, int displayId) {
        // A negative display id is rejected in the same way as a null listener. The @NonNull
        // annotation is not enforced at runtime, so this check is what guards against null.
        if (listener != null && displayId >= 0) {
            getService("33141")
                    .registerSystemGestureExclusionListener(listener, displayId);
        } else {
            throw new IllegalArgumentException("listener cannot be null or invalid display id");
        }
    }

    /**
     * Performs operation to unregister a previously registered gesture exclusion listener.
     *
     * @param listener used to receive updates about gesture bounds for system navigation on the
     *                 device.
     * @param displayId int, display id.
     *
     * @throws IllegalArgumentException if {@param listener} is null or an invalid display id is
     * specified.
     */
    public void unregisterSystemGestureExclusionListener(
            @NonNull TranSystemGestureExclusionListener listener, int displayId) {
        // This uses the same validation as registration, so unregistering with a null listener or
        // a negative display id throws instead of being ignored.
        if (listener != null && displayId >= 0) {
            getService("33141").unregisterSystemGestureExclusionListener(
                    listener, displayId);
        } else {
            throw new IllegalArgumentException("listener cannot be null or invalid display id");
        }
    }

    public List<String> getTranPictureList(int type) {
        return getService("33141").getTranPictureList(type);
    }

    public void setTranPictureMode(int type, String appName) {
        getService("33141").setTranPictureMode(type, appName);
    }

    public int[] getTranPictureSupportMode() {
        return getService("33141").getTranPictureSupportMode();
    }

    public void setPrivateFlags(WindowManager.LayoutParams layoutParams) {
        getService("33161").setPrivateFlags(layoutParams);
    }

}
