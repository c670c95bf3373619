package com.norvilio.reg.spid35app.catalog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.categories2.CategoryViewIds
import backend.Backend
import backend.CartHandlers
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.cart.signInWithAddress
import com.norvilio.reg.spid35app.categories.ui.CategoriesFragment
import com.norvilio.reg.spid35app.categories.ui.ProductListFragment
import com.norvilio.reg.spid35app.home.startFromTheLauncher
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.ComposeScreen
import java.time.Duration

/**
 * The catalog's screens as Ana meets them: signed in at her store with a new cart (or one holding
 * [inCart]'s units of each SKU, as an earlier visit left it, which the home loads first), the app
 * started from the launcher, and a tab of the tab host chosen ([R.id.tab_categories], [R.id.tab_search]).
 */
internal fun startAtTab(tab: Int, inCart: Map<String, Int> = emptyMap()): NavigationMenuActivity {
    ComposeScreen.online()
    val backend = Backend.shared()
    val app = RuntimeEnvironment.getApplication() as SpidApplication
    signInWithAddress(backend, app)
    if (inCart.isNotEmpty()) {
        val cart = CartHandlers.carts(backend.state).create(backend.state.userByLogin("ana@example.com")!!.get("id").asString, "spid-providencia")
        inCart.forEach { (sku, units) -> cart.lines.add(CartHandlers.Line(sku, "spid-providencia", units)) }
    }
    val activity = startFromTheLauncher()
    if (inCart.isNotEmpty()) {
        val cart = app.provideCoreComponent().getCartRepository()
        await("the cart loaded") { cart.takeIf { it.isInitialized && it.totalUnits == inCart.values.sum() } }
    }
    activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = tab
    idle()
    return activity
}

internal fun idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    Thread.sleep(20)
}

/** Runs the main looper (answers come on other threads) until [value] gives one. */
internal fun <T> await(what: String, value: () -> T?): T {
    val deadline = System.currentTimeMillis() + 15_000
    while (System.currentTimeMillis() < deadline) {
        runCatching(value).getOrNull()?.let { return it }
        idle()
    }
    throw AssertionError("no $what in time")
}

internal fun all(manager: FragmentManager): List<Fragment> =
    manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

/** The resumed screen of type [T] under [manager] once its view is there. */
internal inline fun <reified T : Fragment> shown(manager: FragmentManager): T =
    await(T::class.java.simpleName) { all(manager).filterIsInstance<T>().firstOrNull { it.isResumed && it.view != null } }

/** The texts a user sees under [view]. */
internal fun shownTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is android.view.ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The row of [list] that shows [text]. */
internal fun rowShowing(list: RecyclerView, text: String): View =
    await("a row showing $text") {
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in shownTexts(it) }
    }

/** Taps the category named [name] in the categories tab and waits for its product list. */
internal fun openCategory(activity: NavigationMenuActivity, name: String): ProductListFragment {
    val categories = shown<CategoriesFragment>(activity.supportFragmentManager)
    rowShowing(categories.requireView().findViewById(CategoryViewIds.rv_category_container1), name).performClick()
    return await("the products of $name") {
        all(activity.supportFragmentManager).filterIsInstance<ProductListFragment>()
            .firstOrNull { it.isResumed && (it.rvSubcategoryAdapter?.itemCount ?: 0) > 0 }
    }
}

/** Opens the product card [card] as a user does: one tap on it. */
internal fun tapToOpen(card: View) {
    card.findViewById<View>(R.id.cl_product_container).performClick()
    idle()
}
