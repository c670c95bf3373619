package com.norvilio.reg.spid35app.cart

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.cookies.Cookie
import app.checkout.cookies.SaveAuthCookiesUseCase
import app.checkout.cookies.SaveCheckoutCookiesDomainUseCase
import app.config.CountryConfig
import app.search.res.SearchIdResources
import backend.Backend
import backend.CartHandlers
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.cart.ui.CartItemViewHolder
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.splash.SplashActivity
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity
import com.norvilio.reg.spid35app.search.ui.SearchFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import seller.Seller
import testsupport.ComposeScreen
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * The preference state of ana@example.com signed in at the backend stand-in: her session, Chile,
 * an address in Providencia and that store as the seller, as the location screens leave them; her
 * next cart is a new order form.
 */
fun signInWithAddress(backend: Backend, app: SpidApplication) {
    val user = backend.state.userByLogin("ana@example.com")!!
    val token = backend.state.openSession(user.get("id").asString)
    CartHandlers.carts(backend.state).currentByOwner.remove(user.get("id").asString)
    val graph = app.provideCoreComponent()
    runBlocking {
        graph.getSellerStore().saveSessionKey(token)
        graph.getCommonRepository().saveCachedLocale(CountryConfig.Chile.locale)
        graph.getCommonRepository().saveCachedAddress(
            Address(
                id = "a1", city = "Santiago", state = "RM", country = "CHL", street = "Av. Providencia",
                number = "1200", neighborhood = "Providencia", geoCoordinate = LatLng(-33.4263, -70.617),
                addressName = "Casa"
            )
        )
        graph.getCommonRepository().saveCachedSeller(
            Seller("spid-providencia", "Spid Providencia", "101", "OPEN", emptyList(), null, null,
                "Providencia", null, 35, "open")
        )
    }
}

/**
 * Ana shopping from Argentina: her country, and the checkout's login cookie as her login stores
 * it (the web checkout goes on only with a VtexIdclientAutCookie that has not expired).
 */
fun shopFromArgentina(app: SpidApplication) {
    val repo = app.provideCoreComponent().getCommonRepository()
    runBlocking {
        repo.saveCachedLocale(CountryConfig.Argentina.locale)
        SaveAuthCookiesUseCase(repo, SaveCheckoutCookiesDomainUseCase(repo)).saveAuthCookies(
            listOf(Cookie("VtexIdclientAutCookie_spid", "ana", expirationDate = "2099-12-31T23:59:59.000Z", domain = "localhost"))
        )
    }
}

/**
 * The stores' hours put "now" at noon (seed-Cart's delivery settings in a zone where it is midday), so
 * the express delivery is open and today has windows whatever the time the tests run; returns the
 * zone to put back.
 */
fun storesOpenAtNoon(backend: Backend): String {
    val settings = backend.state.seed.getAsJsonObject("deliverySettings").getAsJsonObject("default")
    val before = settings.get("timezone").asString
    val offset = (12 - ZonedDateTime.now(ZoneOffset.UTC).hour).let { if (it > 14) it - 24 else it }
    settings.addProperty("timezone", ZoneOffset.ofHours(offset).id)
    return before
}

fun restoreStoreHours(backend: Backend, zone: String) =
    backend.state.seed.getAsJsonObject("deliverySettings").getAsJsonObject("default").addProperty("timezone", zone)

/**
 * The launcher's start screen run with [launch] (a notification's intent, or none), and the tab
 * host it opens, started with the intent it sent (other intents, such as a permission request,
 * are passed over).
 */
fun fromTheLauncher(launch: Intent = Intent()): NavigationMenuActivity {
    val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
    val next = awaitScreen { shadowOf(splash).nextStartedActivity?.takeIf { it.component != null } }
    assertEquals(NavigationMenuActivity::class.java.name, next.component?.className)
    return Robolectric.buildActivity(NavigationMenuActivity::class.java, next).setup().get()
}

/**
 * Ana fills her cart as the app lets her: the launcher, the search tab, [query] and the add button
 * of its first [count] results; returns the tab host and the search page.
 */
