/*
 * Maps the paged order list response into OrderList and supplies the date and time formatting that
 * OrderDetailMapper reuses. Timestamps are first localized with toLocalizedIsoDateTime and then
 * sliced as ISO text. The first ten characters give the date, and the five characters after 'T'
 * give HH:mm.
 */
package app.orders.mapping

import app.extensions.toLocalizedIsoDateTime
import com.norvilio.reg.spid35app.data.remote.model.orders.Data
import com.norvilio.reg.spid35app.data.remote.model.orders.GetOrdersResponse
import com.norvilio.reg.spid35app.domain.model.orders.Order
import com.norvilio.reg.spid35app.domain.model.orders.OrderList
import com.norvilio.reg.spid35app.domain.model.orders.OrderTrackingStatus
import java.util.Locale

object OrderListMapper {

    fun isDispatchImmediate(data: Data): Boolean {
        if (data.shipments.isEmpty()) return false
        val dispatchPromise = data.shipments[0].dispatchPromise

        // An empty or "0" promise, or a numeric 0, means immediate dispatch
        return when (dispatchPromise) {
            null -> true
            is String -> dispatchPromise.isEmpty() || dispatchPromise == "0"
            is Number -> dispatchPromise.toDouble() == 0.0
            else -> false
        }
    }

    /**
     * Text ending in "T14:30:00" yields "14:30". Without a 'T', substringAfter returns the whole
     * string, so its first five characters are used. Fewer than five characters after the split
     * throws.
     */
    fun formatTime(shippingEstimatedDate: String): String =
        shippingEstimatedDate.substringAfter("T").substring(0, 5)

    /**
     * Takes HH:mm from each bound, so "...T09:00:00" and "...T11:30:00" give "09:00 - 11:30". If
     * there is no 'T', indexOf returns -1, which plus one starts the slice at 0.
     */
    fun formatDeliveryWindow(
        shippingEstimatedDateMin: String,
        shippingEstimatedDateMax: String
    ): String =
        "${shippingEstimatedDateMin.substring(shippingEstimatedDateMin.indexOf("T") + 1).substring(0, 5)}" +
                " - " +
                shippingEstimatedDateMax.substring(shippingEstimatedDateMax.indexOf("T") + 1).substring(0, 5)

    /**
     * Assumes the localized text starts with yyyy-MM-dd. Splitting on '-' yields year, month and
     * day, which are rearranged so that yyyy-MM-ddTHH:mm:ss becomes "dd/MM/yyyy HH:mm". Malformed
     * input throws here.
     */
    fun formatDateTime(shippingEstimatedDate: String, locale: Locale): String {
        val localizedDate = shippingEstimatedDate.toLocalizedIsoDateTime(locale)
        val datePart = localizedDate.substring(0, 10).split("-")
        val timePart = formatTime(localizedDate)
        return "${datePart[2]}/${datePart[1]}/${datePart[0]} $timePart"
    }

    /**
     * Returns "" when either bound is null or empty. Any exception from localizing or slicing also
     * becomes "", unlike formatDateTime, which lets errors propagate.
     */
    fun formatTimeSpan(from: String?, to: String?, locale: Locale): String = if (from.isNullOrEmpty() || to.isNullOrEmpty()) {
        ""
    } else {
        try {
            formatDeliveryWindow(from.toLocalizedIsoDateTime(locale),to.toLocalizedIsoDateTime(locale))
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Each order is mapped with the same locale; the page count, page, size and total come
     * straight from pagination.
     */
    fun toOrderList(response: GetOrdersResponse, locale: Locale): OrderList =
        OrderList(
            listOfOrders = response.data.map { toOrder(it, locale) },
            pages = response.pagination.totalPage,
            page = response.pagination.page,
            pageSize = response.pagination.size,
            recordsFiltered = response.pagination.totalCount
        )

    /**
     * Items must be non-empty because items[0] supplies the first image; the second image is ""
     * when there is only one item. A null stage defaults to CREATED. Here originCompletedAt is
     * formatted, whereas the detail mapper passes it through raw.
     */
    fun toOrder(data: Data, locale: Locale): Order {
        return Order(
            orderId = data.orderNumber,
            approxDeliveryTime = formatTimeSpan(data.arrivingTimeSpan.from, data.arrivingTimeSpan.to, locale),
            cancelledDate = data.canceledAt?.let { formatDateTime(it, locale) },
            deliveryDate = data.updatedAt?.let { formatDateTime(it, locale) },
            productsQuantity = data.items.size.toString(),
            status = data.stage?.let { OrderTrackingStatus.valueOf(it) }
                ?: OrderTrackingStatus.CREATED,

            imgFirst = data.items[0].vtexImageUrl,
            imgSecond = if (data.items.size > 1) data.items[1].vtexImageUrl else "",
            originCompletedAt = data.originCompletedAt?.let { formatDateTime(it, locale) },
            deliveryWindowFrom = if (isDispatchImmediate(data)) data.arrivingTimeSpan.from ?: "" else "",
            deliveryWindowTo = if (isDispatchImmediate(data)) data.arrivingTimeSpan.to ?: "" else "",
        )
    }
}
