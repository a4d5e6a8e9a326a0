/*
 * Binds a frame layout screen that layers an animation view, a nested coordinator screen, an
 * action button, two constraint layouts, an image and eleven text views. inflate builds the tree,
 * and bind walks the children in a fixed order. The nested screen is found as a plain view and
 * handed to CoordinatorScreenBinding.bind. Its result is kept as contentBinding, so the nested
 * twenty views are reachable through this object. Any missing view, outer or nested, ends binding
 * with a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.transsion.gameaccelerator.R;

public final class LottieFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Found under R.id.animation_view, the first ID checked.
     */
    @NonNull
    public final LottieAnimationView animationView;

    /**
     * Built by CoordinatorScreenBinding.bind from the view with ID content_screen; that view's own
     * children are checked there, not here.
     */
    @NonNull
    public final CoordinatorScreenBinding contentBinding;

    /**
     * Found under R.id.frame_action_button and checked only after the nested screen binds
     * successfully.
     */
    @NonNull
    public final Button actionButton;

    /**
     * containerLayout and panelLayout come from container_layout and panel_layout, in that order.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ConstraintLayout panelLayout;

    /**
     * Found under R.id.frame_image, the last lookup before the text views.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * text1 through text11 come from frame_text1 through frame_text11 in numeric order. The nested
     * screen's own text views are reached through contentBinding instead.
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

    @NonNull
    public final TextView text8;

    @NonNull
    public final TextView text9;

    @NonNull
    public final TextView text10;

    @NonNull
    public final TextView text11;

    /**
     * Takes the nested binding already built; nothing is looked up or checked here.
     */
    public LottieFrameBinding(@NonNull FrameLayout rootView,
                               @NonNull LottieAnimationView animationView,
                               @NonNull CoordinatorScreenBinding contentBinding,
                               @NonNull Button actionButton,
                               @NonNull ConstraintLayout containerLayout,
                               @NonNull ConstraintLayout panelLayout,
                               @NonNull ImageView imageView,
                               @NonNull TextView text1,
                               @NonNull TextView text2,
                               @NonNull TextView text3,
                               @NonNull TextView text4,
                               @NonNull TextView text5,
                               @NonNull TextView text6,
                               @NonNull TextView text7,
                               @NonNull TextView text8,
                               @NonNull TextView text9,
                               @NonNull TextView text10,
                               @NonNull TextView text11) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.contentBinding = contentBinding;
        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
        this.panelLayout = panelLayout;
        this.imageView = imageView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LottieFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout parameters while attachToRoot is false. The manual addView that
        // follows needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_lottie_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LottieFrameBinding bind(@NonNull View rootView) {
        // Each lookup overwrites id before it runs, so the exception after the nesting reports the
        // first missing ID. For example, with animation_view and content_screen present but
        // frame_action_button absent, the message names frame_action_button.
        int id = R.id.animation_view;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);

        if (animationView != null) {
            id = R.id.content_screen;
            // Kept as a plain View because it is only passed on to the nested bind, which casts it
            // to CoordinatorLayout itself.
            View coordinatorScreen = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorScreen != null) {
                // If the nested screen lacks one of its twenty views, this call throws its own
                // exception naming the nested ID, and the lookups below never run.
                CoordinatorScreenBinding contentBinding = CoordinatorScreenBinding.bind(coordinatorScreen);
                id = R.id.frame_action_button;
                Button actionButton = ViewBindings.findChildViewById(rootView, id);
                if (actionButton != null) {
                    id = R.id.container_layout;
                    ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
                    if (containerLayout != null) {
                        id = R.id.panel_layout;
                        ConstraintLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
                        if (panelLayout != null) {
                            id = R.id.frame_image;
                            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                            if (imageView != null) {
                                id = R.id.frame_text1;
                                TextView text1 = ViewBindings.findChildViewById(rootView, id);
                                if (text1 != null) {
                                    id = R.id.frame_text2;
                                    TextView text2 = ViewBindings.findChildViewById(rootView, id);
                                    if (text2 != null) {
                                        id = R.id.frame_text3;
                                        TextView text3 = ViewBindings.findChildViewById(rootView, id);
                                        if (text3 != null) {
                                            id = R.id.frame_text4;
                                            TextView text4 = ViewBindings.findChildViewById(rootView, id);
                                            if (text4 != null) {
                                                id = R.id.frame_text5;
                                                TextView text5 = ViewBindings.findChildViewById(rootView, id);
                                                if (text5 != null) {
                                                    id = R.id.frame_text6;
                                                    TextView text6 = ViewBindings.findChildViewById(rootView, id);
                                                    if (text6 != null) {
                                                        id = R.id.frame_text7;
                                                        TextView text7 = ViewBindings.findChildViewById(rootView, id);
                                                        if (text7 != null) {
                                                            id = R.id.frame_text8;
                                                            TextView text8 = ViewBindings.findChildViewById(rootView, id);
                                                            if (text8 != null) {
                                                                id = R.id.frame_text9;
                                                                TextView text9 = ViewBindings.findChildViewById(rootView, id);
                                                                if (text9 != null) {
                                                                    id = R.id.frame_text10;
                                                                    TextView text10 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (text10 != null) {
                                                                        id = R.id.frame_text11;
                                                                        TextView text11 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (text11 != null) {
                                                                            // All seventeen outer lookups and the nested bind
                                                                            // succeeded; the root cast needs a FrameLayout.
                                                                            return new LottieFrameBinding((FrameLayout) rootView, animationView, contentBinding, actionButton, containerLayout, panelLayout, imageView, text1, text2, text3, text4, text5, text6, text7, text8, text9, text10, text11);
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
        }

        // Reached from the first if that failed; the numeric id is turned into its resource name
        // for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
