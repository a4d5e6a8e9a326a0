/*
 * Tracks the expanded flag and a component id hint for an expandable Material widget, and writes
 * them to a Bundle for saving. On restore it reads them back, and if the state is expanded it
 * tells an enclosing CoordinatorLayout that the view changed, so that views depending on it are
 * updated.
 */
package app.expand;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandState {
    public final View view;
    public boolean expanded = false;
    public int componentIdHint = 0;

    public ExpandState(ExpandableWidget view) {
        // The widget must also be a View, or this cast throws ClassCastException.
        this.view = (View) view;
    }

    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", this.expanded);
        bundle.putInt("expandedComponentIdHint", this.componentIdHint);
        return bundle;
    }

    public void restoreState(Bundle bundle) {
        // Missing keys default to collapsed and hint 0, so an empty Bundle restores the initial
        // state.
        this.expanded = bundle.getBoolean("expanded", false);
        this.componentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        if (this.expanded) {
            dispatchDependentChanges();
        }
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public int getComponentIdHint() {
        return this.componentIdHint;
    }

    public void setComponentIdHint(int componentIdHint) {
        this.componentIdHint = componentIdHint;
    }

    public void dispatchDependentChanges() {
        View view = this.view;
        ViewParent parent = view.getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(view);
        }
    }
}
