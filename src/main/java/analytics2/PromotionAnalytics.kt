/*
 * Groups the fields of one promotion as mutable strings that all default to empty.
 */
package analytics2

data class PromotionAnalytics(
    var promotionId: String = "",
    var promotionName: String = "",
    var promotionCreativeName: String = "",
    var promotionCreativeSlot: String = "",
    var promotionLocationId: String = ""
)
