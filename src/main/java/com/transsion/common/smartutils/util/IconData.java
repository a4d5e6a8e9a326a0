/*
 * Holds the base item for icon lists, with a mutable icon that stays null until it is set.
 */
package com.transsion.common.smartutils.util;

import android.graphics.drawable.Drawable;

/**
 * Items of icon lists.
 */
public final class IconData {
    private IconData() {
    }

    /** One cell showing an icon. */
    public static class Item {
        private Drawable icon;

        public Drawable getIcon() {
            return icon;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }
    }
}
