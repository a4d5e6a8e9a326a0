/*
 * A RecyclerView that installs a DiscreteLayoutManager and a PagerSnapHelper in its constructor,
 * so flings settle with one item centred. getCurrentItem asks the layout manager which child is
 * nearest the centre.
 */
package com.transsion.gamespace.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal gallery that snaps one item into the centre; an adapter that is a
 * DiscreteLayoutManager.ScrollListener starts at its middle position.
 */
public class DiscreteScrollView extends RecyclerView {

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new DiscreteLayoutManager(context));
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof DiscreteLayoutManager.ScrollListener) {
            // Runs after super.setAdapter, so the scroll targets the new adapter's items.
            scrollToPosition(((DiscreteLayoutManager.ScrollListener) adapter).getMiddlePosition());
        }
    }

    public int getCurrentItem() {
        // The cast relies on the layout manager set in the constructor staying in place.
        return ((DiscreteLayoutManager) getLayoutManager()).getCurrentPosition();
    }
}
