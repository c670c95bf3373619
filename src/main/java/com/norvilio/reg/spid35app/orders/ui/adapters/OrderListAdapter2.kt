/*
 * Shows a list of Order items through an AsyncListDiffer. Setting currentList submits the new
 * list, the differ works out the changes with OrderListAdapter's ItemDiffCallback and updates the
 * rows, and each row's view gets the order id and a click action that passes its Order to the
 * registered listener.
 */
package com.norvilio.reg.spid35app.orders.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.norvilio.reg.spid35app.domain.model.orders.Order
import app.orders.databinding.OrderPendingInfoItemBinding

/**
 * The orders still waiting for their payment's authorization: one loading card per order, with
 * its number; a tap reports the order.
 */
class OrderListAdapter2 : RecyclerView.Adapter<OrderListAdapter2.OrderPendingViewHolder>() {
    /**
     * The differ holds the list that is displayed, and both the item count and binding read from
     * it.
     */
    private val differ = AsyncListDiffer(this, OrderListAdapter.ItemDiffCallback())
    private var clickListener: ((Order) -> Unit)? = null

    var currentList: List<Order>
        get() = differ.currentList
        set(value) {
            // The displayed list can be replaced only after the diff finishes, so reading
            // currentList right after a set may still return the previous list.
            differ.submitList(value)
        }

    override fun onBindViewHolder(holder: OrderPendingViewHolder, position: Int) {
        val order = currentList[position]
        // The listener is read only when the row is tapped, so one set after binding still
        // applies; with none set, a tap does nothing.
        holder.bind(order) { clickListener?.invoke(order) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderPendingViewHolder =
        OrderPendingViewHolder(
            OrderPendingInfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    fun setClickListener(listener: (Order) -> Unit) {
        clickListener = listener
    }

    override fun getItemCount(): Int = differ.currentList.size

    class OrderPendingViewHolder(private val binding: OrderPendingInfoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(order: Order, onClick: () -> Unit) {
            binding.orderInfoLoadingView.bindOrderNumber(order.orderId, onClick)
        }
    }
}
