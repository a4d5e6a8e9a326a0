/*
 * Wraps another RecyclerView adapter so that a DiscreteScrollView shows its items in an endless
 * loop. It reports Integer.MAX_VALUE items and maps each position back to the wrapped data modulo
 * repeatCount. repeatCount is static and shared by every instance, so it must be set before
 * binding. An observer on the wrapped adapter relays its changes, and structural changes re-center
 * the list. Binding near either end jumps back to the middle instead of binding.
 */
package com.transsion.gamespace.View;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.R;

public class InfiniteScrollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DiscreteLayoutManager.ScrollListener {

    public RecyclerView.Adapter wrappedAdapter;

    /**
     * Set on attach and cleared on detach; scrollToItem does nothing while it is null.
     */
    public DiscreteLayoutManager layoutManager;

    // Size of the wrapped data set used to map positions; 0 leaves positions unchanged.
    public static int repeatCount;

    public static InfiniteScrollAdapter wrap(RecyclerView.Adapter adapter) {
        return new InfiniteScrollAdapter(adapter);
    }

    public static void scrollOnChanged(InfiniteScrollAdapter adapterInfinity, int position) {
        adapterInfinity.scrollToItem(position);
    }

    public InfiniteScrollAdapter(RecyclerView.Adapter adapter) {
        wrappedAdapter = adapter;
        // Registered at construction, so changes in the wrapped adapter reach this one from the
        // start.
        wrappedAdapter.registerAdapterDataObserver(new InfiniteDataObserver());
    }

    public static void setRepeatCount(int repeatCount) {
        InfiniteScrollAdapter.repeatCount = repeatCount;
    }

    public boolean isInfinite() {
        return true;
    }

    /**
     * With repeatCount 5: start is 1073741823, 1073741823 % 5 is 3, and 3 - 2 is 1, so the result
     * is 1073741822, real position 2. With repeatCount 0, start is returned unchanged.
     */
    @Override
    public int getMiddlePosition() {
        if (!isInfinite()) {
            return 0;
        }
        int start = Integer.MAX_VALUE / 2;
        return repeatCount != 0 ? start - (start % repeatCount - 2) : start;
    }

    /**
     * Positions within 100 of either end count as edges.
     */
    public boolean isEdgePosition(int position) {
        return isInfinite() && (position <= 100 || position >= (Integer.MAX_VALUE - 100));
    }

    /**
     * For example, position 12 with repeatCount 5 maps to 2.
     */
    public int toRealPosition(int position) {
        return repeatCount != 0 ? position % repeatCount : position;
    }

    public void scrollToItem(int position) {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return isInfinite() ? Integer.MAX_VALUE : wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrappedAdapter.getItemViewType(toRealPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isEdgePosition(position)) {
            // realMiddle is the largest multiple of repeatCount not above the midpoint, e.g.
            // 1073741820 for 5. Adding the current real position keeps the same item in view while
            // leaving the edge; the holder is not bound in this case.
            int realMiddle = (repeatCount != 0 ? (Integer.MAX_VALUE / 2) - ((Integer.MAX_VALUE / 2) % repeatCount) : Integer.MAX_VALUE / 2);
            scrollToItem(realMiddle + toRealPosition(layoutManager.getCurrentPosition()));
        } else {
            wrappedAdapter.onBindViewHolder(holder, toRealPosition(position));
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        // The wrapped adapter is notified before the check, and the cast below relies on it
        // passing.
        if (!(recyclerView instanceof DiscreteScrollView)) {
            throw new RuntimeException(recyclerView.getContext().getString(R.string.infinit_scroll_error));
        }
        layoutManager = (DiscreteLayoutManager) recyclerView.getLayoutManager();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        layoutManager = null;
    }

    public class InfiniteDataObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            // Re-centers before notifying, so the reset list starts far from both edges.
            scrollOnChanged(InfiniteScrollAdapter.this, getMiddlePosition());
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Every real item appears at many positions, so the whole range is refreshed rather
            // than just the changed span.
            notifyItemRangeChanged(0, getItemCount());
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(0, getItemCount(), payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Inserts, removals and moves change the mapping, so they are treated as a full
            // change.
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    }
}
