package carousel

/**
 * A home carousel kept as a view tag: what its impression reports, and whether it is still to be
 * reported.
 */
data class CarouselItemModel(
    val sectionName: String,
    val carouselId: String,
    val target: String,
    val position: Int,
    var pendingImpression: Boolean = true
)
