/*
 * Binds a linear layout holding two text views. inflate builds the layout and passes its root to
 * bind, which looks up both text views by ID and wraps them with the root. The first missing view
 * stops binding with an exception that names its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsion.gameaccelerator.R;

public final class CompatLinearBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    public CompatLinearBinding(@NonNull LinearLayoutCompat rootView,
                                @NonNull TextView primaryText,
                                @NonNull TextView secondaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static CompatLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout parameters from the
        // parent without attaching the view. Attaching happens next, only when asked for, and then
        // needs a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_compat_linear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompatLinearBinding bind(@NonNull View rootView) {
        // id always holds the ID of the latest lookup, so a failed lookup falls through to report
        // exactly that ID. For example, with primary_text present and secondary_text absent, the
        // message names secondary_text.
        int id = R.id.primary_text;
        TextView primaryText = ViewBindings.findChildViewById(rootView, id);

        if (primaryText != null) {
            id = R.id.secondary_text;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText != null) {
                // The root is cast without a check, so a root of another type throws
                // ClassCastException.
                return new CompatLinearBinding((LinearLayoutCompat) rootView, primaryText, secondaryText);
            }
        }

        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
