/*
 * Declares one call that sets the wallpaper component named by a ComponentName.
 */
package com.transsion.hubsdk.interfaces.wallpaper;

import android.content.ComponentName;

public interface ITranWallpaperManagerAdapter {

    void setWallpaperComponent(ComponentName name);
}
