/*
 * A RecyclerView adapter that shows purchasable packages as cards and keeps one selected index,
 * which it highlights and marks with a badge. The selection changes through a tap, setProducts or
 * selectPosition. Each of these reports the chosen item to the optional listener and calls
 * notifyDataSetChanged, so every row rebinds against the new index.
 */
package com.transsion.gameaccelerator.ui.purchasing

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.transsion.common.smartutils.athena.AthenaProvider
import com.transsion.common.smartutils.util.StringUtil
import com.transsion.gameaccelerator.R
import com.transsion.gameaccelerator.ui.purchasing.beans.ProductItemBean

@SuppressLint("NotifyDataSetChanged")
class PackageListAdapter(private val context: Context) :
    RecyclerView.Adapter<PackageListAdapter.PackageViewHolder>() {

    private var items: MutableList<ProductItemBean> = mutableListOf()
    /**
     * Index into items of the highlighted package, starting at 0; setProducts moves it back into
     * range whenever it gets a non-empty list.
     */
    private var selectedPosition = 0

    /**
     * Pixel size from resources, truncated to Int when passed to StringUtil.formatPriceText for
     * the monthly price.
     */
    private val itemDimension: Float =
        context.resources.getDimension(R.dimen.package_monthly_price_text_size)
    private var listener: OnPackageSelectedListener? = null

    interface OnPackageSelectedListener {
        fun onPackageSelected(position: Int, productItem: ProductItemBean)
    }

    class PackageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemLayout: ConstraintLayout = view.findViewById(R.id.cl_pack)!!
        val badgeView: TextView = view.findViewById(R.id.tv_badge)!!
        val daysText: TextView = view.findViewById(R.id.tv_days)!!
        val monthlyPriceText: TextView = view.findViewById(R.id.tv_monthly_price)!!
        val actualPriceText: TextView = view.findViewById(R.id.tv_actual_price)!!
        val originalPriceText: TextView = view.findViewById(R.id.tv_original_price)!!
    }

    fun selectedProduct(): ProductItemBean? {
        // Returns null when the list is empty or the index points past the end, e.g. 3 items with
        // selectedPosition 3.
        if (items.isEmpty() || selectedPosition > items.size - 1) return null
        return items[selectedPosition]
    }

    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) {
        val item = items[position]
        val isSelected = position == selectedPosition

        holder.itemLayout.setOnClickListener { view ->
            val selectedPosition = holder.layoutPosition
            this.selectedPosition = selectedPosition


            listener?.onPackageSelected(selectedPosition, item)
            // A full rebind is needed so the previously selected row clears its selected state and
            // hides its badge.
            notifyDataSetChanged()
            // Logs the newly selected index with the "type" key.
            AthenaProvider.space.trackEvent(
                "gs_acceleration_vip_pack_cl", "type", this.selectedPosition, 373760000021L
            )
        }

        holder.itemLayout.isSelected = isSelected
        holder.daysText.text = context.getString(
            R.string.package_days, item.accelerationDays
        )
        holder.actualPriceText.text = context.getString(R.string.package_actual_price, item.actualPrice)
        holder.originalPriceText.text = context.getString(R.string.package_original_price, item.originalPrice)

        holder.daysText.isSelected = isSelected
        holder.monthlyPriceText.isSelected = isSelected
        holder.actualPriceText.isSelected = isSelected
        holder.originalPriceText.isSelected = isSelected

        holder.monthlyPriceText.text = StringUtil.formatPriceText(
            context.getString(R.string.package_monthly_price, item.monthlyPrice), itemDimension.toInt(), true
        )

        // Assigns the flags outright, so the paint holds only the strike-through flag afterwards.
        holder.originalPriceText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        if (isSelected) {
            holder.badgeView.visibility = View.VISIBLE
        } else {
            holder.badgeView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_package, parent, false)
        return PackageViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A null argument keeps the current list but still reruns the selection logic and the refresh.
     */
    fun setProducts(newItems: List<ProductItemBean>?) {
        if (newItems != null) {
            items.clear()
            items.addAll(newItems)
        }

        if (items.isNotEmpty()) {
            // Preselect the default package when the list is long enough
            if (items.size > defaultIndex) {
                selectedPosition = defaultIndex
            } else if (selectedPosition >= items.size) {
                selectedPosition = 0
            }

            // Fires on every non-empty call, even when the selected index did not change.
            listener?.onPackageSelected(selectedPosition, items[selectedPosition])
        }

        notifyDataSetChanged()
    }

    fun setOnPackageSelectedListener(listener: OnPackageSelectedListener?) {
        this.listener = listener
    }

    companion object {
        /**
         * Index of the card that setProducts preselects, the third entry.
         */
        val defaultIndex = 2
    }

    fun selectPosition(position: Int) {
        // A position at or beyond the list size is ignored, with no listener call and no refresh.
        if (items.size > position) {
            selectedPosition = position
            val item = items[position]
            listener?.apply {
                this.onPackageSelected(selectedPosition, item)
            }
            notifyDataSetChanged()
        }
    }
}
