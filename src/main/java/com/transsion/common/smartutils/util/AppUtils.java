/*
 * Helpers for installed apps: an AppInfo item type, label lookup by package name, and
 * drawable-to-bitmap conversion.
 */
package com.transsion.common.smartutils.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Objects;

public final class AppUtils {
    private AppUtils() {
    }

    /** An installed app: its package, label and icon (the icon makes it an icon-list item). */
    public static class AppInfo extends IconData.Item {
        private String packageName;
        private String name;

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object o) {
            // Two AppInfo objects are equal when their package names match, whatever their names
            // or icons, so sets drop duplicates of a package. hashCode uses the same field to stay
            // consistent with this.
            return o instanceof AppInfo && Objects.equals(packageName, ((AppInfo) o).packageName);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(packageName);
        }
    }

    /** The app's label, or the package name when it is not installed. */
    public static String getAppName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // A flags value of 0 asks for no extra application data; only the label is needed.
            return pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A bitmap drawable that has a bitmap is returned as is and no copy is made here, so
        // drawing on the result changes that drawable's bitmap.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size reports -1, for example a color drawable. Clamping to
        // 1 gives a 1x1 bitmap, because createBitmap rejects sizes below 1.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the bitmap before draw, because a drawable paints only within its
        // bounds.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
