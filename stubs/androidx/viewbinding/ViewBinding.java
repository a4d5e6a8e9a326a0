/*
 * Stand-in for androidx.viewbinding.ViewBinding (the viewbinding library is not served on Maven Central):
 * a generated binding class's view root.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
