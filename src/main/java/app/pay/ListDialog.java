/*
 * Alert dialog that lists entries in a vertical RecyclerView, with a close icon that dismisses it
 * and then notifies a Releasable. In onCreate the entries given to the constructor go to an
 * ItemListAdapter. Its per-row callback, a DialogItemListener, routes back into bindItemView
 * through the static bindItem. The window background is transparent, and outside touches do not
 * dismiss the dialog.
 */
package app.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.pay.paysdk.manager.entity.CommonConfigResponse;

import java.util.List;

import pay.Releasable;

import res.LayoutIds;
import res.ResIds;

public class ListDialog extends AlertDialog implements View.OnClickListener {

    public List items;
    public Releasable closeListener;

    public ImageView closeButton;
    public RecyclerView recyclerView;

    public ListDialog(Activity activity, List items, Releasable listener) {
        super(activity);
        this.items = items;
        this.closeListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dialog_list);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);

        closeButton = (ImageView) findViewById(ResIds.iv_close);
        recyclerView = (RecyclerView) findViewById(ResIds.recycler_view);
        closeButton.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ItemListAdapter adapter = new ItemListAdapter(LayoutIds.item_list, new DialogItemListener(this));
        recyclerView.setAdapter(adapter);
        adapter.setItems(items, false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResIds.iv_close) {
            dismiss();
            // The listener is optional; the dialog is dismissed first either way.
            if (closeListener != null) {
                closeListener.close();
            }
        }
    }

    /**
     * Static bridge so that DialogItemListener can reach the instance method.
     */
    public static void bindItem(ListDialog dialog, int position, ItemViewHolder holder, CommonConfigResponse.Data.DataItem item) {
        dialog.bindItemView(position, holder, item);
    }

    public void bindItemView(int position, ItemViewHolder holder, CommonConfigResponse.Data.DataItem item) {
        ImageView icon = (ImageView) holder.itemView.findViewById(ResIds.iv_icon);
        TextView name = (TextView) holder.itemView.findViewById(ResIds.tv_name);
        throw null;
    }
}
