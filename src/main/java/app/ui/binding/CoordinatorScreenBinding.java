/*
 * Wraps an already inflated coordinator layout screen and exposes twenty of its child views as
 * final fields. There is no inflate here, so the caller supplies the root; LottieFrameBinding
 * binds its content screen this way. bind checks the views one by one in a fixed order: five
 * constraint layouts, the empty view, two frames, the image, the loading view, the list, then nine
 * text views. It builds the object only when every lookup succeeds. The first lookup that returns
 * null ends the chain, and the thrown exception reports the ID it used.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsion.common.widget.EmptyView;
import com.transsion.gameaccelerator.R;
import com.transsion.widgetslib.view.OSLoadingView;

public final class CoordinatorScreenBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to CoordinatorLayout; getRoot returns it.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * The five constraint layouts come from top_layout, mid_layout, bottom_layout, content_layout
     * and footer_layout. They are checked in that order, before any other child.
     */
    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout midLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * Found under R.id.empty_view and checked right after the five constraint layouts.
     */
    @NonNull
    public final EmptyView emptyView;

    /**
     * The two frames come from left_frame and then right_frame. A layout lacking left_frame is
     * reported under that ID even if right_frame is also absent.
     */
    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    /**
     * imageView and loadingView come from screen_image and loading_view, checked in that order
     * after both frames.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final OSLoadingView loadingView;

    /**
     * Found under R.id.recycler_view, the last lookup before the text views.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * titleText and subtitleText come from title_text and subtitle_text, checked after the list.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * text1 through text7 come from screen_text1 through screen_text7 in numeric order. These are
     * the final seven lookups, and text7 being found is what allows construction.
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
     * Stores the views as given, with no checks. Only bind guarantees that each one is non-null,
     * so a direct caller must pass them in this parameter order, which matches the field order.
     */
    public CoordinatorScreenBinding(@NonNull CoordinatorLayout rootView,
                                     @NonNull ConstraintLayout topLayout,
                                     @NonNull ConstraintLayout midLayout,
                                     @NonNull ConstraintLayout bottomLayout,
                                     @NonNull ConstraintLayout contentLayout,
                                     @NonNull ConstraintLayout footerLayout,
                                     @NonNull EmptyView emptyView,
                                     @NonNull FrameLayout leftFrame,
                                     @NonNull FrameLayout rightFrame,
                                     @NonNull ImageView imageView,
                                     @NonNull OSLoadingView loadingView,
                                     @NonNull RecyclerView recyclerView,
                                     @NonNull TextView titleText,
                                     @NonNull TextView subtitleText,
                                     @NonNull TextView text1,
                                     @NonNull TextView text2,
                                     @NonNull TextView text3,
                                     @NonNull TextView text4,
                                     @NonNull TextView text5,
                                     @NonNull TextView text6,
                                     @NonNull TextView text7) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.midLayout = midLayout;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.emptyView = emptyView;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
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
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoordinatorScreenBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup and read only after the nesting unwinds, so it
        // names the missing view. For example, with top_layout and mid_layout found but
        // bottom_layout absent, control leaves the third if and skips the return, and the message
        // names bottom_layout.
        int id = R.id.top_layout;
        // findChildViewById is generic, so its result is cast to the local's type on assignment. A
        // view with the right ID but another class therefore throws ClassCastException here
        // instead of the missing-view exception.
        ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);

        if (topLayout != null) {
            id = R.id.mid_layout;
            ConstraintLayout midLayout = ViewBindings.findChildViewById(rootView, id);
            if (midLayout != null) {
                id = R.id.bottom_layout;
                ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                if (bottomLayout != null) {
                    id = R.id.content_layout;
                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = R.id.footer_layout;
                        ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                        if (footerLayout != null) {
                            id = R.id.empty_view;
                            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
                            if (emptyView != null) {
                                id = R.id.left_frame;
                                FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
                                if (leftFrame != null) {
                                    id = R.id.right_frame;
                                    FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
                                    if (rightFrame != null) {
                                        id = R.id.screen_image;
                                        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                                        if (imageView != null) {
                                            id = R.id.loading_view;
                                            OSLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
                                            if (loadingView != null) {
                                                id = R.id.recycler_view;
                                                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                                if (recyclerView != null) {
                                                    id = R.id.title_text;
                                                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                    if (titleText != null) {
                                                        id = R.id.subtitle_text;
                                                        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                                        if (subtitleText != null) {
                                                            id = R.id.screen_text1;
                                                            TextView text1 = ViewBindings.findChildViewById(rootView, id);
                                                            if (text1 != null) {
                                                                id = R.id.screen_text2;
                                                                TextView text2 = ViewBindings.findChildViewById(rootView, id);
                                                                if (text2 != null) {
                                                                    id = R.id.screen_text3;
                                                                    TextView text3 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (text3 != null) {
                                                                        id = R.id.screen_text4;
                                                                        TextView text4 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (text4 != null) {
                                                                            id = R.id.screen_text5;
                                                                            TextView text5 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (text5 != null) {
                                                                                id = R.id.screen_text6;
                                                                                TextView text6 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (text6 != null) {
                                                                                    id = R.id.screen_text7;
                                                                                    TextView text7 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (text7 != null) {
                                                                                        // Reached only when all twenty lookups returned
                                                                                        // non-null; the root cast requires a
                                                                                        // CoordinatorLayout.
                                                                                        return new CoordinatorScreenBinding((CoordinatorLayout) rootView, topLayout, midLayout, bottomLayout, contentLayout, footerLayout, emptyView, leftFrame, rightFrame, imageView, loadingView, recyclerView, titleText, subtitleText, text1, text2, text3, text4, text5, text6, text7);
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
                }
            }
        }

        // Control lands here from whichever if failed first. getResourceName turns the numeric ID
        // into its resource name for the message, and callers see a missing view as a
        // NullPointerException.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
