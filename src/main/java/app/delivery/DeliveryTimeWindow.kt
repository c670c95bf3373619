/*
 * Value object for one bookable delivery slot: channel, name, prices, UTC bounds, icon data and
 * display text. equals and hashCode cover all twelve constructor properties. DeliveryInfo relies
 * on this when it finds a window with indexOf or contains and when applyDeliveryInfo copies the
 * window's fields into itself.
 */
package app.delivery

/**
 * deliveryChannel is the only var. Changing it changes equality and hash, so a window already held
 * in a hashed collection, or searched with indexOf, can stop matching.
 */
class DeliveryTimeWindow (

    var deliveryChannel: String,

    val deliveryName: String,

    val price: Int,

    val lisPrice: Int,

    val tax: Int,

    val startDateUtc: String = "",

    val endDateUtc: String = "",

    val isExpress: Boolean = false,

    val showIcon: Boolean,

    val iconId: Int = 0,

    val title: String,

    val time: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryTimeWindow) return false

        if (deliveryChannel != other.deliveryChannel) return false
        if (deliveryName != other.deliveryName) return false
        if (price != other.price) return false
        if (lisPrice != other.lisPrice) return false
        if (tax != other.tax) return false
        if (startDateUtc != other.startDateUtc) return false
        if (endDateUtc != other.endDateUtc) return false
        if (isExpress != other.isExpress) return false
        if (showIcon != other.showIcon) return false
        if (iconId != other.iconId) return false
        if (title != other.title) return false
        if (time != other.time) return false

        return true
    }

    /**
     * Folds each field with the multiplier 31. Int arithmetic wraps on overflow, and each boolean
     * adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = deliveryChannel.hashCode()
        result = 31 * result + deliveryName.hashCode()
        result = 31 * result + price
        result = 31 * result + lisPrice
        result = 31 * result + tax
        result = 31 * result + startDateUtc.hashCode()
        result = 31 * result + endDateUtc.hashCode()
        result = 31 * result + (if (isExpress) 1 else 0)
        result = 31 * result + (if (showIcon) 1 else 0)
        result = 31 * result + iconId
        result = 31 * result + title.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeliveryTimeWindow(deliveryChannel=$deliveryChannel, deliveryName=$deliveryName, price=$price, lisPrice=$lisPrice, tax=$tax, startDateUtc=$startDateUtc, endDateUtc=$endDateUtc, isExpress=$isExpress, showIcon=$showIcon, iconId=$iconId, title=$title, time=$time)"
    }
}
