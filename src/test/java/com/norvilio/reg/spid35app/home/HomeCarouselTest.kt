/*
 * Checks the product carousel on its own, without the home screen. It places a ShowcaseView in a
 * bare activity and gives it fifteen products with max set to 12. A see-more callback records its
 * four arguments. After the looper is idled and see-more is clicked, the test expects twelve
 * product items plus the see-more card, and exactly one callback carrying the values passed in.
 */
package com.norvilio.reg.spid35app.home

import analytics.SpidAnalyticsLogger
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import animation.ShowcaseView
import app.resources2.ViewIds
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ScreensClosed

/**
 * The product carousels (ShowcaseView, one per carousel HomeFragment lays into its body): a
 * carousel shows at most twelve of its products and then its "see more" card, and "see more"
 * hands the carousel's target, redirect type, order and title to the home for the collection.
 */
@RunWith(RobolectricTestRunner::class)
class HomeCarouselTest {

    @get:Rule
    val screens = ScreensClosed()

    /**
     * A minimal product whose price equals its list price, with null badges and promotions, so
     * only the sku varies between cards.
     */
    private fun product(sku: String) = ProductModel(
        itemId = sku, description = "Producto $sku", name = "Producto $sku", price = 1990f, listPrice = 1990f,
        badges = null, calculatedPromotions = null
    )

    @Test
    fun aCarouselShowsTwelveProductsAndSeeMoreOpensItsCollection() {
        // Only create() is run; the activity is needed just as a context and a window to hold the
        // carousel's views.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        val carousel = ShowcaseView(activity, SpidAnalyticsLogger(activity))
        parent.addView(carousel)
        // Each callback appends one four-element list, so a second firing would show up as a
        // second entry.
        val seeMore = mutableListOf<List<String?>>()

        // 1001..1015 yields 15 products, three more than max = 12, so the cap is exercised. Every
        // other callback is a no-op or returns 0, false or null.
        carousel.showProducts(
            target = "ofertas-de-temporada", redirectType = "_collection", orderBy = "OrderByTopSaleDESC",
            title = "Ofertas de temporada", products = (1001..1015).map { product(it.toString()) },
            seeMoreCallback = { target, type, order, title -> seeMore.add(listOf(target, type, order, title)) },
            productDetailCallback = { _, _ -> }, similarProductsCallback = {},
            addProductCallback = { _, _ -> }, removeProductCallback = { _, _ -> },
            getProductsQuantityCallback = { 0 }, max = 12, notifyLastVisiblePositionCallback = {},
            shouldShowAlertCardCallback = { false }, getAvailableQuantityAfterCartUpdate = { null },
            isCartFullCallback = { false }, cardsVisibleInRecycler = 2.5f
        )
        // Runs the work the carousel posted while binding, before the click and the count are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        carousel.findViewById<View>(ViewIds.tvShowcaseSeeMore).performClick()

        // 13 = the 15 products capped at max 12, plus the see-more card.
        assertEquals(13, carousel.findViewById<RecyclerView>(ViewIds.tvShowcaseRecycler).adapter!!.itemCount)
        // One entry, with the arguments in showProducts' order target, type, order, title, shows
        // the click fired the callback once.
        assertEquals(listOf(listOf("ofertas-de-temporada", "_collection", "OrderByTopSaleDESC", "Ofertas de temporada")), seeMore)
    }
}
