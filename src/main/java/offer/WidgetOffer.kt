package offer

/**
 * Offer label of a product card: shown with the given text size when the product has an offer.
 */
interface WidgetOffer {
    fun updateOffer(hasOffer: Boolean, textSize: Float): Boolean

    /** updateOffer under the product detail's name; its label is 18 sp unless another size is given. */
    fun showDiscount(hasOffer: Boolean, textSize: Float = 18f): Boolean = updateOffer(hasOffer, textSize)
}
