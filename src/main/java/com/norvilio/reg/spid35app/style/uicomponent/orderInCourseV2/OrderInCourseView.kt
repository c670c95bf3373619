/*
 * Shows one in-progress order as a row whose layout is inflated into the view itself when it is
 * constructed. bindOrder first derives a display order from the given one, passing it the today
 * and another-day delivery strings. It then fills the number, the optional completion date, the
 * status animation and title, the estimated time, the subtitle and the click handler from that
 * derived value. The order status is read twice, once to pick the Lottie animation and once to
 * pick the title text.
 */
package com.norvilio.reg.spid35app.style.uicomponent.orderInCourseV2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.LinearLayoutCompat

import app.databinding2.OrderItemBinding
import app.extensions.extractDatePart
import extensions.hide
import extensions.show
import app.resources2.ArrayResources
import app.resources2.LayoutIds
import app.resources2.RawIds
import app.resources2.StringResources

import com.norvilio.reg.spid35app.domain.model.orders.Order
import com.norvilio.reg.spid35app.domain.model.orders.OrderTrackingStatus

class OrderInCourseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    var viewBinding: OrderItemBinding

    /**
     * Inflating with attachToRoot true adds the layout's children to this view and returns this
     * view, so the binding finds its children inside this view.
     */
    init {
        viewBinding = OrderItemBinding.bind(
            LayoutInflater.from(context).inflate(
                LayoutIds.item_order_in_course,
                this,
                true
            )
        )
        viewBinding.root
    }

    /**
     * The animation is set and then played. For PENDING, or any other status not listed, the
     * animation already set on lottieIcon stays in place and is played again.
     */
    private fun setAnimationForStatus(status: OrderTrackingStatus) {
        when (status) {
            OrderTrackingStatus.CREATED -> {
                viewBinding.lottieIcon.setAnimation(RawIds.order_created)
            }

            OrderTrackingStatus.PICKING -> {
                viewBinding.lottieIcon.setAnimation(RawIds.order_picking)
            }

            OrderTrackingStatus.INVOICE -> {
                viewBinding.lottieIcon.setAnimation(RawIds.order_invoice)
            }

            OrderTrackingStatus.SHIPPING -> {
                viewBinding.lottieIcon.setAnimation(RawIds.order_shipping)
            }

            OrderTrackingStatus.COMPLETED -> {
                viewBinding.lottieIcon.setAnimation(RawIds.order_complete)
            }

            else -> {}
        }
        viewBinding.lottieIcon.playAnimation()
    }

    /**
     * PENDING reuses the with-icon string minus its first three characters. If that string has
     * three characters or fewer, drop(3) gives an empty string. COMPLETED and any status not
     * listed fall through to the complete title.
     */
    private fun getStatusTitle(status: OrderTrackingStatus): String = when (status) {
        OrderTrackingStatus.CREATED -> resources.getString(StringResources.orders_in_course_cell_created_title)
        OrderTrackingStatus.PICKING -> resources.getString(StringResources.orders_in_course_cell_picking_title)
        OrderTrackingStatus.INVOICE -> resources.getString(StringResources.orders_in_course_cell_invoice_title)
        OrderTrackingStatus.PENDING -> resources.getString(StringResources.orders_in_course_cell_pending_title_with_icon)
            .drop(3)

        OrderTrackingStatus.SHIPPING -> resources.getString(StringResources.orders_in_course_cell_shipping_title)
        else -> resources.getString(StringResources.orders_in_course_cell_complete_title)
    }

    fun bindOrder(orderItem: Order, onOrderClick: ((Order) -> Unit)?) {
        val order = orderItem.getOrderWithPromiseOrDeliveryWindow(
            resources.getString(StringResources.cart_today_delivery),
            resources.getStringArray(ArrayResources.cart_another_day_delivery)
        )
        viewBinding.tvOrderNumber.text =
            "${resources.getString(StringResources.order_number)}${order.orderId}"

        // A null or empty completion time hides the date view. Otherwise the extracted date part
        // is shown, so a recycled row never keeps a stale date visible.
        if (order.originCompletedAt.isNullOrEmpty()) {
            viewBinding.tvOrderDate.hide()
        } else {
            viewBinding.tvOrderDate.text = order.originCompletedAt?.extractDatePart() ?: ""
            viewBinding.tvOrderDate.show()
        }
        setAnimationForStatus(order.status)
        viewBinding.tvTitle.text = getStatusTitle(order.status)
        viewBinding.tvEstimatedTime.text = order.approxDeliveryTime

        // The arrive label is used only when both window ends are non-empty, as "label date" with
        // the date lowercased. For example, a label "Arrives" and a date "Today 10-12" give
        // "Arrives today 10-12". If either end is empty, the in-progress subtitle is used.
        viewBinding.tvSubTitle.text = if (order.deliveryWindowFrom.isNotEmpty() &&
            order.deliveryWindowTo.isNotEmpty()
        ) {
            resources.getString(StringResources.cart_arrive_label) + " " +
                    order.windowDeliveryDate.lowercase()
        } else {
            resources.getString(StringResources.orders_item_in_progress_subt)
        }

        // The click hands over the derived order, not orderItem. A null callback makes the click
        // do nothing, and each bind replaces the earlier listener.
        viewBinding.lytItem.setOnClickListener {
            onOrderClick?.invoke(order)
        }
    }

}
