/*
 * Runnable for a background thread that fetches url, decodes the bytes with BitmapFactory and
 * posts the result to imageView through item.post. It follows the same flow used for ShopPayItem
 * but is bound to HShopPayItem. Any Throwable, from a bad URL to a network or decode failure, ends
 * run silently.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.transsion.pay.paysdk.manager.view.HShopPayItem;

import java.net.URL;

public class UrlImageLoadTask implements Runnable {

    public final HShopPayItem item;
    public final String url;
    public final ImageView imageView;

    public UrlImageLoadTask(HShopPayItem item, String url, ImageView imageView) {
        this.item = item;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        try {
            // decodeStream returns null for undecodable data, and that null is posted too,
            // blanking the view.
            final Bitmap bitmap = BitmapFactory.decodeStream(new URL(url).openStream());
            item.post(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageBitmap(bitmap);
                }
            });
        } catch (Throwable ignored) {
        }
    }
}