fun addFromSearch(app: SpidApplication, query: String, count: Int): Pair<NavigationMenuActivity, SearchFragment> {
    val menu = fromTheLauncher()
    menu.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.tab_search
    val search = awaitScreen { find<SearchFragment>(menu.supportFragmentManager)?.takeIf { it.view != null } }
    awaitScreen { search.view?.findViewById<SearchView>(SearchIdResources.searchView) }.setQuery(query, true)
    awaitScreen { search.productAdapter.itemCount.takeIf { it >= count } }
    val results = search.requireView().findViewById<RecyclerView>(SearchIdResources.rv_product_list)
    val cart = app.provideCoreComponent().getCartRepository()
    for (position in 0 until count) {
        results.measure(0, 0)
        results.layout(0, 0, 720, 1520)
        results.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.cvOnlyButton).performClick()
        awaitScreen { cart.totalUnits.takeIf { it == position + 1 } }
    }
    return menu to search
}

/**
 * [addFromSearch], then the search's cart button; returns the cart screen it opens, with the
 * intent the search started it with.
 */
fun openCartFromSearch(app: SpidApplication, query: String, count: Int): CartActivity {
    val (menu, search) = addFromSearch(app, query, count)
    return openCart(menu, search)
}

/** The search's cart button; returns the cart screen it opens. */
fun openCart(menu: NavigationMenuActivity, search: SearchFragment): CartActivity {
    val cartButton = search.requireView().findViewById<View>(R.id.cartIcon)
    ComposeScreen(menu).click(cartButton) { true }
    val opened = awaitScreen { shadowOf(menu).nextStartedActivity?.takeIf { it.component != null } }
    assertEquals(CartActivity::class.java.name, opened.component?.className)
    return Robolectric.buildActivity(CartActivity::class.java, opened).setup().get()
}

/** The cart's first [count] rows once the list holds them. */
fun rows(cart: CartActivity, count: Int): List<CartItemViewHolder> {
    val list = cart.findViewById<RecyclerView>(R.id.rvMyCart)
    return awaitScreen {
        list.takeIf { it.adapter?.itemCount == count }
            ?.let { (0 until count).map { list.findViewHolderForAdapterPosition(it) as CartItemViewHolder } }
    }
}

/** Taps the first row's + [units] times, each once the service took the one before, until the pay button is on. */
fun addUnits(app: SpidApplication, cart: CartActivity, units: Int) {
    val repository = app.provideCoreComponent().getCartRepository()
    repeat(units) {
        val before = repository.totalUnits
        val row = rows(cart, 2).first()
        listOf(row.addButton, row.addDisabledButton).first { it.visibility == View.VISIBLE }.performClick()
        awaitScreen<Int> { repository.totalUnits.takeIf { it == before + 1 } }
    }
    awaitScreen { cart.findViewById<View>(R.id.btnPay).takeIf { it.isEnabled } }
}

/**
 * Ana on her way to pay (Chile): the cart opened from search with its two milks, three more units
 * with a row's + (above the store's minimum), then the cart's pay tap; returns the intent the cart
 * started (the native checkout's).
 */
fun payFromTheCart(app: SpidApplication): Intent {
    val cart = openCartFromSearch(app, "leche", 2)
    addUnits(app, cart, 3)
    cart.findViewById<View>(R.id.btnPay).performClick()
    // The screen's other intents (the notification permission request) carry no component.
    return awaitScreen { shadowOf(cart).nextStartedActivity?.takeIf { it.component != null } }
}

/** The session stored on the device (empty once the app reset the user). */
fun storedSession(app: SpidApplication): String =
    runBlocking { app.provideCoreComponent().getSessionKeyStore().getCommonData() }

/**
 * The user is still signed in after the session notice's few seconds have passed on the screen:
 * [session] is still stored and the device was not signed out at the backend.
 */
fun assertStillSignedIn(backend: Backend, app: SpidApplication, session: String) {
    val signOuts = backend.callsTo("DELETE /notifications/").size
    repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(20)
    }
    assertEquals(session, storedSession(app))
    assertEquals(signOuts, backend.callsTo("DELETE /notifications/").size)
}

/** Runs the main looper until [condition] holds; the cart service answers on other threads. */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
    assertTrue("condition not met in time", condition())
}

/** Steps the main looper's clock until [found] gives a value (answers come from other threads). */
fun <T : Any> awaitScreen(found: () -> T?): T {
    val deadline = System.currentTimeMillis() + 15_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        runCatching(found).getOrNull()?.let { return it }
        Thread.sleep(20)
    }
    return found() ?: throw AssertionError("not reached in time")
}

inline fun <reified T : Fragment> find(manager: FragmentManager): T? =
    allFragments(manager).filterIsInstance<T>().firstOrNull()

fun allFragments(manager: FragmentManager): List<Fragment> =
    manager.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

/** The texts shown under [view], in reading order. */
fun shownTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is android.widget.TextView -> listOf(view.text.toString())
    view is android.view.ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

