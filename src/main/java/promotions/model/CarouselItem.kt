package promotions.model

/**
 * One page of a home promotions carousel: its image, where a tap redirects and what the tap does.
 */
data class CarouselItem(
    val clickable: Boolean,
    val imageUrl: String,
    val redirectType: String?,
    val orderby: String?,
    val target: String?,
    val title: String,
    val actionClick: (CarouselItem, Int) -> Unit,
    val settings: Boolean,
    val positionFromResponse: Int,
    val localizedTitle: String
)
