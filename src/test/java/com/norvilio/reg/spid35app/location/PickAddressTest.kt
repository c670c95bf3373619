/*
 * Covers two ways into the app through the address screen. In the first, a signed-in user picks a
 * saved address: the app must cache it and start NavigationMenuActivity. In the second, a guest
 * who arrived through the Chilean launcher searches for an address and confirms it. The test
 * checks that the address is cached on the device but never posted to the backend, and that the
 * home stays open. Two showcase products are then added, and the test checks the backend cart's
 * lines and the rows of CartActivity. Backend call counts are read before an action and compared
 * after it, so calls made earlier in the run do not matter.
 */
package com.norvilio.reg.spid35app.location

import android.Manifest
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import animation.ShowcaseAdapter
import app.state.location.EditAddressState
import app.resourceids.ViewIds
import app.resources2.ViewIds as HomeIds
import backend.Backend
import backend.CartHandlers
import com.norvilio.reg.spid35app.R as CoreR
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.cart.CartActivity
import com.norvilio.reg.spid35app.cart.find
import com.norvilio.reg.spid35app.cart.rows
import com.norvilio.reg.spid35app.catalog.await
import com.norvilio.reg.spid35app.home.ui.HomeFragment
import com.norvilio.reg.spid35app.location.ui.LocationsFragment
import com.norvilio.reg.spid35app.login.LauncherFlows
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity
import location.viewmodel.LocationsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.ComposeScreen
import testsupport.FakeAndroidKeyStore
import kotlinx.coroutines.runBlocking
import testsupport.ScreensClosed

