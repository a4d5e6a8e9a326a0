/*
 * Supplies the tab window's fixed three pages, each position mapped to the view type of the same
 * number. The type picks both the binding and the page class: 0 gives GameGainPage over a Lottie
 * frame, 1 gives PurchasingCardPage, and 2 gives GameServicesPage. Bind, attach and detach events
 * are passed on to the page's own hooks.
 */
package com.transsion.gameaccelerator.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.transsion.gameaccelerator.ui.accelerate.GameGainPage
import com.transsion.gameaccelerator.ui.purchasing.PurchasingCardPage
import app.ui.binding.ConstraintListBinding
import app.ui.binding.LottieFrameBinding
import app.ui.binding.RelativeScreenBinding

internal class PageAdapter(private val floatWindow: AccelerateFloatWindow?) :
    RecyclerView.Adapter<BaseAcceleratePage>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAcceleratePage {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            0 -> {
                val binding = LottieFrameBinding.inflate(inflater, parent, false)
                return GameGainPage(binding, floatWindow)
            }

            1 -> {
                val binding = RelativeScreenBinding.inflate(inflater, parent, false)
                return PurchasingCardPage(binding, floatWindow)
            }

            2 -> {
                val binding = ConstraintListBinding.inflate(inflater, parent, false)
                return GameServicesPage(binding, floatWindow)
            }
        }
        // Any type outside 0 to 2, such as the -1 that getItemViewType returns, ends here with an
        // exception.
        throw RuntimeException("not support type: ${viewType}")
    }

    /**
     * Must equal the number of branches above and of tab titles in AccelerateTabWindow.
     */
    override fun getItemCount(): Int = 3

    override fun getItemViewType(position: Int): Int {
        when (position) {
            0 -> return 0
            1 -> return 1
            2 -> return 2
        }
        // Reached only for a position beyond 2, which a count of 3 keeps RecyclerView from asking
        // for.
        return -1
    }

    override fun onBindViewHolder(holder: BaseAcceleratePage, position: Int) {
        // The position is ignored, since each type occurs only once.
        holder.bindPage()
    }

    override fun onViewAttachedToWindow(holder: BaseAcceleratePage) {
        super.onViewAttachedToWindow(holder)
        holder.onPageAttached()
    }

    override fun onViewDetachedFromWindow(holder: BaseAcceleratePage) {
        super.onViewDetachedFromWindow(holder)
        holder.onPageDetached()
    }
}
