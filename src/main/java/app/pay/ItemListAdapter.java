/*
 * RecyclerView adapter over a raw list, with one row layout. It creates an ItemViewHolder per row
 * and leaves every bind to the ItemCallback it was built with. setItems replaces or appends rows.
 */
package app.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that inflates one layout per row and hands every bind to an ItemCallback.
 */
public class ItemListAdapter extends RecyclerView.Adapter {
    /**
     * The rows in display order. setItems adds to or clears this list.
     */
    public List items;
    public int layoutResId;
    public ItemCallback listener;

    public interface ItemCallback {
        /**
         * Receives the row index, the holder and that row's object on each bind.
         */
        void onItemBound(int position, ItemViewHolder holder, Object data);
    }

    public ItemListAdapter(int layoutResId, ItemCallback listener) {
        this.layoutResId = layoutResId;
        this.listener = listener;
        items = new ArrayList();
    }

    public View createItemView(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /**
     * A null list is ignored; append true appends, false replaces, and both redraw the whole list.
     */
    public void setItems(List list, boolean append) {
        if (list != null) {
            if (!append) {
                items.clear();
            }
            // An empty list still triggers a redraw, which in replace mode clears the view.
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void bindItem(ItemViewHolder holder, int position) {
        // The position must be in range for items, or get throws.
        listener.onItemBound(position, holder, items.get(position));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter uses a single view type, so every holder is created from layoutResId.
        return new ItemViewHolder(createItemView(parent));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always succeeds because onCreateViewHolder only creates ItemViewHolder.
        bindItem((ItemViewHolder) holder, position);
    }
}