/**
 * A signed-in user with no address chosen is sent by the start screen to the address
 * screen, which lists the saved addresses; choosing one keeps it and goes on to the tabs. A
 * guest from the launcher reaches the address screen, with no saved addresses, searches and
 * confirms an address of their own, which is kept on the device, and goes on to the home, which
 * stays; two products added there are in the cart the home's cart button opens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class PickAddressTest {

    @get:Rule
    val screens = ScreensClosed()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        // Any exception from creating the shared backend is swallowed.
        runCatching { Backend.shared() }
    }

    @Test
    fun choosingASavedAddressStoresItAndOpensTheTabs() {
        // signIn must come before savedAddresses, whose calls carry the session it stores.
        LocationFlows.signIn()
        shadowOf(LocationFlows.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val saved = LocationFlows.savedAddresses("Casa", "Oficina")
        val activity = LocationFlows.launch(LocationActivity::class.java)

        // Three rows: the header at position 0, then "Casa" and "Oficina".
        val list = LocationFlows.addressList(activity, 3)
        // Position 2 is the second saved address, which is why saved[1] is expected in the cache.
        LocationFlows.row(list, 2)!!.findViewById<android.view.View>(ViewIds.layoutItem).performClick()

        // Null after 30 s makes the assertion below fail, showing the expected class name against
        // null.
        val next = LocationFlows.waitFor(30) {
            shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == NavigationMenuActivity::class.java.name }
        }
        assertEquals(NavigationMenuActivity::class.java.name, next?.component?.className)
        val graph = LocationFlows.app.provideCoreComponent()
        val address = runBlocking { graph.getCommonRepository().getCachedAddress() }
        assertEquals(saved[1], address.entity?.id)
    }

    @Test
    fun aGuestConfirmsAnAddressOfTheirOwnStaysOnTheHomeAndFillsTheCart() {
        ComposeScreen.online()
        val backend = Backend.shared()
        CartHandlers.carts(backend.state).currentByOwner.remove("guest") // a new guest's cart is a new order form
        val (welcome, screen) = LauncherFlows.arrive("Chile")
        val unregistered = backend.callsTo("DELETE /notifications/notifications/device").size
        screen.requireView().findViewById<View>(CoreR.id.btn_invited_access_welcome).performClick()
        // Waits up to 30 s for the welcome screen to start LocationActivity, then builds it with
        // that intent.
        val activity = LocationFlows.next(welcome, LocationActivity::class.java)

        // The saved addresses of no session: none, and no expired-session notice.
        val locations = LauncherFlows.fragments(activity).filterIsInstance<LocationsFragment>().single()
        // Built with the fragment as owner and with its own factory, the provider hands back the
        // LocationsViewModel the fragment already uses, so its states can be observed.
        val states = ViewModelProvider(locations, locations.viewModelFactory)[LocationsViewModel::class.java].viewState
        // Stops at any of three final states so that a Confirmed or Shown state fails the
        // assertion with its value in the message, rather than as a timeout.
        val loaded = LocationFlows.waitFor { states.value?.takeIf {
            it is EditAddressState.GetAllAddressesSuccessState || it is EditAddressState.ConfirmedState || it is EditAddressState.ShownState } }
        assertTrue("$loaded", loaded is EditAddressState.GetAllAddressesSuccessState)
        // One row is enough: a guest has no saved addresses, so only the header with the search
        // field shows.
        val field = LocationFlows.row(LocationFlows.addressList(activity, 1), 0)!!.findViewById<SearchView>(ViewIds.etSearch)
            .findViewById<View>(androidx.appcompat.R.id.search_src_text)
        // Calling the focus listener directly opens the search screen, as a tap on the field
        // would.
        field.onFocusChangeListener.onFocusChange(field, true)
        val results = LocationFlows.waitFor { activity.findViewById<RecyclerView>(ViewIds.rvLocationResults) }!!
        LauncherFlows.png(activity, "guest-address-search")
        assertNull(locations.fullScreenDialog)
        // Compared with the count taken before the guest tap, this shows that loading the address
        // screen sent no device deregistration.
        assertEquals(unregistered, backend.callsTo("DELETE /notifications/notifications/device").size)

        // Searched and confirmed: kept on the device (a guest has no addresses at the backend), then on to the tabs.
        activity.findViewById<SearchView>(ViewIds.etSearch).setQuery("Calle Suecia 84", true)
        // Waits until the results adapter has at least one prediction and its first row has been
        // laid out.
        val found = LocationFlows.waitFor { results.takeIf { (it.adapter?.itemCount ?: 0) >= 1 }?.let { LocationFlows.row(it, 0) } }!!
        (found.findViewById<View>(ViewIds.constraintLayout) ?: found).performClick()
        assertEquals("84", LocationFlows.waitFor { activity.findViewById<EditText>(ViewIds.etNumber) }!!.text.toString())
        LauncherFlows.png(activity, "guest-confirm")
        // The count before confirming; equality afterwards shows the guest's address was never
        // posted.
        val created = backend.callsTo("POST /addresses-v2/address").size
        activity.findViewById<View>(ViewIds.btnConfirm).performClick()
        val menu = LauncherFlows.show(LocationFlows.next(activity, NavigationMenuActivity::class.java))
        val kept = runBlocking { LocationFlows.app.provideCoreComponent().getCommonRepository().getCachedAddress() }.entity
        // The cached street and number, joined with a space, must read "Calle Suecia 84".
        assertEquals("Calle Suecia 84", "${kept?.street} ${kept?.number}")
        assertEquals(created, backend.callsTo("POST /addresses-v2/address").size)

        // The home stays, and two products of its showcase reach the guest's cart.
        val home = await("the home") { find<HomeFragment>(menu.supportFragmentManager)?.view }
        // More than two items are required, so that two cards can be taken from the showcase.
        val showcase = await("the showcase") { home.findViewById<RecyclerView>(HomeIds.tvShowcaseRecycler)?.takeIf { (it.adapter?.itemCount ?: 0) > 2 } }
        // Always times out, giving about 3 s for the home to close if it were going to.
        LocationFlows.waitFor(3) { null }
        assertFalse("the home closed", menu.isFinishing)
        LauncherFlows.png(menu, "guest-home")
        val cart = LocationFlows.app.provideCoreComponent().getCartRepository()
        // After each click the test waits for totalUnits to reach position + 1 (1, then 2), so
        // every card adds exactly one unit before the next card is clicked.
        val added = (showcase.adapter as ShowcaseAdapter).items.take(2).mapIndexed { position, product ->
            await("card $position") { showcase.findViewHolderForAdapterPosition(position)?.itemView }.findViewById<View>(HomeIds.cvOnlyButton).performClick()
            await("${product.name} in the cart") { cart.takeIf { it.totalUnits == position + 1 } }
            product
        }
        // The backend cart with this cartId must hold the clicked products' item ids as skus, in
        // click order.
        assertEquals(added.map { it.itemId }, CartHandlers.carts(backend.state).byId[cart.cartId]!!.lines.map { it.sku })

        // The home's cart button opens the cart with both.
        ComposeScreen(menu).click(home.findViewById<View>(CoreR.id.cartIcon)) { true }
        // Waits for the cart button to start CartActivity, then builds that screen with the
        // started intent.
        val opened = await("the cart") { shadowOf(menu).nextStartedActivity?.takeIf { it.component?.className == CartActivity::class.java.name } }
        val cartScreen = LauncherFlows.show(Robolectric.buildActivity(CartActivity::class.java, opened).setup().get())
        // The two cart rows show the product names in the order they were added.
        assertEquals(added.map { it.name }, rows(cartScreen, 2).map { it.productNameView.text.toString() })
        LauncherFlows.png(cartScreen, "guest-cart")
    }
}
