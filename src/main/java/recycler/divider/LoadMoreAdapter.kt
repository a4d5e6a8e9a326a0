/*
 * Adds paging to a RecyclerView adapter: binding a position near the end asks the listener for
 * more data, and the caller reports the outcome through the status setters. While a load is
 * running or after the end is reached, further binds are ignored; Complete or Fail lets the next
 * bind near the end trigger again.
 */
package recycler.divider

import androidx.recyclerview.widget.RecyclerView

import com.transsion.common.widget.LoadMoreStatus

abstract class LoadMoreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var loadMoreEnabled = true
    private var prefetchCount = 1
    private var loadStatus: LoadMoreStatus = LoadMoreStatus.Complete

    private var loadMoreListener: OnLoadMoreListener? = null
    private var recyclerView: RecyclerView? = null

    fun triggerLoadMore() {
        loadStatus = LoadMoreStatus.Loading
        // When a RecyclerView is attached, the callback is posted to it and runs after the current
        // bind pass; with none attached, the callback runs at once.
        recyclerView?.post { loadMoreListener?.onLoadMore() } ?: loadMoreListener?.onLoadMore()
    }

    fun checkLoadMore(position: Int) {
        if (!loadMoreEnabled) return
        val total = itemCount
        // With 10 items and prefetchCount 1, only positions 9 and later can trigger a load.
        if (position < total - prefetchCount) return
        if (loadStatus == LoadMoreStatus.Loading) return
        if (loadStatus == LoadMoreStatus.End) return
        triggerLoadMore()
    }

    fun markComplete() {
        loadStatus = LoadMoreStatus.Complete
    }

    fun loadMoreEnd(gone: Boolean = false) {
        loadStatus = LoadMoreStatus.End
    }

    fun markFail() {
        loadStatus = LoadMoreStatus.Fail
    }

    fun setLoadMoreListener(listener: OnLoadMoreListener?) {
        this.loadMoreListener = listener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        checkLoadMore(position)
    }
}
