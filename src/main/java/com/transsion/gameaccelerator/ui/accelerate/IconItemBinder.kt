/*
 * Shows each IconData.Item as a single image row for a MultiType adapter. The adapter calls
 * onCreateViewHolder to inflate a ConstraintImageBinding for each new row, then onBindViewHolder
 * passes each item to IconViewHolder.bind, which sets the icon on that row's image view.
 */
package com.transsion.gameaccelerator.ui.accelerate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintImageBinding
import com.drakeet.multitype.ItemViewBinder
import com.transsion.common.smartutils.util.IconData
import com.transsion.common.smartutils.util.setImage

class IconItemBinder : ItemViewBinder<IconData.Item, IconItemBinder.IconViewHolder>() {

    /**
     * Inflates with attachToParent set to false, because RecyclerView attaches row views itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): IconViewHolder {
        return IconViewHolder(
            ConstraintImageBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    class IconViewHolder(
        private val binding: ConstraintImageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs again for each recycled row and replaces the icon from the previous item.
         */
        fun bind(item: IconData.Item) {
            binding.imageView.setImage(item.icon)
        }
    }

    override fun onBindViewHolder(holder: IconViewHolder, item: IconData.Item) {
        holder.bind(item)
    }
}
