/*
 * Binds a relative layout screen holding a button, an empty view, two images, a header row, a
 * content layout, a footer layout, a list, a grid and seven text views. inflate creates the tree,
 * and bind checks the children in that order. The header is found as a plain view and bound
 * through LinearItemBinding.bind, and the result is kept as headerBinding so the row's image and
 * text stay reachable. The first missing view, in the outer layout or in the header row, ends
 * binding with a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsion.common.widget.EmptyView;
import com.transsion.gameaccelerator.R;

public final class RelativeScreenBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Found under R.id.relative_action_button, the first ID checked.
     */
    @NonNull
    public final Button actionButton;

    /**
     * Found under R.id.empty_view. The coordinator screen uses the same ID, but each lookup
     * searches only under the root it is given.
     */
    @NonNull
    public final EmptyView emptyView;

    /**
     * icon and badge are two image views, looked up under R.id.icon and then R.id.badge.
     */
    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView badge;

    /**
     * Built by LinearItemBinding.bind from the view with ID header, which must contain item_image
     * and item_text.
     */
    @NonNull
    public final LinearItemBinding headerBinding;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Looked up under R.id.loading_view and typed as RelativeLayout. The view carrying that ID in
     * this layout must be a RelativeLayout, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout footerLayout;

    /**
     * listView and gridView are both RecyclerView, found under list_view and grid_view
     * respectively.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final RecyclerView gridView;

    /**
     * text1 through text7 come from relative_text1 through relative_text7 in numeric order; they
     * are the last lookups before construction.
     */
    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    @NonNull
    public final TextView text5;

    @NonNull
    public final TextView text6;

    @NonNull
    public final TextView text7;

    /**
     * Stores the views and the prebuilt header binding without checks; only bind guarantees that
     * none is null.
     */
    public RelativeScreenBinding(@NonNull RelativeLayout rootView,
                                  @NonNull Button actionButton,
                                  @NonNull EmptyView emptyView,
                                  @NonNull ImageView icon,
                                  @NonNull ImageView badge,
                                  @NonNull LinearItemBinding headerBinding,
                                  @NonNull ConstraintLayout contentLayout,
                                  @NonNull RelativeLayout footerLayout,
                                  @NonNull RecyclerView listView,
                                  @NonNull RecyclerView gridView,
                                  @NonNull TextView text1,
                                  @NonNull TextView text2,
                                  @NonNull TextView text3,
                                  @NonNull TextView text4,
                                  @NonNull TextView text5,
                                  @NonNull TextView text6,
                                  @NonNull TextView text7) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.emptyView = emptyView;
        this.icon = icon;
        this.badge = badge;
        this.headerBinding = headerBinding;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.listView = listView;
        this.gridView = gridView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so its layout parameters apply. The addView
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_relative_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeScreenBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup and read only after the nesting, so it names the
        // first missing view. For example, with the button, empty view and icon present but badge
        // absent, the message names badge.
        int id = R.id.relative_action_button;
        Button actionButton = ViewBindings.findChildViewById(rootView, id);

        if (actionButton != null) {
            id = R.id.empty_view;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView != null) {
                id = R.id.icon;
                ImageView icon = ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = R.id.badge;
                    ImageView badge = ViewBindings.findChildViewById(rootView, id);
                    if (badge != null) {
                        id = R.id.header;
                        // Held as a plain View because LinearItemBinding.bind casts it to
                        // LinearLayout itself.
                        View headerView = ViewBindings.findChildViewById(rootView, id);
                        if (headerView != null) {
                            // A header lacking item_image or item_text makes this call throw with
                            // that ID, and the remaining lookups are skipped.
                            LinearItemBinding headerBinding = LinearItemBinding.bind(headerView);
                            id = R.id.relative_content_layout;
                            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                            if (contentLayout != null) {
                                id = R.id.loading_view;
                                RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                if (footerLayout != null) {
                                    id = R.id.list_view;
                                    RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
                                    if (listView != null) {
                                        id = R.id.grid_view;
                                        RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
                                        if (gridView != null) {
                                            id = R.id.relative_text1;
                                            TextView text1 = ViewBindings.findChildViewById(rootView, id);
                                            if (text1 != null) {
                                                id = R.id.relative_text2;
                                                TextView text2 = ViewBindings.findChildViewById(rootView, id);
                                                if (text2 != null) {
                                                    id = R.id.relative_text3;
                                                    TextView text3 = ViewBindings.findChildViewById(rootView, id);
                                                    if (text3 != null) {
                                                        id = R.id.relative_text4;
                                                        TextView text4 = ViewBindings.findChildViewById(rootView, id);
                                                        if (text4 != null) {
                                                            id = R.id.relative_text5;
                                                            TextView text5 = ViewBindings.findChildViewById(rootView, id);
                                                            if (text5 != null) {
                                                                id = R.id.relative_text6;
                                                                TextView text6 = ViewBindings.findChildViewById(rootView, id);
                                                                if (text6 != null) {
                                                                    id = R.id.relative_text7;
                                                                    TextView text7 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (text7 != null) {
                                                                        // All sixteen outer lookups succeeded and the header
                                                                        // bound; the root must be a RelativeLayout for this
                                                                        // cast.
                                                                        return new RelativeScreenBinding((RelativeLayout) rootView, actionButton, emptyView, icon, badge, headerBinding, contentLayout, footerLayout, listView, gridView,
                                                                                text1, text2, text3, text4, text5, text6, text7);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Control falls through to here from the first failed check; the exception message carries
        // the resource name of id.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
