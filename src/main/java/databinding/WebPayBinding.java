/*
 * Ties the layout to typed fields: inflate() inflates it with no parent and passes the root to
 * bind(), which looks up the WebView by id and wraps both.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ResIds;

/**
 * View binding of the web pay screen (layout pay_web_pay), as the view-binding generator writes it.
 */
public final class WebPayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final WebView webView;

    private WebPayBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebPayBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout's root loses its layout_ attributes until the caller
        // adds it to a container.
        return bind(inflater.inflate(LayoutIds.webPay, null, false));
    }

    @NonNull
    public static WebPayBinding bind(@NonNull View rootView) {
        WebView webView = ViewBindings.findChildViewById(rootView, ResIds.webView);
        if (webView == null) {
            // A missing WebView fails at once, naming its resource; a root that is not a
            // FrameLayout fails on the cast below.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ResIds.webView));
        }
        return new WebPayBinding((FrameLayout) rootView, webView);
    }
}
