/*
 * Holds the display settings of one swipe-menu entry, plus a static bitmap cache shared by all
 * items and filled from drawable resources. loadImage draws a resource into the cache, getImage
 * reads it back by the item's resId, recycleImages frees and empties it, and reloadImages redraws
 * every cached id with a given Context. An item with its image field set counts as an image item,
 * and getWidth then returns imageWidth in px; otherwise it converts textWidth from dp.
 */
package com.transsion.widgetslib.view.swipmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import app.pay.DensityUtils;

public class SwipeMenuItem {
    public Context context;
    public Drawable background;
    public Drawable circleBackground;
    public int textSize = 12;
    public int textAppearance;
    public Typeface textTypeface;
    public Bitmap image;
    public int resId;
    public String text;
    /**
     * Width in dp for text-only items, converted to px on each getWidth call.
     */
    public int textWidth = 80+2;
    public int height = ViewGroup.LayoutParams.MATCH_PARENT;
    public int weight = 0;
    public int position;
    public int titleColor;
    public boolean isHios;
    public final int hiosWidth = 60;
    public final int normalWidth = 64;
    /**
     * Starts as the dp constant; the constructor and setIsHios overwrite it with a px value.
     */
    public int imageWidth = normalWidth;
    public int iconAlpha;
    // Bitmaps rendered from drawable resources, keyed by resource id.
    public static HashMap<Integer, Bitmap> imageCache = new HashMap<Integer, Bitmap>();

    public SwipeMenuItem(Context context) {
        this.context = context;
        imageWidth = DensityUtils.dpToPx(context, normalWidth);
    }

    public Drawable getBackground() {
        return background;
    }

    public Drawable getCircleBackground() {
        return circleBackground;
    }

    public int getHeight() {
        return height;
    }

    public int getIconAlpha() {
        return iconAlpha;
    }

    /**
     * Only the alpha channel is kept, so a color of 0x80FFFFFF gives iconAlpha 128.
     */
    public void setIconColorResForAlpha(@ColorRes int colorResForAlpha) {
        iconAlpha = Color.alpha(context.getColor(colorResForAlpha));
    }

    /**
     * Looks up the shared cache by resId rather than the image field, so this is null until
     * loadImage has run for that id.
     */
    public Bitmap getImage() {
        if(imageCache!=null && !imageCache.isEmpty()) {
            return imageCache.get(resId);
        }
        return null;
    }

    public static Bitmap loadImage(Context context, int resId) {
        Drawable drawable = context.getDrawable(resId);
        // Uses the drawable's intrinsic size; createBitmap throws when either size is zero or
        // negative.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        // Loading the same id again replaces the earlier bitmap in the cache.
        imageCache.put(resId, bitmap);
        return bitmap;
    }

    public static void recycleImages() {
        if(imageCache==null) {
            return;
        }
        Collection<Bitmap> values = imageCache.values();
        Iterator<Bitmap> iterator = values.iterator();
        while(iterator.hasNext()) {
            Bitmap bitmap = iterator.next();
            if(!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        // Emptying the map after recycling keeps getImage from handing out recycled bitmaps.
        imageCache.clear();
    }
    public static void reloadImages(Context context) {
        if(imageCache==null) {
            return;
        }
        Set<Integer> values = imageCache.keySet();
        Iterator<Integer> iterator = values.iterator();
        // loadImage only puts keys that already exist, which replaces values without changing the
        // key set, so this iteration stays valid.
        while(iterator.hasNext()) {
            Integer resId = iterator.next();
            loadImage(context, resId);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getText() {
        return text;
    }

    public int getTextAppearance() {
        return textAppearance;
    }

    public int getTextSize() {
        return textSize;
    }

    public Typeface getTextTypeface() {
        return textTypeface;
    }

    public int getTitleColor() {
        return titleColor;
    }

    /**
     * 0 means text-only and 1 means an image is set; getWidth picks its width source from this.
     */
    public int getType() {
        return image == null ? 0 : 1;
    }

    public int getWeight() {
        return weight;
    }

    public int getWidth() {
        return getType() == 0 ? DensityUtils.dpToPx(context, textWidth) : imageWidth;
    }

    public void setIsHios(boolean isHios) {
        this.isHios = isHios;
        // imageWidth is converted to px here, while textWidth stays in dp and is converted in getWidth.
        imageWidth = DensityUtils.dpToPx(context, isHios? hiosWidth : normalWidth);
    }

}
