/*
 * Lists the user's order history inside a navigation dialog. Construction runs initViews, which
 * wires clicks and callbacks, builds the adapter and starts the first fetch from the repository on
 * lifecycleScope. The first result chooses between the empty view and the list. Later pages arrive
 * through the adapter's load-more callback, and a failure on either path marks the adapter as
 * failed. The back and retry views both navigate back, while the empty view's try-again callback
 * repeats the first fetch.
 */
package com.transsion.usercenter.usercenter.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.transsion.common.smartutils.util.DebugUtil
import com.transsion.common.widget.EmptyView
import com.transsion.common.widget.base.BaseDialogWindowEx
import com.transsion.common.widget.base.NavigationFrameLayout
import com.transsion.usercenter.usercenter.UserCenterRepository
import com.transsion.widgetslib.view.OSLoadingView
import kotlinx.coroutines.launch
import usercenter.R
import recycler.divider.OnLoadMoreListener

class OrderHistoryView(context: Context, navigationParent: BaseDialogWindowEx) :
    NavigationFrameLayout(context, navigationParent), View.OnClickListener,
    OnLoadMoreListener, EmptyView.TryAgainCallback {
    private val repository = UserCenterRepository()
    var backButton: ImageView? = null
    var retryView: TextView? = null
    private var loadingView: OSLoadingView? = null
    private var emptyView: EmptyView? = null
    var recyclerView: RecyclerView? = null
    private var historyAdapter: HistoryOrderAdapter? = null

    private fun initViews() {
        loadingView = findViewById(R.id.loading)
        emptyView = findViewById(R.id.empty_view)
        backButton = findViewById(R.id.back)
        backButton?.setOnClickListener(this)
        retryView = findViewById(R.id.retry)
        retryView?.setOnClickListener(this)
        recyclerView = findViewById(R.id.recycler_view)
        emptyView?.setTryAgainCallback(this)
        DebugUtil.log(retryView?.rootView)

        // The adapter must exist before getHistoryOrder runs, because results delivered while
        // historyAdapter is null would be dropped by the safe calls.
        setupRecyclerView()
        getHistoryOrder()
    }

    private fun showLoading() {
        loadingView?.setVisibility(View.VISIBLE)
    }

    private fun hideLoading() {
        loadingView?.setVisibility(View.GONE)
    }

    override fun onLoadMore() {
        loadMore()
    }

    override fun onTryAgain() {
        getHistoryOrder()
    }

    override fun getLayoutResID(): Int {
        return R.layout.view_order_history
    }

    fun setupRecyclerView() {
        historyAdapter = HistoryOrderAdapter(context)
        historyAdapter?.setLoadMoreListener(this)
        recyclerView?.setLayoutManager(LinearLayoutManager(context))
        recyclerView?.setAdapter(historyAdapter)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back, R.id.retry -> {
                navigateBack()
            }
        }
    }

    private fun getHistoryOrder() {
        // If lifecycleScope is null, nothing is launched and the loading view is left as it was.
        lifecycleScope?.launch {
            showLoading()
            val result = repository.getHistoryOrder(false)
            hideLoading()
            result.onSuccess {
                // The empty state is shown only while nothing has been loaded yet
                if((it == null || it.records?.isEmpty() == true)
                    && historyAdapter?.itemCount == 0){
                    emptyView?.setState(2,context.getString(R.string.no_history_order))
                }else{
                    recyclerView?.setVisibility(visibility)
                    emptyView?.setState(3)
                    historyAdapter?.addRecords(it?.records, it?.total)
                }
            }.onFailure {
                emptyView?.setState(1)
                historyAdapter?.markFail()
            }
        }
    }

    fun loadMore() {
        lifecycleScope?.launch {
            // Called with the repository's default argument, unlike the first fetch, which passes
            // false; no loading view is shown for these pages.
            val result = repository.getHistoryOrder()
            result.onSuccess { historyAdapter?.addRecords(it?.records, it?.total) }
                .onFailure { historyAdapter?.markFail() }
        }
    }

    /**
     * This block must stay after the property declarations: Kotlin runs initializers in order, so
     * placing it earlier would let their null initializers overwrite the views found in initViews.
     */
    init {
        initViews()
    }
}
