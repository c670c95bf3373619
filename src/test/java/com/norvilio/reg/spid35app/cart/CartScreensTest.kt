package com.norvilio.reg.spid35app.cart

import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.resources2.StringResources
import backend.Backend
import backend.CartHandlers
import cart.intent.CartIntent
import cart.viewmodel.CartViewModel
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.cart.ui.CartFragment
import com.norvilio.reg.spid35app.cart.ui.CartItemViewHolder
import com.norvilio.reg.spid35app.cart.ui.CheckoutWebFragment
import com.norvilio.reg.spid35app.cart.ui.EditDeliveryTimeFragment
import com.norvilio.reg.spid35app.cart.ui.PickDeliveryWindowFragment
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeView2
import infodialog.CartInfoDialog
import loading.LoadingDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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
import com.norvilio.reg.spid35app.orders.OrderScreens.savePng
import testsupport.ComposeScreen
import testsupport.ScreensClosed

/**
 * The cart, its delivery-window screens, its way to the web checkout and
 * to the native checkout as Ana meets them: from the launcher, products added on
 * the search tab, the search's cart button, then the cart's own buttons, against the backend
 * stand-in. She stays signed in through all of it, but for the cart her log-out leaves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class CartScreensTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()
    private val app get() = RuntimeEnvironment.getApplication() as SpidApplication
    private lateinit var storeZone: String

    @Before
    fun setUp() {
        ComposeScreen.online()
        signInWithAddress(backend, app)
        storeZone = storesOpenAtNoon(backend)
    }

    @After
    fun restoreHours() = restoreStoreHours(backend, storeZone)

    /**
     * The cart, and a harmless mistake: the two milks added on search are the cart's rows at the
     * store's price, the summary adds them up, and under the store's minimum the pay button waits
     * while the cart says the minimum.
     */
    @Test
    fun theCartListsWhatSearchAddedAndAsksForTheMinimum() {
        val session = storedSession(app)
        val cart = openCartFromSearch(app, "leche", 2)

        val rows = rows(cart, 2)
        assertEquals(
            listOf("Leche entera 1 L" to "$1.090", "Leche descremada 1 L" to "$1.090"),
            rows.map { it.productNameView.text.toString() to it.firstPriceView.text.toString() }
        )
        val shown = shownTexts(cart.window.decorView)
        assertTrue(shown.toString(), "$2.180" in shown)
        assertTrue(shown.toString(), "Compra mínima: $5.000" in shown)
        assertFalse(cart.findViewById<View>(R.id.btnPay).isEnabled)
        // The loader closes once the cart's answers have come.
        awaitScreen { cart.takeIf { loader(it) == null } }
        assertStillSignedIn(backend, app, session)
    }

    /**
     * The + that takes the cart from 20 to 21 units shows the store's promise notice for
     * more than 20 units; the cart goes on: + to 22, then the bin of the other row removes it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pastTwentyUnitsTheCartShowsThePromiseNotice() {
        val cart = openCartFromSearch(app, "leche", 2)
        addUnits(app, cart, 19)

        val notice = "Con más de 20 productos tu pedido llega en 60 minutos"
        awaitScreen { cart.window.decorView.takeIf { notice in shownTexts(it) } }
        savePng(cart, "cart-promise")
        addUnits(app, cart, 1)
        val repository = app.provideCoreComponent().getCartRepository()
        rows(cart, 2).last().deleteButton.performClick()
        awaitScreen { repository.totalUnits.takeIf { it == 21 } }
        assertEquals(listOf("2001" to 21), CartHandlers.carts(backend.state).byId[repository.cartId]!!.lines.map { it.sku to it.quantity })
        savePng(cart, "cart-promise-after-bin")
    }

    /**
     * "+" looks at the product's own line, not the cart's units: with the other milk in the
     * cart too, the whole milk's line goes from 23 to its own limit of 24 (25 units in all); there
     * its row offers only the refused "+", whose tap says the maximum is reached and keeps both lines.
     * The title counts the 25 units the promise line names, before the refusal and after its reload.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun plusAddsUpToTheProductsOwnLimitWhateverTheOtherLines() {
        val cart = openCartFromSearch(app, "leche", 2)
        addUnits(app, cart, 23)

        val repository = app.provideCoreComponent().getCartRepository()
        assertEquals(listOf("2001" to 24, "2002" to 1), CartHandlers.carts(backend.state).byId[repository.cartId]!!.lines.map { it.sku to it.quantity })
        val row = awaitScreen { rows(cart, 2).first().takeIf { it.addDisabledButton.isShown } }
        assertFalse(row.addButton.isShown)
        assertEquals("24", row.productAmountView.text.toString())
        val title = cart.findViewById<android.widget.TextView>(R.id.tvTitleStatusBar)
        assertEquals("Carro (25)", title.text.toString())
        assertTrue(shownTexts(cart.window.decorView).toString(), shownTexts(cart.window.decorView).any { it.startsWith("Tus 25 productos") })
        savePng(cart, "cart-own-limit")

        row.addDisabledButton.performClick()
        awaitScreen { cart.window.decorView.takeIf { app.getString(StringResources.maximum_reached_pdp) in shownTexts(it) } }
        savePng(cart, "cart-own-limit-refused")
        awaitScreen { rows(cart, 2).first().takeIf { !it.availabilityCard.isShown } }
        assertEquals(listOf("2001" to 24, "2002" to 1), CartHandlers.carts(backend.state).byId[repository.cartId]!!.lines.map { it.sku to it.quantity })
        assertEquals(25, repository.totalUnits)
        assertEquals("Carro (25)", title.text.toString())
        // The promise's snackbar covers the header for its few seconds; then the title shows.
        awaitScreen { title.takeIf { allViews(cart.window.decorView).none { it is com.google.android.material.snackbar.Snackbar.SnackbarLayout && it.isShown } } }
        savePng(cart, "cart-own-limit-title")
    }

    /**
     * A deleted line's row takes the next line that comes: + and − on the whole milk (its
     * − fades out back at one unit), its bin; two juices her other session put in the cart come
     * with the next +, on that row, with their − shown.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aDeletedLinesRowShowsTheButtonsOfTheLineItTakes() {
        val cart = openCartFromSearch(app, "leche", 2)
        val repository = app.provideCoreComponent().getCartRepository()
        fun tap(lines: Int, units: Int, button: (CartItemViewHolder) -> View) {
            val before = repository.totalUnits
            button(rows(cart, lines).first()).performClick()
            awaitScreen { repository.totalUnits.takeIf { it == before + units } }
        }
        tap(2, 1) { it.addButton }
        tap(2, -1) { it.removeButton }
        val deleted = rows(cart, 2).first()
        tap(2, -1) { it.deleteButton }
        CartHandlers.carts(backend.state).byId[repository.cartId]!!.lines.let { it.add(CartHandlers.Line("3001", it.first().seller, 2)) }
        tap(1, 3) { it.addButton }

        val juice = awaitScreen { rows(cart, 2).firstOrNull { it.productNameView.text.startsWith("Jugo de naranja") } }
        savePng(cart, "cart-deleted-lines-row")
        assertSame(deleted, juice)
        assertTrue(juice.removeButton.isShown)
        assertEquals(1f, juice.removeButton.alpha)
    }

    /** "Vaciar", then "Sí, vaciar", empties the cart at the service and on the screen. */
    @Test
    fun emptyingTheCartShowsTheEmptyCart() {
        val cart = openCartFromSearch(app, "leche", 2)
        rows(cart, 2)

        cart.findViewById<View>(R.id.btnEmptyCart).performClick()
        val confirm = awaitScreen { find<DialogFragment>(cartScreen(cart).childFragmentManager)?.dialog as? AlertDialog }
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        awaitScreen { cart.findViewById<View>(R.id.clCartEmpty).takeIf { it.isShown } }
        val orderForm = app.provideCoreComponent().getCartRepository().cartId
        assertEquals(emptyList<CartHandlers.Line>(), CartHandlers.carts(backend.state).byId[orderForm]!!.lines)
        assertFalse("the old lines are gone", cart.findViewById<View>(R.id.rvMyCart).isShown)
        assertTrue(app.getString(StringResources.cart_is_empty_title) in shownTexts(cart.window.decorView))
        awaitScreen { if (loader(cart) == null) true else null }
    }

    /**
     * The checkout's start: above the minimum (three more units with a row's +), the pay tap opens the
     * native checkout (Chile) with what the cart knows, and the quoted delivery is on the order
     * form. Ana stays signed in.
     */
    @Test
    fun payAboveTheMinimumOpensTheNativeCheckout() {
        val session = storedSession(app)
        val checkout = payFromTheCart(app)

        assertEquals("com.norvilio.reg.spid35app.checkout.ui.CheckoutAppCompatActivity", checkout.component?.className)
        assertEquals("success", checkout.getStringExtra("simulationResponseType"))
        assertFalse(checkout.getBooleanExtra("isStoreClosed", true))
        assertEquals(5000f, checkout.getFloatExtra("minimumAmount", 0f))
        assertEquals(40000f, checkout.getFloatExtra("minimumAmountForFreeShipping", 0f))
        assertFalse(checkout.getBooleanExtra("isPrimeUser", true))
        val orderForm = CartHandlers.carts(backend.state).byId[app.provideCoreComponent().getCartRepository().cartId]!!
        assertEquals(listOf("2001" to 4, "2002" to 1), orderForm.lines.map { it.sku to it.quantity })
        // The express promise of the store's promise table for the cart's five units.
        assertEquals("35", orderForm.delivery!!.get("promise").asString)
        assertStillSignedIn(backend, app, session)
    }

    /**
     * With an offer to suggest (the CMS's upselling a collection search), the pay tap shows the
     * cart's upselling dialog; the cart recreated (turned) with it open leaves no upselling dialog
     * over the cart that the recreated cart neither fills nor hears closing.
     */
    @Test
    fun noUpsellingDialogIsLeftOverTheCartAfterItIsRecreated() {
        val offer = backend.state.seed.getAsJsonObject("content").getAsJsonArray("upselling")[0].asJsonObject
        offer.addProperty("layout", "collections_categories_search")
        try {
            val cart = openCartFromSearch(app, "leche", 2)
            addUnits(app, cart, 3)
            cart.findViewById<View>(R.id.btnPay).performClick()
            awaitScreen { upsellings(cart).singleOrNull() }

            cart.recreate()
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            val recreated = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
                .filterIsInstance<CartActivity>().single()
            rows(recreated, 2)

            assertEquals(emptyList<ComposeView2>(), upsellings(recreated))
        } finally {
            offer.addProperty("layout", "showcase")
        }
    }

    /**
     * At an hour the store is closed (its hours narrowed to one long past at noon), the store answer
     * says so: with her cart kept, the launcher's home tells Ana the store is not available now.
     */
    @Test
    fun aStoreOutOfItsHoursIsNotAvailable() {
        addFromSearch(app, "leche", 1)
        val hours = backend.state.seed.getAsJsonObject("deliverySettings").getAsJsonObject("default")
        hours.addProperty("opens", "03:00")
        hours.addProperty("closes", "04:00")
        try {
            val home = fromTheLauncher()
            awaitScreen { home.window.decorView.takeIf { app.getString(R.string.seller_general_error) in shownTexts(it) } }
        } finally {
            hours.addProperty("opens", "00:00")
            hours.addProperty("closes", "24:00")
        }
    }

    /**
     * In Argentina, where the cart schedules: "Programar", a day, a window; the cart shows
     * the window to edit, and paying schedules that window on the order form.
     */
    @Test
    fun aWindowPickedOnTheDeliveryScreensIsScheduled() {
        shopFromArgentina(app)
        val cart = openCartFromSearch(app, "leche", 2)
        addUnits(app, cart, 3)
        val window = pickTheFirstWindow(cart)
        cart.findViewById<View>(R.id.btnPay).performClick()

        assertScheduled(window)
    }

    /**
     * The window picked in the cart stays the cart's when the cart is closed and opened
     * again from the search tab: the reopened cart shows it to edit, and paying schedules it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aReopenedCartKeepsItsWindow() {
        shopFromArgentina(app)
        val (menu, search) = addFromSearch(app, "leche", 2)
        val first = openCart(menu, search)
        addUnits(app, first, 3)
        val window = pickTheFirstWindow(first)
        val chosen = awaitScreen { first.findViewById<android.widget.TextView>(R.id.tvDeliveryWindow).takeIf { it.isShown } }.text.toString()
        savePng(first, "cart-window-chosen")
        first.onBackPressedDispatcher.onBackPressed()
        awaitScreen { first.takeIf { it.isFinishing } }

        val cart = openCart(menu, search)
        rows(cart, 2)
        awaitScreen { cart.findViewById<android.widget.TextView>(R.id.tvDeliveryWindow).takeIf { it.isShown && it.text.toString() == chosen } }
        assertEquals(app.getString(StringResources.cart_edit_label), cart.findViewById<android.widget.TextView>(R.id.btnDeliveryOptions).text.toString())
        savePng(cart, "cart-reopened-window")
        awaitScreen { cart.findViewById<View>(R.id.btnPay).takeIf { it.isEnabled } }.performClick()

        assertScheduled(window)
    }

    /** "Programar", the first day with windows (today, at noon), its first window; back on the cart, returns the window. */
    private fun pickTheFirstWindow(cart: CartActivity): com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel {
        val host = cart.supportFragmentManager.fragments.first() as NavHostFragment
        cart.findViewById<View>(R.id.btnDeliveryOptions).performClick()
        val edit = awaitScreen { host.childFragmentManager.primaryNavigationFragment as? EditDeliveryTimeFragment }
        // Row 0 is the immediate delivery, in the store's promised time; row 1 the first day with
        // windows (today, at noon).
        awaitScreen { edit.requireView().findViewById<RecyclerView>(R.id.rvDeliveryTypes).findViewHolderForAdapterPosition(0) }
        assertTrue("Recíbelo en 35 minutos" in shownTexts(edit.requireView()))
        clickRow(edit.requireView().findViewById(R.id.rvDeliveryTypes), 1)
        val pick = awaitScreen { host.childFragmentManager.primaryNavigationFragment as? PickDeliveryWindowFragment }
        clickRow(pick.requireView().findViewById(R.id.rvDeliveryTypes), 0)

        awaitScreen { host.childFragmentManager.primaryNavigationFragment as? CartFragment }
        awaitScreen { cart.findViewById<android.widget.TextView>(R.id.btnDeliveryOptions).text.takeIf { it == app.getString(StringResources.cart_edit_label) } }
        return app.provideCoreComponent().getCartRepository().selectedWindow!!
    }

    /** The cart's order form holds [window] of the scheduled delivery. */
    private fun assertScheduled(window: com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel) {
        val orderForm = CartHandlers.carts(backend.state).byId[app.provideCoreComponent().getCartRepository().cartId]!!
        val delivery = awaitScreen { orderForm.delivery }
        assertEquals("Programado", delivery.get("deliveryName").asString)
        assertEquals(window.startDateUtc, delivery.getAsJsonObject("deliveryWindow").get("startDateUtc").asString)
    }

    /**
     * The log-out as the cart meets it: Ana, with two milks in her cart, logs out on the account tab; once
     * the cart service has answered the log-out's reload, the app holds no cart of hers, so whoever
     * goes on starts from a new order form.
     */
    @Test
    fun aLogOutLeavesNoCartOfTheUserWhoLeft() {
        val (menu, _) = addFromSearch(app, "leche", 2)
        val repository = app.provideCoreComponent().getCartRepository()
        menu.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.tab_account
        val account = awaitScreen { find<com.norvilio.reg.spid35app.account.ui.AccountFragment>(menu.supportFragmentManager)?.view }
        account.findViewById<View>(R.id.tvLogOut).performClick()
        awaitScreen { org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() as? AlertDialog }.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        awaitScreen { shadowOf(menu).nextStartedActivity?.takeIf { it.component?.className == "com.norvilio.reg.spid35app.splash.SplashActivity" } }
        // The log-out's reload answers before the session is gone (seen: about 250 ms); a second more.
        awaitScreen { storedSession(app).takeIf { it.isEmpty() } }
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(50) }
        assertEquals(null, repository.cart?.items?.map { it.id to it.quantity })
        assertEquals("", repository.cartId)
    }

    /**
     * In Argentina: the pay tap refreshes the login cookies, asks for the store's segment and
     * opens the web checkout of the cart's order form with them.
     */
    @Test
    fun payOpensTheWebCheckoutWithTheCartsCookies() {
        shopFromArgentina(app)
        val session = storedSession(app)
        val cart = openCartFromSearch(app, "leche", 2)
        addUnits(app, cart, 3)
        // The cart took each unit: no full-cart notice on it.
        assertFalse(cart.findViewById<View>(R.id.dacFullCart).isShown)
        val refreshes = backend.callsTo("POST /user/v1/auth/refresh-cookies").size

        cart.findViewById<View>(R.id.btnPay).performClick()

        val checkout = awaitScreen { find<CheckoutWebFragment>(cart.supportFragmentManager)?.takeIf { it.view != null } }
        val url = awaitScreen { shadowOf(checkout.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl }
        assertTrue(url, url.endsWith("/checkout/"))
        val cookies = CookieManager.getInstance().getCookie(url).orEmpty()
        assertTrue(cookies, cookies.contains("__ofid=${app.provideCoreComponent().getCartRepository().cartId}"))
        assertTrue(backend.callsTo("POST /user/v1/auth/refresh-cookies").size > refreshes)
        assertTrue(backend.callsTo("GET /catalog/v1/catalog/segment/").isNotEmpty())
        assertStillSignedIn(backend, app, session)
    }

    /**
     * The delivery windows' error path: windows asked for an order form the service no longer holds are refused;
     * the edit screen still opens, with the notice that the windows could not be loaded.
     */
    @Test
    fun refusedWindowsOpenTheEditScreenWithItsNotice() {
        val repository = app.provideCoreComponent().getCartRepository()
        repository.addProduct(ProductAddedModel(itemId = "1001"), 3, "cart", false)
        waitUntil { repository.getQuantityFor("1001") == 3 }
        val activity = Robolectric.buildActivity(
            CartActivity::class.java,
            android.content.Intent(app, CartActivity::class.java).putExtra("navigationOrigin", "fromHome")
        ).setup().get()
        val host = activity.supportFragmentManager.fragments.first() as NavHostFragment
        val cartScreen = awaitScreen { host.childFragmentManager.primaryNavigationFragment as? CartFragment }
        ViewModelProvider(cartScreen)[CartViewModel::class.java].handleIntent(
            CartIntent.GetDeliveryWindowsIntent("of-gone", repository.cart!!.items!!, false, false, false, null)
        )
        val edit = awaitScreen { host.childFragmentManager.primaryNavigationFragment as? EditDeliveryTimeFragment }
        val notice = awaitScreen {
            edit.requireView().findViewById<android.widget.TextView>(R.id.tvStoreClosedMessage)?.takeIf { it.isShown }
        }
        assertEquals(app.getString(StringResources.cart_edit_windows_error), notice.text.toString())
    }

    /**
     * A prime answer whose minimum is no number shows the general error; recreated with it open, the
     * cart asks for prime again at each accept of the errors it shows, and once prime answers right
     * none is left.
     */
    @Test
    fun theGeneralErrorsAcceptStillAsksForPrimeAfterTheCartIsRecreated() {
        val prime = backend.state.seed.getAsJsonObject("content").getAsJsonObject("prime").getAsJsonObject("content")
        prime.addProperty("minimum_price", "cuarenta mil")
        try {
            val cart = openCartFromSearch(app, "leche", 2)
            awaitScreen { errors(cart).lastOrNull() }
            val primeAsks = { backend.callsTo("GET /cms/v1/cms/prime").size }
            val asked = primeAsks()
            cart.recreate()
            val recreated = awaitScreen {
                ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<CartActivity>().singleOrNull()
            }
            // The recreated cart asks for prime again, and its answer shows the error again.
            awaitScreen { primeAsks().takeIf { it > asked } }
            repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20) }
            prime.addProperty("minimum_price", "40000")
            repeat(4) {
                val error = errors(recreated).lastOrNull() ?: return@repeat
                val before = primeAsks()
                (error.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                awaitScreen { primeAsks().takeIf { it > before } }
                repeat(10) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }
            }
            assertEquals(emptyList<CartInfoDialog>(), errors(recreated))
        } finally {
            prime.addProperty("minimum_price", "40000")
        }
    }

    private fun errors(cart: CartActivity) = allFragments(cart.supportFragmentManager).filterIsInstance<CartInfoDialog>()

    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())

    private fun cartScreen(cart: CartActivity): CartFragment = awaitScreen { find<CartFragment>(cart.supportFragmentManager) }

    private fun loader(cart: CartActivity) =
        allFragments(cart.supportFragmentManager).firstOrNull { it is LoadingDialogFragment && it.isAdded }

    private fun clickRow(list: RecyclerView, position: Int) {
        awaitScreen { list.findViewHolderForAdapterPosition(position) }.itemView.performClick()
    }

    /** The upselling dialogs the cart shows. */
    private fun upsellings(cart: CartActivity) =
        allFragments(cart.supportFragmentManager).filterIsInstance<ComposeView2>().filter { it.dialog?.isShowing == true }
}
