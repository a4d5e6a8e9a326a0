/*
 * A horizontal, non-reversed LinearLayoutManager that can also report which attached child is
 * closest to the list's horizontal centre.
 */
package com.transsion.gamespace.View;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal layout of a DiscreteScrollView: one item is centred at a time, and that item is the
 * current position.
 */
public class DiscreteLayoutManager extends LinearLayoutManager {

    /** An adapter that wants the list to start at a given position (an endless one starts mid-way). */
    public interface ScrollListener {
        int getMiddlePosition();
    }

    public DiscreteLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    /** The adapter position of the child nearest the centre, or NO_POSITION with no child. */
    public int getCurrentPosition() {
        int center = getWidth() / 2;
        int best = RecyclerView.NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Measures from the child's decorated midpoint to the centre. With width 1080 the
            // centre is 540, and a child spanning 400 to 700 has midpoint 550, so its distance is
            // 10.
            int distance = Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - center);
            // The strict comparison keeps the earlier child when two are equally close.
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getPosition(child);
            }
        }
        return best;
    }
}
