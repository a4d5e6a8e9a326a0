/*
 * Binds a constraint layout holding one image view. inflate builds the layout from its resource
 * and passes the root to bind. bind finds the image by ID or throws an exception naming the
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsion.gameaccelerator.R;

public final class ConstraintImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    public ConstraintImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. The root is added to it afterwards, and
        // only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_constraint_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintImageBinding bind(@NonNull View rootView) {
        int id = R.id.constraint_image;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);

        if (imageView == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The unchecked cast needs a ConstraintLayout root, otherwise it throws
        // ClassCastException.
        return new ConstraintImageBinding((ConstraintLayout) rootView, imageView);
    }
}
