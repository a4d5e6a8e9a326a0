/*
 * Adapter callback that sends each bound row of a ListDialog on to ListDialog.bindItem with its
 * position and holder, passing null instead of the row data.
 */
package app.pay;

import app.events.NullCheck;

public final class DialogItemListener implements ItemListAdapter.ItemCallback {
    public final ListDialog dialog;

    public DialogItemListener(ListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemBound(int position, ItemViewHolder holder, Object data) {
        NullCheck.requireNull(data);

        ListDialog.bindItem(dialog, position, holder, null);
    }
}
