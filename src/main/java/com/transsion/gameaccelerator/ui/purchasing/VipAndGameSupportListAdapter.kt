/*
 * RecyclerView adapter showing a growing list of image locations given as strings, each loaded by
 * Glide with rounded corners into the single ImageView of its row.
 */
package com.transsion.gameaccelerator.ui.purchasing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.transsion.gameaccelerator.R.dimen as DimenRes
import com.transsion.gameaccelerator.R.id as IdRes
import com.transsion.gameaccelerator.R.layout as LayoutRes

class VipAndGameSupportListAdapter(private val context: Context) :
    RecyclerView.Adapter<VipAndGameSupportListAdapter.ImageHolder>() {

    /**
     * Read once as a float in pixels; onBindViewHolder truncates it, so 8.7 becomes an 8-pixel
     * radius.
     */
    private val cornerRadius = context.resources.getDimension(DimenRes.imageCornerRadius)

    private var items: MutableList<String> = mutableListOf()

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        Glide.with(context).load(items[position])
            .apply(RequestOptions.bitmapTransform(RoundedCorners(cornerRadius.toInt())))
            .into(holder.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view =
            LayoutInflater.from(context).inflate(LayoutRes.vipAndGameSupportItem, parent, false)
        return ImageHolder(view)
    }

    /**
     * Appends rather than replaces, keeping duplicates; a null list adds nothing but still
     * triggers a full notifyDataSetChanged refresh.
     */
    fun appendItems(newItems: List<String>?) {
        newItems?.let { items.addAll(newItems) }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder; the !! throws if the item layout lacks itemImage.
         */
        val imageView: ImageView = view.findViewById(IdRes.itemImage)!!
    }
}
