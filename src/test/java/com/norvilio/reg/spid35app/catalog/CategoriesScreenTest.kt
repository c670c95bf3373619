/*
 * Starts the app at the categories tab, finds the resumed CategoriesFragment and its grid, and
 * waits until the grid's visible texts include the expected category names. It then checks that
 * those names are the grid's only visible texts and in that order, that the tab's title is shown,
 * and that the shared backend logged the CMS categories request.
 */
package com.norvilio.reg.spid35app.catalog

import app.categories2.CategoryViewIds
import backend.Backend
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.categories.ui.CategoriesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.ScreensClosed

/**
 * On screen: from the launcher, the categories tab shows the active categories of the CMS
 * tree in its grid, under the tab's title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class CategoriesScreenTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    @Test
    fun theCategoriesTabShowsTheCategoriesOfTheCms() {
        val activity = startAtTab(R.id.tab_categories)
        val categories = shown<CategoriesFragment>(activity.supportFragmentManager)
        val grid = categories.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(CategoryViewIds.rv_category_container1)

        val names = listOf("Frutas y verduras", "Lácteos", "Bebidas")
        // Returning null keeps await idling the main looper, giving up with an AssertionError
        // after 15 seconds.
        await("the categories") { if (shownTexts(grid).containsAll(names)) true else null }

        // Stricter than the wait above: since shownTexts collects every visible TextView, any
        // extra text or a different order fails here.
        assertEquals(names, shownTexts(grid))
        assertTrue(shownTexts(categories.requireView()).contains(activity.getString(R.string.menu_categories)))
        // The shared backend records each request it serves, so a non-empty list shows the CMS
        // categories path was requested at least once.
        assertTrue(backend.callsTo("GET /cms/v2/cms/categories").isNotEmpty())
    }
}
