/*
 * Binds an existing linear row holding an image and a text view. There is no inflate, so the root
 * comes from elsewhere; RelativeScreenBinding binds its header with it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsion.gameaccelerator.R;

public final class LinearItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public LinearItemBinding(@NonNull LinearLayout rootView,
                              @NonNull ImageView imageView,
                              @NonNull TextView textView) {
        this.root = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearItemBinding bind(@NonNull View rootView) {
        // item_image is checked first, then item_text. id keeps whichever was looked up last, so a
        // row missing only item_text is reported under that ID.
        int id = R.id.item_image;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);

        if (imageView != null) {
            id = R.id.item_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // The root must be a LinearLayout or this cast throws ClassCastException.
                return new LinearItemBinding((LinearLayout) rootView, imageView, textView);
            }
        }

        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
