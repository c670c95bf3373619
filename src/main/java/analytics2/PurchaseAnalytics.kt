/*
 * Holds a purchase event's mutable fields, each defaulted so an empty instance can be filled in;
 * isSellerOpen defaults to true, orderDelayed to false.
 */
package analytics2

data class PurchaseAnalytics(
    var transactionId: String = "",
    var affiliation: String = "",
    var currency: String = "",
    var value: Double = 0.0,
    var tax: Double = 0.0,
    var shipping: Double = 0.0,
    var coupon: String = "",
    var leadTime: String = "",
    var paymentType: String = "",
    var shippingTier: String = "",
    var salesChannel: String = "",
    var orderDate: String = "",
    var orderDelayed: Boolean = false,
    var isSellerOpen: Boolean = true
)
