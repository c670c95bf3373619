/*
 * Holds one order's details for display: identity, address, products, prices, payment, status and
 * delivery window. Derived properties read status or walk productList in order, building a fresh
 * list on each access, so the category, name, SKU and quantity lists stay index-aligned with the
 * products. getOrderDetailWithPromiseOrDeliveryWindow returns a copy with the window date and time
 * filled in, and the map methods gate markers on the shipping status.
 */
package com.norvilio.reg.spid35app.domain.model.orders

import androidx.annotation.Keep
import app.date.DateUtils
import order.OrderCancellations as OrderCancellation
import order.isArriving

@Keep
data class OrderDetail(
    val orderId: String,
    val originOrderNumber: String,
    val orderType: String,
    val approxDeliveryTime: String,
    val deliveryDate: String?,
    val productsQuantity: String,
    val address: String,
    val complement: String?,
    val productList: List<OrderProduct>,
    val productsPrice: Float,
    val shippingPrice: Float,
    val discountPrice: Float,
    val totalPrice: Float,
    val status: OrderTrackingStatus,
    val cardNumbers: String?,
    val paymentMethod: String?,
    val cancelledDate: String?,
    val originCompletedAt: String?,
    val deliveryWindowFrom: String = "",
    val deliveryWindowTo: String = "",
    val windowDeliveryDate: String = "",
    var isAnAnalyticsPendingOrder: Boolean = false,
    var salesChannel: String? = "",
    var coupon: String = "",
    val shippingTier: String? = "",

    val urlSacOrder: String?,

    val billingAddress: BillingAddress,

    val cancellations: List<OrderCancellation>?,

    val tracking: OrderTrackingCoordinates?,
) {
    val isCanceled: Boolean get() = status == OrderTrackingStatus.CANCELED

    /**
     * True for every status except CANCELED and COMPLETED, so any other OrderTrackingStatus value
     * counts as in course.
     */
    val isOrderInCourse: Boolean
        get() = status != OrderTrackingStatus.CANCELED && status != OrderTrackingStatus.COMPLETED

    /**
     * Each access builds a new list with one entry per product, duplicates kept; an empty
     * productList gives an empty list.
     */
    val categories: List<String>
        get() = mutableListOf<String>().also { list ->
            productList.forEach { product ->
                list.add(product.itemCategory)
            }
        }

    val productsName: List<String>
        get() = mutableListOf<String>().also { productsNames ->
            productList.forEach { product ->
                productsNames.add(product.title)
            }
        }

    val skuIds: List<String>
        get() =
            mutableListOf<String>().also { listSkuId ->
                productList.forEach { product ->
                    listSkuId.add(product.itemId)
                }
            }

    val quantitiesByProduct: List<Int>
        get() =
            mutableListOf<Int>().also { quantitiesByProductList ->
                productList.forEach { product ->
                    quantitiesByProductList.add(product.quantity)
                }
            }

    fun getOrderDetailWithPromiseOrDeliveryWindow(
        todayLabel: String,
        daysOfTheWeekNames: Array<String>,
    ): OrderDetail {
        val deliveryWindow =
            DateUtils.getDeliveryWindowLabel(
                deliveryWindowFrom,
                deliveryWindowTo,
                todayLabel,
                daysOfTheWeekNames,
            )

        // An empty label returns this same instance unchanged.
        return if (deliveryWindow.isNotEmpty()) {
            // The label holds the window date and the delivery time, separated by a comma.
            val windowDeliveryInfo =  deliveryWindow.split(",")
            // split does not trim, so a label "Today, 10:00" gives windowDeliveryDate "Today" and
            // approxDeliveryTime " 10:00"; copy keeps every other field.
            this.copy(approxDeliveryTime = windowDeliveryInfo[1],
                windowDeliveryDate = windowDeliveryInfo[0])
        } else {
            this
        }
    }

    fun canShowDriverMarkerOnMap(): Boolean = status == OrderTrackingStatus.SHIPPING

    /**
     * The store marker also needs tracking not to be arriving, so while shipping and arriving only
     * the driver marker shows.
     */
    fun canShowStoreMarkerOnMap(): Boolean =
        status == OrderTrackingStatus.SHIPPING && !tracking.isArriving
}
