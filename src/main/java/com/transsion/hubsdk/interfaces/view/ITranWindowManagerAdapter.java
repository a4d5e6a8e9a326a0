/*
 * Declares window manager extensions: register and unregister pairs for gesture exclusion
 * listeners, scoped by display id, and for display fold listeners. It also covers keyguard
 * dismissal with a callback and a message, setting private flags on LayoutParams, listing, setting
 * and querying picture modes, and taking a wallpaper screenshot as a Bitmap.
 */
package com.transsion.hubsdk.interfaces.view;

import android.graphics.Bitmap;
import android.view.WindowManager;

import com.transsion.hubsdk.api.view.TranWindowManager;

import java.util.List;

public interface ITranWindowManagerAdapter {
    void registerSystemGestureExclusionListener(TranWindowManager.TranSystemGestureExclusionListener tranSystemGestureExclusionListener, int displayId);

    void unregisterSystemGestureExclusionListener(TranWindowManager.TranSystemGestureExclusionListener tranSystemGestureExclusionListener, int displayId);

    void dismissKeyguard(TranWindowManager.TranKeyguardDismissCallback callback, CharSequence message);

    void registerDisplayFoldListener(TranWindowManager.TranDisplayFoldListener tranDisplayFoldListener);

    void unregisterDisplayFoldListener(TranWindowManager.TranDisplayFoldListener tranDisplayFoldListener);

    void setPrivateFlags(WindowManager.LayoutParams lp);

    List<String> getTranPictureList(int mode);

    void setTranPictureMode(int mode, String path);

    int[] getTranPictureSupportMode();

    Bitmap tranScreenshotWallpaperLocked();
}
