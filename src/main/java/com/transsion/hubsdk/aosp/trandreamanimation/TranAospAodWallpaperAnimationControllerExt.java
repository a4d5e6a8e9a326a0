/*
 * Shows the wallpaper during a dream animation by adding a 1x1 overlay window flagged to show the
 * wallpaper behind it. onDreamAnimationStateChange is the only public entry point, and a boolean
 * flag records whether the window is considered added, so repeating the same state does nothing.
 * The add and remove calls are posted to a main-looper handler, but the flag and the log line
 * change at once on the caller's thread. A window is created only when a vendor AOD property reads
 * "1".
 */
package com.transsion.hubsdk.aosp.trandreamanimation;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

/**
 * Adds a small wallpaper-showing window while the dream animation is running
 * and removes it when the animation stops.
 */
public class TranAospAodWallpaperAnimationControllerExt {
    private static final String TAG = "TranAospAodWallpaperAnimationControllerExt";
    private static final String SHOW_WALLPAPER_WINDOW_TITLE = "windowfordreamanimation";
    private Context mContext;
    private Handler mHandler;
    private View mView;
    private WindowManager mWindowManager;
    /**
     * Set and cleared on the caller's thread, ahead of the posted window operation it describes.
     */
    private boolean mShowWallpaperWindowExisted = false;
    /**
     * Read once at class load; an absent property or any value other than "1" keeps creation off.
     */
    private static final boolean MTK_AOD_SUPPORT =
            "1".equals(SystemProperties.get("ro.vendor.mtk_aod_support", ""));

    public TranAospAodWallpaperAnimationControllerExt(Context context) {
        mContext = context;
        // Binding the handler to the main looper means addView and removeViewImmediate run on the
        // main thread whichever thread reports the state.
        mHandler = new Handler(Looper.getMainLooper());
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    private void createShowWallpaperWindowForDreamAnimation() {

        // The view is kept across cycles, so the remove posts the same instance that the earlier
        // add used.
        if (mView == null) {
            mView = new View(mContext);
        }
        LayoutParams layoutParams = new LayoutParams();
        layoutParams.setTitle(SHOW_WALLPAPER_WINDOW_TITLE);
        layoutParams.format = PixelFormat.RGBA_8888;
        // A 1x1 size keeps the window almost invisible while its wallpaper flag still applies.
        layoutParams.width = 1;
        layoutParams.height = 1;
        layoutParams.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
        // Not touchable and not focusable, so input and focus go to the windows underneath.
        layoutParams.flags = LayoutParams.FLAG_SHOW_WALLPAPER | LayoutParams.FLAG_NOT_TOUCHABLE
                | LayoutParams.FLAG_NOT_FOCUSABLE;

        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (mWindowManager != null) {
                    mWindowManager.addView(mView, layoutParams);
                }
            }
        });
        mShowWallpaperWindowExisted = true;
        TranAospDreamAnimationUtilsExt.i(TAG,
                " ShowWallpaperWindowForDreamAnimation has been created");
    }

    private void removeShowWallpapaerWindowForDreamAnimation() {

        if (mView != null) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (mWindowManager != null) {
                        // Removal happens synchronously inside the posted runnable, after any add
                        // posted earlier on the same handler.
                        mWindowManager.removeViewImmediate(mView);
                    }

                }
            });
        }
        // Cleared even when mView is null, so a later dreaming=true can create the window again.
        mShowWallpaperWindowExisted = false;
        TranAospDreamAnimationUtilsExt.i(TAG,
                " ShowWallpaperWindowForDreamAnimation has been removed");
    }

    /**
     * dreaming=true with no window creates one if AOD support is on; dreaming=false with a window
     * removes it; the other two combinations do nothing.
     */
    public void onDreamAnimationStateChange(boolean dreaming) {
        if (!dreaming && mShowWallpaperWindowExisted) {
            removeShowWallpapaerWindowForDreamAnimation();
        } else if (dreaming && !mShowWallpaperWindowExisted) {
            if (MTK_AOD_SUPPORT) {
                createShowWallpaperWindowForDreamAnimation();
            }
        }
    }
}
