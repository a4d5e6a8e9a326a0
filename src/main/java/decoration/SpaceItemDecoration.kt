/*
 * Sets one edge of each item's offsets: left in a horizontal LinearLayoutManager
 * (GridLayoutManager included, as its subclass), top otherwise.
 */
package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [space] pixels before every item but those of the first row ([spanCount] items), along
 * the list's orientation.
 */
class SpaceItemDecoration(context: Context, private val spanCount: Int, private val space: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // An item without an adapter position gets -1 here, which is below spanCount, so it gets
        // no space.
        if (parent.getChildAdapterPosition(view) < spanCount) return
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.left = space else outRect.top = space
    }
}
