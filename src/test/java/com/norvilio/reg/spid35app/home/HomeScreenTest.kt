package com.norvilio.reg.spid35app.home

import android.Manifest
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.startup.InitializationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.recyclerview.widget.RecyclerView
import app.home.res.IdResources
import com.norvilio.reg.spid35app.catalog.rowShowing
import androidx.fragment.app.FragmentManager
import app.cart3.CartFragmentBinding
import com.norvilio.reg.spid35app.cart.CartActivity
import com.norvilio.reg.spid35app.cart.allFragments
import app.resourceids.ViewIds as LocationIds
import app.resources2.ViewIds
import backend.Backend
import backend.CartHandlers
import backend.OrdersHandlers
import backend.LocationHandlers
import com.google.gson.JsonParser
import com.norvilio.reg.spid35app.location.LocationActivity
import com.norvilio.reg.spid35app.location.LocationFlows
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity
import com.google.android.gms.maps.model.LatLng
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.firebase.ui.SpidFirebaseMessagingService
import com.norvilio.reg.spid35app.home.ui.HomeFragment
import com.norvilio.reg.spid35app.orders.OrderScreens.savePng
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import testsupport.ComposeScreen
import testsupport.ScreensClosed

/**
 * Ana opens the app; the start screen leaves her at the home tab of the navigation menu,
 * which looks up the store serving her kept address, asks the CMS for that store's home and lays
 * out its sections in the body, the carousel's banners with their images from the backend. The
 * home's address bar shows her kept address (with location allowed), and its tap opens the addresses.
 * Picking her Maipu address there moves her cart to Spid Maipu, and her cart tells her what that store took out.
 * Her order in course shows on the home, and a pending order the store drops (its push
 * arrives while the home shows) leaves it. A showcase's "Ver más" opens its collection
 * under the showcase's title, where a card's "−" takes one unit out. An address no store serves shows
 * the store answer's coverage message (C001). Spid Maipu's home shows both its rows (the showcase and
 * the Maipu banner) when their answers land together.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class HomeScreenTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    @Before
    fun signIn() = signInAnaAtHerStore()

    @Test
    fun theHomeTabShowsTheSectionsOfHerStore() {
        val home = awaitHome(startFromTheLauncher().supportFragmentManager)

        val body = home.requireView().findViewById<ViewGroup>(R.id.containerBody)
        var shown = emptyList<String>()
        for (attempt in 0 until 100) {
            shown = shownTexts(body)
            if ("Ofertas de temporada" in shown) break
            idle()
        }
        assertTrue("the home asked the CMS; calls: ${synchronized(backend.calls) { backend.calls.map { it.method + " " + it.path } }}", backend.callsTo("GET /cms/v2/cms/home").isNotEmpty())
        assertEquals("Spid Providencia", backend.callsTo("GET /cms/v2/cms/home").last().query["seller"])
        assertTrue("her store's showcase is shown; texts: $shown", "Ofertas de temporada" in shown)
        val banner = body.findViewById<ImageView>(ViewIds.ivPromotion)
        awaitTexts(home) { _ -> banner.drawable is BitmapDrawable }
    }

    @Test
    fun herAddressShowsInTheHeaderAndItsTapOpensTheAddresses() {
        val activity = tapHerAddressInTheHeader()
        val opened = ComposeScreen(activity).waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals("com.norvilio.reg.spid35app.location.LocationActivity", opened.component?.className)
        assertTrue(opened.getBooleanExtra("com.norvilio.reg.spid35app.extra.comingFromHome", false))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun herCartMovesToTheStoreOfTheAddressSheChangesToWhichTakesOutWhatItCannotSell() {
        val (cart, menu) = pickHerMaipuAddress()
        val home = awaitHome(menu.supportFragmentManager)
        LocationFlows.waitFor { cart.seller.takeIf { it == "spid-maipu" } }
        assertEquals("spid-maipu", cart.seller)
        assertEquals(listOf("1001"), cart.lines.map { it.sku })
        savePng(menu, "home-spid-maipu-after-address-change")

        // Her cart, opened from the home's cart button, tells her what was taken out.
        ComposeScreen(menu).click(home.requireView().findViewById<View>(R.id.cartIcon)) { true }
        val cartScreen = LocationFlows.next(menu, CartActivity::class.java)
        val removed = LocationFlows.waitFor { allFragments(cartScreen.supportFragmentManager).filterIsInstance<CartFragmentBinding>().firstOrNull()?.view }
        assertTrue("the cart shows no dialog of what was taken out", removed != null && "Plátano 1 kg" in shownTexts(removed))
        savePng(removed!!.rootView, "cart-spid-maipu-products-removed")
    }

    /**
     * Recreated with the notice of what was taken out open, her cart still lists the plátanos in
     * each notice it shows, and her taps on their button leave none.
     */
    @Test
    fun theNoticeOfWhatWasTakenOutStillListsItAfterTheCartIsRecreated() {
        val (_, menu) = pickHerMaipuAddress()
        val home = awaitHome(menu.supportFragmentManager)
        ComposeScreen(menu).click(home.requireView().findViewById<View>(R.id.cartIcon)) { true }
        val cartScreen = LocationFlows.next(menu, CartActivity::class.java)
        LocationFlows.waitFor { allFragments(cartScreen.supportFragmentManager).filterIsInstance<CartFragmentBinding>().firstOrNull()?.view }

        cartScreen.recreate()
        repeat(10) { idle() }
        val recreated = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .filterIsInstance<CartActivity>().single()
        val notices = { allFragments(recreated.supportFragmentManager).filterIsInstance<CartFragmentBinding>() }
        repeat(3) {
            val notice = LocationFlows.waitFor(5) { notices().lastOrNull()?.view } ?: return@repeat
            assertTrue("a notice shows no products", "Plátano 1 kg" in shownTexts(notice))
            notice.findViewById<View>(ViewIds.btnAction).performClick()
            repeat(5) { idle() }
        }
        assertEquals(emptyList<CartFragmentBinding>(), notices())
    }

    @Test
    fun anAddressNoStoreServesShowsTheStoresCoverageMessage() {
        val repo = (RuntimeEnvironment.getApplication() as SpidApplication).provideCoreComponent().getCommonRepository()
        runBlocking {
            repo.saveCachedAddress(Address(id = "a2", city = "Temuco", state = "Araucanía", country = "CHL",
                street = "Avenida Alemania", number = "671", neighborhood = "Centro", geoCoordinate = LatLng(-38.7359, -72.6034),
                addressName = "Casa"))
        }

        val home = awaitHome(startFromTheLauncher().supportFragmentManager)

        awaitTexts(home) { "Aún no llegamos a esta dirección" in it }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun bothRowsOfSpidMaipusHomeShowWhenTheirAnswersLandTogether() {
        // Her kept address is served by Spid Maipu, whose home has the showcase and, with pick-up points on, the Maipu banner.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("configByCountry" to """{"CHL":{"pickonpoint_delivery":true}}"""))
        val repo = (RuntimeEnvironment.getApplication() as SpidApplication).provideCoreComponent().getCommonRepository()
        runBlocking {
            repo.saveCachedAddress(Address(id = "a3", city = "Santiago", state = "RM", country = "CHL", street = "Avenida Pajaritos",
                number = "2100", neighborhood = "Maipu", geoCoordinate = LatLng(-33.5080, -70.7560), addressName = "Casa"))
        }
        val rows = { backend.callsTo("GET /catalog/v2/products/").count { it.query["fq"] in setOf("H:140", "H:/pickOnPoint") } }
        val asked = rows()
        val activity = startFromTheLauncher()
        val home = awaitHome(activity.supportFragmentManager)

        // Both rows' answers arrive before the main thread takes either: it stops once their calls go out.
        val main = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 15_000
        while (rows() == asked && System.currentTimeMillis() < deadline) if (main.isIdle) main.idleFor(Duration.ofMillis(5)) else main.runOneTask()
        while (rows() < asked + 2 && System.currentTimeMillis() < deadline) Thread.sleep(5)
        Thread.sleep(1_000)

        awaitTexts(home) { "Ofertas de temporada" in it && home.requireView().findViewById<View>(ViewIds.ivBanner)?.isShown == true }
        assertEquals("Spid Maipu", backend.callsTo("GET /cms/v2/cms/home").last().query["seller"])
        savePng(activity, "home-spid-maipu")
        savePng(home.requireView().findViewById<View>(R.id.containerBody), "home-spid-maipu-rows")
    }

    @Test
    fun seeMoreOpensTheShowcasesCollectionUnderItsTitle() {
        val collection = seeMoreOnHerHome()

        assertEquals("Ofertas de temporada", collection.findViewById<TextView>(ViewIds.tvTitleStatusBar).text.toString())
        ComposeScreen(collection).waitFor { backend.callsTo("GET /catalog/v2/products/").lastOrNull()?.takeIf { it.query["fq"] == "H:140" } }
    }

    /** "−" on a collection's card takes one unit out, as on the other lists; the bin at 1 takes the line out. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun minusOnACollectionsCardTakesOneUnitOut() {
        val ana = backend.state.userByLogin("ana@example.com")!!.get("id").asString
        val cart = CartHandlers.carts(backend.state).create(ana, "spid-providencia")
        cart.lines.add(CartHandlers.Line("1001", "spid-providencia", 3))
        val collection = seeMoreOnHerHome()
        val screen = ComposeScreen(collection)
        val list = collection.findViewById<RecyclerView>(IdResources.rv_product_list)
        fun card() = rowShowing(list, "Manzana Fuji 1 kg")
        screen.waitFor { shownTexts(card()).takeIf { "3Kg" in it } }

        for (left in listOf(2, 1)) {
            card().findViewById<View>(ViewIds.ibDeleteProduct).performClick()
            screen.waitFor { shownTexts(card()).takeIf { "${left}Kg" in it } }
            assertEquals(listOf(left), cart.lines.map { it.quantity })
        }
        savePng(collection, "collection-card-minus-to-1")
        card().findViewById<View>(ViewIds.ibDeleteLastProduct).performClick()
        screen.waitFor { cart.lines.takeIf { it.isEmpty() } }
    }

    /** Her home from the launcher, its showcase's "Ver más" tapped: the collection it opens. */
    private fun seeMoreOnHerHome(): CollectionActivity {
        val activity = startFromTheLauncher()
        val home = awaitHome(activity.supportFragmentManager)
        awaitTexts(home) { "Ver más" in it }
        home.requireView().findViewById<View>(ViewIds.tvShowcaseSeeMore).performClick()
        val intent = ComposeScreen(activity).waitFor { shadowOf(activity).nextStartedActivityForResult?.intent }
        return Robolectric.buildActivity(CollectionActivity::class.java, intent).setup().get()
    }

    @Test
    fun herOrderInCourseShowsOnTheHome() {
        val ana = backend.state.userByLogin("ana@example.com")!!.get("id").asString
        OrdersHandlers.orders(backend.state).byId.values.filter { it.userId == ana }
            .forEach { OrdersHandlers.advance(backend.state, it.id, "COMPLETED") }
        val order = anasOrder("1001")

        val home = awaitHome(startFromTheLauncher().supportFragmentManager)

        awaitTexts(home) { texts -> texts.any { order.id in it } }
    }

    @Test
    fun aPendingOrderTheStoreDropsLeavesTheHome() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf<String, Any>("configByCountry" to """{"CHL":{"pending_order_time":30}}""")
        )
        val ana = backend.state.userByLogin("ana@example.com")!!.get("id").asString
        OrdersHandlers.orders(backend.state).byId.values.filter { it.userId == ana }
            .forEach { OrdersHandlers.advance(backend.state, it.id, "COMPLETED") }
        val repo = (RuntimeEnvironment.getApplication() as SpidApplication).provideCoreComponent().getCommonRepository()
        // Placed but not yet confirmed by the store: kept locally, shown as pending.
        runBlocking { repo.saveCachedOrderId("v-2077") }
        // The platform creates the manifest's startup provider as the process starts (Robolectric
        // only when it is asked for): it makes the process lifecycle follow the activities.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.norvilio.reg.spid35app.androidx-startup")
        val home = awaitHome(startFromTheLauncher().supportFragmentManager)
        awaitTexts(home) { texts -> texts.any { "v-2077" in it } }

        Robolectric.buildService(SpidFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("app").addData("type", "order_cancelled_vtex").addData("value", "v-2077").build()
        )

        awaitTexts(home) { texts -> texts.none { "v-2077" in it } }
        // The dropped order's id goes to the app's own screens only.
        val app = RuntimeEnvironment.getApplication()
        val dropped = shadowOf(app).broadcastIntents.single { it.action == "com.norvilio.reg.spid35app.action.ORDER_CANCELLED_VTEX" }
        assertEquals(app.packageName, dropped.`package`)
        assertTrue(runBlocking { repo.getCachedLinkedDevices() }.entity.orEmpty().none { it.orderId == "v-2077" })
    }

    @After
    fun clearRemoteConfig() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>())
    }

    /**
     * Her cart is at Spid Providencia, with the plátanos Spid Maipu has none of, and she picks her
     * Maipu address (Spid Maipu's) on the address screen the home's header opens; returns her cart
     * at the stand-in and the tab host that screen opens.
     */
    private fun pickHerMaipuAddress(): Pair<CartHandlers.Cart, NavigationMenuActivity> {
        val ana = backend.state.userByLogin("ana@example.com")!!.get("id").asString
        val cart = CartHandlers.carts(backend.state).create(ana, "spid-providencia")
        listOf("1001", "1002").forEach { cart.lines.add(CartHandlers.Line(it, "spid-providencia", 1)) }
        LocationHandlers.addresses(backend.state).of(ana).apply {
            clear()
            add(JsonParser.parseString("""{"id":"a1","addressName":"Casa","street":"Av. Providencia","number":"1200","neighborhood":"Providencia",
                "city":"Santiago","state":"RM","country":"CHL","geoCoordinate":[-70.617,-33.4263],"addressType":"home","receiverName":"Ana"}""").asJsonObject)
            add(JsonParser.parseString("""{"id":"a3","addressName":"Depto","street":"Avenida Pajaritos","number":"2100","neighborhood":"Maipu",
                "city":"Santiago","state":"RM","country":"CHL","geoCoordinate":[-70.756,-33.508],"addressType":"home","receiverName":"Ana"}""").asJsonObject)
        }
        val activity = tapHerAddressInTheHeader()

        // She picks the Maipu address on the address screen the header opens.
        val addresses = LocationFlows.next(activity, LocationActivity::class.java)
        val list = LocationFlows.addressList(addresses, 3)
        savePng(addresses, "addresses-from-home")
        val maipu = (1..2).map { LocationFlows.row(list, it)!! }.first { row -> shownTexts(row).any { "Pajaritos" in it } }
        maipu.findViewById<View>(LocationIds.layoutItem).performClick()

        val menu = LocationFlows.next(addresses, NavigationMenuActivity::class.java)
        return cart to menu
    }

    /** With location allowed (the address screen asks for it; the home checks her distance to the address), her kept address's tap in the home's header. */
    private fun tapHerAddressInTheHeader(): NavigationMenuActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = startFromTheLauncher()
        val header = awaitHome(activity.supportFragmentManager).requireView().findViewById<View>(R.id.timeAndOrder)
        val screen = ComposeScreen(activity)
        screen.waitFor { screen.texts(header).firstOrNull { "Av. Providencia 1200" in it } }
        screen.click("Av. Providencia 1200", header)
        return activity
    }

    private fun awaitTexts(home: HomeFragment, done: (List<String>) -> Boolean) {
        var texts = emptyList<String>()
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            texts = shownTexts(home.requireView())
            if (done(texts)) return
            idle()
        }
        throw AssertionError("the home shows: $texts")
    }

    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun awaitHome(manager: FragmentManager): HomeFragment {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            find(manager)?.let { if (it.view != null) return it }
            idle()
        }
        throw AssertionError("the home tab did not show HomeFragment")
    }

    private fun find(manager: FragmentManager): HomeFragment? {
        manager.fragments.forEach { fragment: Fragment ->
            if (fragment is HomeFragment) return fragment
            find(fragment.childFragmentManager)?.let { return it }
        }
        return null
    }
}
