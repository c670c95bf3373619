/*
 * Describes a shipping-info analytics event as a read-only record serialized by Gson under
 * snake_case keys; it matches PaymentInfoAnalytics except that shipping_tier replaces lead_time
 * and payment_type.
 */
package analytics2

import com.google.gson.annotations.SerializedName

data class ShippingInfoAnalytics(
    @SerializedName("event_name") val eventName: String,
    @SerializedName("currency") val currency: String,
    @SerializedName("value") val value: Double,
    @SerializedName("coupon") val coupon: String,
    @SerializedName("shipping_tier") val shippingTier: String,
    @SerializedName("price") val price: Double?,
    @SerializedName("item_category") val itemCategory: String?,
    @SerializedName("items") val items: List<ProductAnalytics>
)
