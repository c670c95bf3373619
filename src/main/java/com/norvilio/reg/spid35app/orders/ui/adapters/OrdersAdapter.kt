/*
 * Binds paged orders into rows showing the order number, completion date, a delivery or
 * cancellation line and one or two product images loaded with Glide. Canceled orders get an
 * error-colored title and grayscale images; the rest get a gray title and full color. Because rows
 * are recycled, each bind sets visibility and color filters in both branches so one order's look
 * does not carry into another. Clicks report the order id to OnOrderClickListener, and
 * OrderDiffCallback decides when a row must be rebound.
 */
package com.norvilio.reg.spid35app.orders.ui.adapters

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norvilio.reg.spid35app.domain.model.orders.Order
import app.extensions.extractDatePart
import extensions.hide
import extensions.show
import app.orders.databinding.OrderFinishedItemBinding
import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.resources2.StringResources

class OrdersAdapter(
    private val listener: OnOrderClickListener? = null
) : PagingDataAdapter<Order, OrdersAdapter.OrderViewHolder>(
    OrderViewHolder.OrderDiffCallback()
) {
    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val itemList = getItem(position) as Order
        // Missing dates become empty strings, so the title still formats with a blank date.
        val deliveryDate = itemList.deliveryDate?.extractDatePart() ?: ""
        val cancelledDate = itemList.cancelledDate?.extractDatePart() ?: ""

        // The order_number text is joined to orderId directly, with no separator added here.
        holder.orderNumber.text = holder.context.resources.getString(StringResources.order_number) + itemList.orderId

        val originCompletedAt = itemList.originCompletedAt

        // A null or empty completion time hides the date; otherwise it is shown again, which a
        // recycled row that had hidden it needs.
        if (originCompletedAt.isNullOrEmpty())
            holder.orderDate.hide()
        else {
            holder.orderDate.text = originCompletedAt.extractDatePart() ?: ""
            holder.orderDate.show()
        }

        if (itemList.isCanceled()) {
            holder.title.text = holder.context.resources.getString(StringResources.orders_delivery_date_subt_cancelled, cancelledDate)
            holder.title.setTextColor(ContextCompat.getColor(holder.context, ColorResources.alert_error))
            // Saturation 0 renders each product image in grayscale for a canceled order.
            val matrixFirst = ColorMatrix().apply {
                setSaturation(0f)
            }
            holder.imageFirst.colorFilter = ColorMatrixColorFilter(matrixFirst)
            val matrixSecond = ColorMatrix().apply {
                setSaturation(0f)
            }
            holder.imageSecond.colorFilter = ColorMatrixColorFilter(matrixSecond)
            val matrixThird = ColorMatrix().apply {
                setSaturation(0f)
            }
            holder.imageThird.colorFilter = ColorMatrixColorFilter(matrixThird)
        } else {
            holder.title.text = holder.context.resources.getString(StringResources.orders_delivery_date_subt, deliveryDate)
            holder.title.setTextColor(ContextCompat.getColor(holder.context, ColorResources.gray_light_cold_medium))
            // Saturation 1 leaves colors unchanged, clearing the grayscale a recycled row may
            // still carry.
            val matrixFirst = ColorMatrix().apply {
                setSaturation(1f)
            }
            holder.imageFirst.colorFilter = ColorMatrixColorFilter(matrixFirst)
            val matrixSecond = ColorMatrix().apply {
                setSaturation(1f)
            }
            holder.imageSecond.colorFilter = ColorMatrixColorFilter(matrixSecond)
            val matrixThird = ColorMatrix().apply {
                setSaturation(1f)
            }
            holder.imageThird.colorFilter = ColorMatrixColorFilter(matrixThird)
        }

        // Only the exact string "1" picks the one-image layout, loading imgFirst into imageThird;
        // any other value, including null, loads imgFirst and imgSecond into imageFirst and
        // imageSecond, with the placeholder shown while loading and on error.
        if (itemList.productsQuantity == "1") {

            holder.onePicLayout.show()
            holder.twoPicsLayout.hide()

            Glide.with(holder.context)
                .load(itemList.imgFirst)
                .placeholder(DrawableIds.ic_product_detail_placeholder)
                .error(DrawableIds.ic_product_detail_placeholder)
                .into(holder.imageThird)
        } else {
            holder.onePicLayout.hide()
            holder.twoPicsLayout.show()
            Glide.with(holder.context)
                .load(itemList.imgFirst)
                .placeholder(DrawableIds.ic_product_detail_placeholder)
                .error(DrawableIds.ic_product_detail_placeholder)
                .into(holder.imageFirst)

            Glide.with(holder.context)
                .load(itemList.imgSecond)
                .placeholder(DrawableIds.ic_product_detail_placeholder)
                .error(DrawableIds.ic_product_detail_placeholder)
                .into(holder.imageSecond)
        }


        holder.itemLayout.setOnClickListener {
            // This adapter always reports isScheduled as false.
            listener?.onOrderSelected(itemList.orderId, false)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): OrderViewHolder {
        val context = parent.context
        // The parent's context is kept in the holder for string and color lookups and for Glide.
        return OrderViewHolder(
            OrderFinishedItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            context
        )
    }

    class OrderViewHolder(
        itemBinding: OrderFinishedItemBinding,
        val context: Context,

        ) : RecyclerView.ViewHolder(itemBinding.root) {
        val title: AppCompatTextView = itemBinding.tvTitle
        val imageFirst: AppCompatImageView = itemBinding.ivProduct1
        val imageSecond: AppCompatImageView = itemBinding.ivProduct2
        val imageThird: AppCompatImageView = itemBinding.ivProduct3
        val itemLayout: LinearLayoutCompat = itemBinding.itemLayout
        val twoPicsLayout: ConstraintLayout = itemBinding.layoutTwoPics
        val onePicLayout: ConstraintLayout = itemBinding.layoutOnePic
        val orderDate: AppCompatTextView = itemBinding.tvOrderDate
        val orderNumber: AppCompatTextView = itemBinding.tvOrderNumber

        class OrderDiffCallback : DiffUtil.ItemCallback<Order>() {

            /**
             * Rows count as unchanged when orderId and approxDeliveryTime match, so changes to
             * other fields such as dates or images alone do not rebind the row.
             */
            override fun areContentsTheSame(
                oldItem: Order,
                newItem: Order
            ) = oldItem.orderId == newItem.orderId && oldItem.approxDeliveryTime == newItem.approxDeliveryTime

            override fun areItemsTheSame(
                oldItem: Order,
                newItem: Order
            ) = oldItem.orderId == newItem.orderId
        }
    }

    /**
     * Receives row clicks as the order id plus a scheduled flag.
     */
    interface OnOrderClickListener {
        fun onOrderSelected(orderId: String, isScheduled: Boolean)
    }

}
