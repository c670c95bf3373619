package offer

/**
 * Offer label of a product card: shown with the given text size when the product has an offer.
 */
interface WidgetOffer {
    fun updateOffer(hasOffer: Boolean, textSize: Float): Boolean
}
