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
public class ListAdapter2 extends RecyclerView.Adapter {
    public List items;
    public int layoutResId;
    public ItemCallback listener;

    public interface ItemCallback {
        void onItemBound(int position, ItemViewHolder holder, Object data);
    }

    public ListAdapter2(int r, ItemCallback l) {
        layoutResId = r;
        listener = l;
        items = new ArrayList();
    }

    public View createItemView(ViewGroup vg) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return LayoutInflater.from(vg.getContext()).inflate(layoutResId, vg, false);
    }

    /**
     * A null list is ignored; b true appends, false replaces, and both redraw the whole list.
     */
    public void setItems(List i, boolean b) {
        if (i != null) {
            if (!b) {
                items.clear();
            }
            items.addAll(i);
            notifyDataSetChanged();
        }
    }

    public void bindItem(ItemViewHolder holder, int position) {
        // The position must be in range for items, or get throws.
        listener.onItemBound(position, holder, items.get(position));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup vg, int i) {
        return new ItemViewHolder(createItemView(vg));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }
}
