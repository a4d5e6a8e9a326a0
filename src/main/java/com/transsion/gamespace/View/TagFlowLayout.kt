/*
 * Lays out one TagView wrapper per adapter item inside a FlowLayout and draws a TagSelector on
 * top. setAdapter stores the adapter, registers the layout as its listener and calls rebuildTags.
 * rebuildTags resets the selector, reuses existing wrappers by index, creates missing ones and
 * hides surplus ones. Before FlowLayout measures, onMeasure hides wrappers whose inner tag view is
 * GONE.
 */
package com.transsion.gamespace.View

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.transsion.gamespace.R
import effects.TagSelector

class TagFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlowLayout(context, attrs, defStyleAttr), TagAdapter.OnDataChangedListener {
    companion object

    /**
     * Drawn after the children in dispatchDraw and prepared per index in rebuildTags.
     */
    private val selector = TagSelector()
    private var adapter: TagAdapter? = null

    init {
        // The styled attributes are obtained and released without reading any value.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout)
        typedArray.recycle()
    }

    fun rebuildTags() {
        selector.reset()

        // An adapter must already be set.
        val adapter = adapter!!

        // Surplus children are hidden rather than removed; for example, 5 children and 3 items
        // leave children 3 and 4 GONE.
        if (childCount > adapter.getItemCount()) {
            for (i in adapter.getItemCount() until childCount) {
                getChildAt(i).visibility = View.GONE
            }
        }

        for (i in 0 until adapter.getItemCount()) {
            selector.prepareItem(i)
            val tagView = adapter.createView(this, i, adapter.getItem(i))
            // Every child must be a TagView for this cast to hold.
            val tagViewContainer: TagView = if (i < childCount) {
                getChildAt(i) as TagView
            } else {
                TagView(context)
            }
            tagViewContainer.removeAllViews()

            val ivClose = tagView?.findViewById<ImageView?>(R.id.tagCloseIcon)
            // Only the item at index 2 shows its close icon.
            if (i == 2) {
                ivClose?.visibility = View.VISIBLE
            } else {
                ivClose?.visibility = View.GONE
            }
            tagView?.isDuplicateParentStateEnabled = true
            val lp = tagView?.layoutParams
            if (lp != null) {
                // Items 0, 3, 6… get extra start margin of 10 * (2 - i / 3) pixels: i=0 adds 20,
                // i=3 adds 10, i=6 adds 0 and i=9 adds -10. The tag view's own params object is
                // changed and then handed to the wrapper.
                if (i % 3 == 0) {
                    (lp as MarginLayoutParams).marginStart += 10 * (2 - i / 3)
                    tagViewContainer.layoutParams = lp
                } else {
                    tagViewContainer.layoutParams = lp
                }
            } else {
                // With no params on the tag view, the wrapper wraps its content.
                lp.let {
                    tagViewContainer.layoutParams = MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }
            // The inner tag view then fills its wrapper.
            val tvLp = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            tagView?.layoutParams = tvLp
            tagView?.let { tagViewContainer.addView(it) }
            tagViewContainer.visibility = View.VISIBLE

            // Only new wrappers are added; a reused one is already a child at index i.
            if (i >= childCount) {
                addView(tagViewContainer)
            }
            // The tag view takes no clicks and, through duplicate-parent-state, mirrors the
            // wrapper's pressed and selected states.
            tagView?.isClickable = false
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i) as TagView
            if (child.visibility != View.GONE && child.tagView.visibility == View.GONE) {
                child.visibility = View.GONE
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Drawn after the children, so the selector appears on top.
        selector.draw(canvas)
    }

    fun refreshSelection() {
        selector.refresh(this)
    }

    fun setAdapter(adapter: TagAdapter) {
        this.adapter = adapter
        this.adapter!!.setListener(this)
        rebuildTags()
    }

    /**
     * True only when the adapter has data of the same size as newList and every element matches by
     * position; a null element matches only null. For example, ["a","b"] against ["b","a"] is
     * false. With no adapter, the result is false.
     */
    fun isSameData(newList: List<String>): Boolean {
        val adapter = adapter
        val checkData: List<*>? = adapter?.getData()
        return checkData != null && checkData.size == newList.size && checkData.indices
            .all { i ->
                (checkData.get(i) as String?).equals(newList[i])
            }
    }

}
