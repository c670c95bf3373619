/*
 * Shows orders in a RecyclerView, holding the list in an AsyncListDiffer so that assigning
 * currentList diffs it against the old one and updates only the rows that changed. Each row hands
 * drawing to orderInCourseView.bindOrder, and clicks reach whatever listener setClickListener
 * stored.
 */
package com.norvilio.reg.spid35app.orders.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norvilio.reg.spid35app.domain.model.orders.Order
import app.orders.databinding.OrderInCourseItemBinding

class OrderListAdapter : RecyclerView.Adapter<OrderListAdapter.OrderListViewHolder>() {
    private val callback = ItemDiffCallback()
    /**
     * The differ compares rows with ItemDiffCallback: same orderId means the same row, and equal
     * orders mean no rebind.
     */
    private val differ = AsyncListDiffer(this, callback)
    private var clickListener: ((Order) -> Unit)? = null

    // Current data list as seen by the outside code. The differ computes
    // changes to it with DiffUtil and applies them to the adapter.
    var currentList: List<Order>
        get() = differ.currentList
        set(value) {
            differ.submitList(value)
        }

    override fun onBindViewHolder(
        holder: OrderListViewHolder,
        position: Int
    ) {
        val order = currentList[position]
        // The lambda reads clickListener when clicked, so a listener set after binding still gets
        // clicks; with none set a click does nothing.
        holder.bind(order) {
            clickListener?.invoke(order)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrderListViewHolder {
        return OrderListViewHolder(
                OrderInCourseItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
        )
    }

    fun setClickListener(listener: (Order) -> Unit) {
        clickListener = listener
    }

    /**
     * The count comes from the differ's list, which changes only once a submitted diff is applied,
     * keeping it in step with currentList.
     */
    override fun getItemCount(): Int = differ.currentList.size

    class OrderListViewHolder(private val binding: OrderInCourseItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            order: Order,
            listener: ((Order) -> Unit)? = null
        ) {
            binding.apply {
                orderInCourseView.bindOrder(order, listener)
            }
        }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<Order>() {
        override fun areItemsTheSame(
            oldItem: Order,
            newItem: Order
        ): Boolean {
            // Matching by orderId lets an order whose fields changed be updated in place instead
            // of removed and reinserted.
            return oldItem.orderId == newItem.orderId
        }

        override fun areContentsTheSame(
            oldItem: Order,
            newItem: Order
        ): Boolean {
            return oldItem == newItem
        }
    }
}
