/*
 * Describes a payment-info analytics event as a read-only record that Gson serializes under the
 * snake_case keys of each @SerializedName, nesting items as ProductAnalytics objects. price and
 * itemCategory may be null.
 */
package analytics2

import com.google.gson.annotations.SerializedName

data class PaymentInfoAnalytics(
    @SerializedName("event_name") val eventName: String,
    @SerializedName("currency") val currency: String,
    @SerializedName("value") val value: Double,
    @SerializedName("coupon") val coupon: String,
    @SerializedName("lead_time") val leadTime: Int,
    @SerializedName("payment_type") val paymentType: String,
    @SerializedName("price") val price: Double?,
    @SerializedName("item_category") val itemCategory: String?,
    @SerializedName("items") val items: List<ProductAnalytics>
)
