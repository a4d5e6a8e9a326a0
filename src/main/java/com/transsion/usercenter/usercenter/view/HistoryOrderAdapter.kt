/*
 * Shows a paged list of past orders in a RecyclerView. The owner appends each fetched page with
 * addRecords, which grows the shared beans list, tells the load-more base class whether more pages
 * remain, and refreshes the whole list. Each row binds one bean's id, status, acceleration days,
 * time and amount, and its copy button puts the shown id on the clipboard and shows a toast.
 */
package com.transsion.usercenter.usercenter.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.transsion.common.smartutils.util.ClipboardUtil
import com.transsion.common.smartutils.util.DateUtil
import com.transsion.common.smartutils.util.ToastUtil
import com.transsion.usercenter.usercenter.HistoryOrderBean
import java.text.SimpleDateFormat
import java.util.Locale
import usercenter.R
import recycler.divider.LoadMoreAdapter

class HistoryOrderAdapter(private val context: Context) : LoadMoreAdapter() {

    /**
     * One formatter is reused for every row, in the device's default locale, with three spaces
     * between the date and the time.
     */
    private val dateFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy/MM/dd   HH:mm", Locale.getDefault())

    var beans: MutableList<HistoryOrderBean> = mutableListOf()

    class ViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val orderIdView: TextView = rootView.findViewById(R.id.order_id)!!
        val actionView: TextView = rootView.findViewById(R.id.copy)!!
        val statusView: TextView = rootView.findViewById(R.id.status)!!
        val daysView: TextView = rootView.findViewById(R.id.days)!!
        val timeView: TextView = rootView.findViewById(R.id.time)!!
        val amountView: TextView = rootView.findViewById(R.id.amount)!!
    }

    /**
     * Appends the page and compares the running count with the server total: with a total of 25,
     * 20 items leads to markComplete and 25 leads to loadMoreEnd. A null list adds nothing but
     * still updates the load state, and a null total never ends loading.
     */
    fun addRecords(list: List<HistoryOrderBean>?, total: Int?) {
        list?.let { beans.addAll(list) }
        if (total != null && beans.size >= total) {
            loadMoreEnd()
        } else {
            markComplete()
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(container: ViewGroup, type: Int): ViewHolder {
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_history_order, container, false)
        return ViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as ViewHolder, position)
    }

    fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val bean: HistoryOrderBean? = beans[position]
        bean?.let {
            // Uses txnId when it is non-empty and falls back to orderId otherwise, so a bean with
            // txnId "" and orderId "A1" shows and copies "A1".
            val orderId = if (TextUtils.isEmpty(it.txnId)) it.orderId else it.txnId
            holder.orderIdView.text = context.getString(R.string.order_id_format, orderId)
            holder.statusView.setText(it.getStatus())
            holder.daysView.text = context.getString(R.string.acceleration_days_format, it.accelerationDays)
            holder.timeView.text = DateUtil.format(it.orderTime, dateFormat)
            // The bean's currency pattern formats the amount; with no pattern the row shows an
            // empty string.
            holder.amountView.text = String.format(it.currencyDisplayFormat ?: "", it.orderAmount)
            holder.actionView.setOnClickListener { sender -> onCopyClick(orderId, sender) }
        }
    }

    override fun getItemCount(): Int {
        return beans.size
    }

    private fun onCopyClick(orderId: String?, v: View?) {
        ClipboardUtil.copyText(context, orderId)
        ToastUtil.show(R.string.copied)
    }
}
