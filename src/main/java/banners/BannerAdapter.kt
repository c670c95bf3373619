package banners

import promotions.model.CarouselItem

/**
 * Holds the banners of the home header's carousel; reload() asks the carousel to draw them again.
 */
class BannerAdapter(private val onReload: (List<CarouselItem>) -> Unit = {}) {
    private val items = mutableListOf<CarouselItem>()

    fun addAll(carousel: List<CarouselItem>) {
        items.addAll(carousel)
        onReload(items)
    }

    fun reload() {
        onReload(items)
    }
}
