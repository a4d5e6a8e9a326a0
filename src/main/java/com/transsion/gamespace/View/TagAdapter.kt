/*
 * Holds a possibly null item list for TagFlowLayout, which reads the count and items and asks a
 * subclass to build each item's view; the layout also registers itself in the listener slot.
 */
package com.transsion.gamespace.View

import android.view.View

abstract class TagAdapter(private val data: List<Any?>?) {
    fun getItemCount(): Int {
        // A null list counts as zero items.
        return data?.size ?: 0
    }
    fun getItem(position: Int): Any? {
        // The list must be non-null and position in range, or this throws.
        return data!!.get(position)
    }

    fun getData(): List<*>? {
        return data
    }

    /**
     * Creates the view shown for the item at [position].
     */
    abstract fun createView(parent: FlowLayout?, position: Int, o: Any?): View?

    interface OnDataChangedListener {
    }

    fun setListener(listener: OnDataChangedListener?) {
        this.listener = listener
    }

    private var listener: OnDataChangedListener? = null
}
