/*
 * A ConstraintLayout that builds a titled, paged carousel of CarouselItem entries. setupCarousel
 * inflates the carousel layout, then fills a ViewPager with a PromotionsAdapter and attaches the
 * caller's page listener. Child views are found through a small id-to-view cache, and page spacing
 * is converted from dp to pixels from the screen's horizontal dpi.
 */
package com.norvilio.reg.spid35app.style.uicomponent.carousel.view

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import extensions.show
import app.resources2.LayoutIds
import app.resources2.ViewIds
import promotions.model.CarouselItem
import promotions.ui.PromotionsAdapter
import kotlin.math.roundToInt

class CarouselViewImpl
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
)
    : ConstraintLayout(context,attrs,defStyle) {

    // Only non-null lookups are stored, so an id not found yet is searched again on the next call.
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()


    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)
            ?.also { viewCache[id] = it }
    }

    fun dpToPx(dp: Int): Int {
        // The factor is a Float, e.g. xdpi 480 gives 480 / 160 = 3.0, so 8 dp becomes 24 px.
        val densityDpi = context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT
        return (dp * densityDpi).roundToInt()
    }

    fun setupCarousel(
        title: String,
        items : List<CarouselItem>,
        listener : ViewPager.OnPageChangeListener
    ) {
        // The layout is inflated on every call, before any lookup, so the cache can only fill
        // after this.
        inflate(context, LayoutIds.layout_carousel,this)
        // With an empty list the pager and title keep their state from the layout, and the
        // listener is not attached.
        if (items.isNotEmpty()) {
            (findCachedView(ViewIds.vpItems) as ViewPager).show()
            val adapter = context?.let { PromotionsAdapter(it, items) }
            (findCachedView(ViewIds.vpItems) as ViewPager).adapter = adapter
            (findCachedView(ViewIds.vpItems) as ViewPager).pageMargin = dpToPx(8)
            (findCachedView(ViewIds.vpItems) as ViewPager).addOnPageChangeListener(listener)

            // A blank title leaves the title view as the layout defines it.
            if (title.isNotBlank()) {
                (findCachedView(ViewIds.tvTitle) as AppCompatTextView).show()
                (findCachedView(ViewIds.tvTitle) as AppCompatTextView).text = title
            }
        }
    }
}
