/*
 * Single-method interface, so a Kotlin or Java lambda can implement it.
 */
package recycler.divider

/**
 * Asked for the next page when a [LoadMoreAdapter]'s list nears its end.
 */
fun interface OnLoadMoreListener {
    fun onLoadMore()
}
