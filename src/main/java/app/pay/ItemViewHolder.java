/*
 * RecyclerView row holder carrying its own SparseArray, created empty with each holder.
 */
package app.pay;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public SparseArray views;

    public ItemViewHolder(View v) {
        super(v);
        views = new SparseArray();
    }
}
