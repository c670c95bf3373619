/*
 * Turns an order detail response into the domain OrderDetail and its OrderProduct list.
 * toOrderDetail copies most fields directly. It delegates date and time-span formatting to
 * OrderListMapper, using the caller's locale, and maps each item through toOrderProduct. Payment
 * and shipping data always come from the first payment and the first shipment.
 */
package app.orders.mapping

import com.norvilio.reg.spid35app.data.remote.model.orders.Item
import com.norvilio.reg.spid35app.data.remote.model.orders.OrderDetailResponse
import com.norvilio.reg.spid35app.domain.model.orders.BillingAddress
import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import com.norvilio.reg.spid35app.domain.model.orders.OrderProduct
import com.norvilio.reg.spid35app.domain.model.orders.OrderProductStatus
import com.norvilio.reg.spid35app.domain.model.orders.OrderTrackingStatus
import order.OrderCancellations as OrderCancellation
import java.util.Locale

object OrderDetailMapper {

    /**
     * With no shipments this returns false; otherwise only the first shipment's promise counts.
     * Null also counts as immediate, but "00" or any type other than String or Number does not.
     */
    fun isDispatchImmediate(response: OrderDetailResponse): Boolean {
        if (response.shipments.isEmpty()) return false
        val dispatchPromise = response.shipments[0].dispatchPromise

        // An empty or "0" promise, or a numeric 0, means immediate dispatch
        return when (dispatchPromise) {
            null -> true
            is String -> dispatchPromise.isEmpty() || dispatchPromise == "0"
            is Number -> dispatchPromise.toDouble() == 0.0
            else -> false
        }
    }

    /**
     * For example, "food" becomes "food/" and "food/" stays as it is. Null becomes "", and a blank
     * string such as "  " is returned unchanged.
     */
    fun addTrailingSlash(input: String?): String {
        return if (!input.isNullOrBlank() && input.last() != '/') {
            "$input/"
        } else {
            input ?: ""
        }
    }

    /**
     * The response needs at least one shipment and one payment, because shipments[0] and
     * payments[0] are indexed directly. The stage must name an OrderTrackingStatus constant, or
     * valueOf throws.
     */
    fun toOrderDetail(response: OrderDetailResponse, locale: Locale): OrderDetail {
        // The delivery window bounds are filled only when isDispatchImmediate is true; otherwise
        // both are "". Cancellations stays null when the response carries none.
        return OrderDetail(
            orderId = response.orderNumber,
            originOrderNumber = response.originOrderNumber,
            orderType = response.orderType,
            approxDeliveryTime = OrderListMapper.formatTimeSpan(response.arrivingTimeSpan.from, response.arrivingTimeSpan.to, locale) ,
            deliveryDate = response.updatedAt?.let { OrderListMapper.formatDateTime(it,locale ) },
            productsQuantity = response.items.size.toString(),
            address = formatAddress(response.billingAddress),
            complement = response.billingAddress.address3,

            productList = toOrderProducts(response.items),

            productsPrice = response.totalGrossPrice,
            shippingPrice = response.shipments[0].shippingCost,
            discountPrice = response.discountAmount,
            totalPrice = response.totalPriceAfterDiscounts,

            status = OrderTrackingStatus.valueOf(response.stage),

            cardNumbers = getLastDigits(response),
            paymentMethod = getPaymentMethodName(response),

            cancelledDate = response.canceledAt?.let { OrderListMapper.formatDateTime(it, locale) },
            originCompletedAt = response.originCompletedAt,

            deliveryWindowFrom = if (isDispatchImmediate(response)) response.arrivingTimeSpan.from ?: "" else "",
            deliveryWindowTo = if (isDispatchImmediate(response)) response.arrivingTimeSpan.to ?: "" else "",
            coupon = response.coupon ?: "",
            shippingTier = response.shipments[0].shippingMethod.name,
            urlSacOrder = response.urlSacOrder,
            billingAddress = response.billingAddress,
            cancellations = response.cancellations?.map { it.toDomainCancellation() },
            tracking = response.tracking
        )
    }


    /**
     * Scans only the first payment's paymentInfo and returns the value of the first entry labelled
     * "lastDigits", or "" if none matches. Unlike getPaymentMethodName, this requires payments to
     * be non-empty.
     */
    fun getLastDigits(orderDetailResponse: OrderDetailResponse): String? {
        orderDetailResponse.payments[0].paymentInfo.forEach {
            if (it.label == "lastDigits") {
                return it.value
            }
        }
        return ""
    }

    fun getPaymentMethodName(response: OrderDetailResponse): String {
        return if (response.payments.isNotEmpty()) response.payments[0].paymentMethod.name else ""
    }

    /**
     * Joins address1 and address2 with one space; toOrderDetail passes address3 separately as the
     * complement.
     */
    fun formatAddress(address: BillingAddress): String {
        return "${address.address1} ${address.address2}"
    }

    fun toOrderProducts(items: List<Item>): List<OrderProduct> =
        items.map { toOrderProduct(it) }

    /**
     * The item status must match an OrderProductStatus constant, or valueOf throws. A missing
     * itemId, sku or brand becomes "", and the category always goes through addTrailingSlash.
     */
    fun toOrderProduct(item: Item): OrderProduct {
        return OrderProduct(
            title = item.title,
            listPrice = item.grossPrice,
            sellingPrice = item.priceAfterDiscounts,
            image = item.vtexImageUrl,
            quantity = item.quantity,
            allocatedQuantity = item.allocatedQuantity,
            status = OrderProductStatus.valueOf(item.status),
            itemId = item.itemId ?: "",
            sku = item.sku ?: "",
            itemBrand = item.itemBrand ?: "",
            itemCategory = addTrailingSlash(item.itemCategory)
        )
    }

    /**
     * Copies id and createdAt into the aliased OrderCancellation; toOrderDetail applies this to
     * every cancellation in the response.
     */
    fun Cancellation.toDomainCancellation(): OrderCancellation {
        return OrderCancellation(
            id = this.cancellationId,
            createdAt = this.createdAt
        )
    }
}
