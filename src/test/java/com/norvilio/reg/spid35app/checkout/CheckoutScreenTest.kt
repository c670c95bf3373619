package com.norvilio.reg.spid35app.checkout

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import dialog.ConfirmDialog
import com.norvilio.reg.spid35app.orders.OrderScreens.savePng
import backend.Backend
import app.checkout.state4.CheckoutState
import app.delivery.DeliveryInfo
import backend.CatalogHandlers
import backend.CartHandlers
import backend.CheckoutHandlers
import app.resources2.StringResources
import app.resources2.ViewIds
import app.validation.PriceFormatter
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.cart.payFromTheCart
import com.norvilio.reg.spid35app.cart.restoreStoreHours
import com.norvilio.reg.spid35app.cart.signInWithAddress
import com.norvilio.reg.spid35app.cart.storesOpenAtNoon
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.checkout.ui.CheckoutAppCompatActivity
import com.norvilio.reg.spid35app.payments.ui.PaymentsActivity
import com.norvilio.reg.spid35app.terms.TermsAndConsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.ScreensClosed
import testsupport.registerFavouriteCard
import testsupport.registerSecondCard
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.ComposeScreen
import testsupport.FakeAndroidKeyStore
import java.time.Duration
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * The checkout screen as Ana reaches it from the launcher: two milks added on search, five units
 * in the cart ($5.450: above the delivery minimum and SPID10's, below BIENVENIDA's), the cart's pay
 * tap and the intent it started: what it shows, the delivery window and the pickup person,
 * the coupon row and paying, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h1400dp-xhdpi")
class CheckoutScreenTest {

    @get:Rule
    val screens = ScreensClosed()

    private lateinit var backend: Backend
    private lateinit var storeZone: String
    private val app get() = RuntimeEnvironment.getApplication() as SpidApplication
    private val cart get() = app.provideCoreComponent().getCartRepository()
    private val atTheService get() = CartHandlers.carts(backend.state).byId[cart.cartId]!!
    private val userId get() = backend.state.userByLogin("ana@example.com")!!.get("id").asString

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        backend = Backend.shared()
        ComposeScreen.online()
        signInWithAddress(backend, app)
        storeZone = storesOpenAtNoon(backend)
        // The payments stand-in holds no card unless a test gives one.
        CheckoutHandlers.payments(backend.state).cards(userId).clear()
    }

    @After
    fun restoreHours() = restoreStoreHours(backend, storeZone)

    /**
     * The checkout shows where the order goes, who receives it (the profile the app keeps),
     * the favourite card and the amount of the cart's two products before discounts.
     */
    @Test
    fun theCheckoutShowsTheAddressTheCardAndTheAmounts() {
        registerCards()
        val (_, screen) = start()

        screen.waitForText("Total")
        screen.waitForText("Av. Providencia 1200 Santiago")
        screen.waitForText("Ana Rojas")
        screen.waitForText("Tarjeta de Crédito **** 1111")
        val listTotal = atTheService.lines.sumOf { line ->
            CatalogHandlers.item(CatalogHandlers.bySku(backend.state, line.sku)).getAsJsonObject("prices")["listPrice"].asDouble * line.quantity
        }
        assertEquals(PriceFormatter().format(listTotal, "CHL"), valueOf(screen, "Productos"))
    }

    /** The code typed in the coupon row is applied to the order form, shown as applied, lowers the total and is listed among the discounts. */
    @Test
    fun aCouponTypedAtTheCheckoutIsApplied() {
        val (activity, screen) = start()
        loaded(activity)
        val before = amount(valueOf(screen, "Total"))
        applyCoupon(screen, "SPID10")

        waitFor { atTheService.coupon }
        assertEquals("SPID10", atTheService.coupon)
        screen.waitForText("SPID10")
        screen.waitFor { if (amount(valueOf(screen, "Total")) < before) true else null }
        // The discounts line opens the sheet of the discounts, the coupon's among them.
        screen.click("Total descuentos")
        val sheet = screen.sheet()
        screen.waitFor { if (screen.shows("Cupón", sheet) && screen.shows("Total descuentos", sheet)) true else null }
    }

    /** A coupon whose minimum purchase the cart doesn't reach: the service's reason shows on the field, no coupon is kept. */
    @Test
    fun aCouponAboveTheCartsAmountShowsWhyOnTheField() {
        val (activity, screen) = start()
        loaded(activity)
        applyCoupon(screen, "BIENVENIDA")

        screen.waitForText("El cupón BIENVENIDA requiere una compra mínima de 15000")
        assertNull(atTheService.coupon)
    }

    /**
     * With two cards given and the terms accepted, "Pagar" pays with the favourite one; the
     * order is made, its detail opens as a first order from checkout and the cart is told to reload.
     */
    @Test
    fun payingWithTheTermsAcceptedPlacesTheOrder() {
        registerCards()
        val (activity, screen) = start()
        val orderForm = atTheService
        screen.waitForText("Tarjeta de Crédito **** 1111")
        screen.waitForText("Total")
        screen.click { it.config.contains(SemanticsProperties.ToggleableState) }
        screen.click("Pagar")

        val orderId = waitFor { orderForm.orderId }
        val authorized = waitFor { backend.callsTo("POST /api/v1/api-payments/authorize/tx-$orderId").singleOrNull() }
        assertEquals("POST /api/v1/api-payments/authorize/tx-$orderId/card-seed-1", authorized.toString())
        waitFor { if (activity.isFinishing) true else null }
        assertEquals(105, shadowOf(activity).resultCode)
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals("com.norvilio.reg.spid35app.orders.OrderDetailActivity", detail.component!!.className)
        assertEquals(orderId, detail.getStringExtra("com.norvilio.reg.spid35app.extra.orderId"))
        assertTrue(detail.getBooleanExtra("com.norvilio.reg.spid35app.extra.isFromCheckout", false))
    }

    /**
     * With the other card: the payment row's "Cambiar" opens the payment methods; the debit
     * card tapped there is the one the checkout shows once back, and pays with.
     */
    @Test
    fun theCardChosenWithCambiarPaysTheOrder() {
        registerCards()
        val (activity, screen) = start()
        screen.waitForText("Tarjeta de Crédito **** 1111")
        changeCard(activity)

        val opened = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PaymentsActivity::class.java.name, opened.intent.component?.className)
        val payments = Robolectric.buildActivity(PaymentsActivity::class.java, opened.intent).setup().get()
        val list = ComposeScreen(payments)
        list.click("5454")
        list.click { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("backbtn") == true }
        assertTrue(payments.isFinishing)
        shadowOf(activity).receiveResult(opened.intent, shadowOf(payments).resultCode, null)

        screen.waitForText("**** 5454")
        // The checkout priced again for that card (its loading ended with the dates before).
        waitFor { activity.viewModel.getUiState().value as? CheckoutState.CouponState.CouponSuccess }
        val orderForm = atTheService
        screen.click { it.config.contains(SemanticsProperties.ToggleableState) }
        screen.click("Pagar")
        val orderId = waitFor { orderForm.orderId }
        val authorized = waitFor { backend.callsTo("POST /api/v1/api-payments/authorize/tx-$orderId").singleOrNull() }
        assertEquals("POST /api/v1/api-payments/authorize/tx-$orderId/card-seed-2", authorized.toString())
    }

    /** Without a card (the stand-in holds none): "Pagar" shows the app's refusal and opens no transaction. */
    @Test
    fun payingWithoutACardIsRefusedOnTheScreen() {
        val transactionsBefore = backend.callsTo("POST /checkout/api/v1/checkout/generate-transaction").size
        val (activity, screen) = start()
        screen.waitForText(app.getString(StringResources.add_payment_method))
        loaded(activity)
        screen.click { it.config.contains(SemanticsProperties.ToggleableState) }
        screen.click("Pagar")

        val notice = activity.findViewById<TextView>(ViewIds.tvMessage)
        waitFor { notice.takeIf { it.isShown && it.text.isNotEmpty() } }
        assertEquals(app.getString(StringResources.payment_select), notice.text.toString())
        assertFalse(activity.isFinishing)
        assertNull(atTheService.orderId)
        assertEquals(transactionsBefore, backend.callsTo("POST /checkout/api/v1/checkout/generate-transaction").size)
    }

    /** Without accepting the terms the pay button stays off, and nothing opens a transaction; the link opens the terms to read. */
    @Test
    fun withoutTheTermsThePayButtonStaysOff() {
        registerCards()
        val transactionsBefore = backend.callsTo("POST /checkout/api/v1/checkout/generate-transaction").size
        val (activity, screen) = start()
        screen.waitForText("Total")

        val pay = waitFor { nodes(activity).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Pagar" } == true } }
        val button = generateSequence(pay) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
        assertTrue(button.config.contains(SemanticsProperties.Disabled))
        assertNull(atTheService.orderId)
        assertEquals(transactionsBefore, backend.callsTo("POST /checkout/api/v1/checkout/generate-transaction").size)

        screen.click("Ver términos y condiciones")
        val terms = Robolectric.buildActivity(TermsAndConsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val text = waitFor { terms.findViewById<TextView>(R.id.tvTermsContent).text.takeIf { it.isNotEmpty() } }
        assertTrue(text.toString(), text.startsWith("Términos y condiciones"))
    }

    /**
     * The delivery row opens the days and windows of the SLA answer; the day and the window
     * the user taps are scheduled on the order form and shown at the checkout, a second choice
     * replacing the first. The header's back arrow there asks first: "Volver al checkout" stays on
     * the days, "Ir al carro" leaves the checkout.
     */
    @Test
    fun aDayAndAWindowChosenAtTheCheckoutAreScheduled() {
        val (activity, screen) = start()
        loaded(activity)
        screen.waitForText("Dirección de entrega")
        for (which in listOf(0, 1)) {
            val (day, window) = offeredWindow(which)
            val date = LocalDate.parse(day).format(DateTimeFormatter.ofPattern("dd/MM"))
            val time = window.startDateUtc.substring(11, 16) + " - " + window.endDateUtc.substring(11, 16)

            screen.click("Cambiar") // the delivery row's action, above the payment row's
            if (which == 0) tapOnBackArrowsDialog(activity, AlertDialog.BUTTON_NEGATIVE)
            screen.click(date)
            screen.click(time)
            screen.click("Guardar")

            val scheduled = waitFor {
                atTheService.delivery?.getAsJsonObject("deliveryWindow")?.takeIf { it["startDateUtc"].asString == window.startDateUtc }
            }
            assertEquals(window.endDateUtc, scheduled["endDateUtc"].asString)
            screen.waitForText("$date $time")
        }
        screen.click("Cambiar")
        tapOnBackArrowsDialog(activity, AlertDialog.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    /** Taps the header's back arrow, reads both buttons of the dialog it opens and taps [button]. */
    private fun tapOnBackArrowsDialog(activity: CheckoutAppCompatActivity, button: Int) {
        activity.findViewById<View>(R.id.ibBackButton).performClick()
        val dialog = waitFor { ((activity.supportFragmentManager.findFragmentByTag(ConfirmDialog.TAG) as? DialogFragment)?.dialog as? AlertDialog)?.takeIf { it.window!!.decorView.width > 0 } }
        assertEquals("Volver al checkout", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
        assertEquals("Ir al carro", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        savePng(dialog.window!!.decorView, "checkout-back-arrow-dialog")
        dialog.getButton(button).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag(ConfirmDialog.TAG)?.let { null } ?: true }
    }

    /**
     * With a window chosen, the person row opens the pickup form; another person's name,
     * document and phone go to the order form as its receiver and the checkout shows who picks up.
     */
    @Test
    fun anotherPersonPicksTheOrderUp() {
        val paid = payFromTheCart(app)
        val (_, window) = offeredWindow()
        // The window the delivery step leaves on the cart (CheckoutViewModel.saveDelivery).
        cart.deliveryInfo = DeliveryInfo().apply {
            deliveryChannel = "delivery"; deliveryName = "Programado"; showIcon = false; day = ""; time = ""
            startDateUtc = window.startDateUtc; endDateUtc = window.endDateUtc; price = window.price
        }
        val (activity, screen) = start(paid)
        loaded(activity)

        screen.click("Otra persona")
        screen.waitForText("Lo retiro yo")
        // The form starts with Ana's phone (her profile's) after the country's prefix.
        screen.waitForText("(+56)911112222")
        screen.click { it.config.contains(SemanticsProperties.ToggleableState) }
        typeInField(activity, 0, "Pedro Soto")
        typeInField(activity, 1, "12345678-5")
        typeInField(activity, 2, "(56)987654321")
        screen.click("Continuar")

        val receiver = waitFor { atTheService.receiver }
        assertEquals("Pedro", receiver["firstName"].asString)
        assertEquals("Soto", receiver["lastName"].asString)
        assertEquals("123456785", receiver["document"].asString)
        assertEquals("56987654321", receiver["phone"].asString)
        assertEquals(window.startDateUtc, atTheService.delivery!!.getAsJsonObject("deliveryWindow")["startDateUtc"].asString)
        screen.waitForText("Pedro Soto")
    }

    /** A profile phone whose digits hold the country's prefix again starts the pickup form whole. */
    @Test
    fun thePickupFormStartsWithTheWholeProfilePhone() {
        val ana = backend.state.userByLogin("ana@example.com")!!
        val phone = ana["phone"].asString
        ana.addProperty("phone", "56912356900")
        try {
            val (activity, screen) = start()
            loaded(activity)

            screen.click("Otra persona")
            screen.waitForText("(+56)912356900")
        } finally {
            ana.addProperty("phone", phone)
        }
    }

    /**
     * A window the store no longer offers: the service refuses it, the checkout says so in the
     * time-window sheet, and neither the window nor the person is kept on the order form (it keeps
     * the delivery the cart's pay tap quoted). The sheet's button closes it and asks for the
     * delivery days again, once.
     */
    @Test
    fun aWindowNoLongerOfferedIsRefusedWithTheTimeWindowSheet() {
        val (quoted, _, screen) = refuseAWindow()
        assertEquals(quoted, atTheService.delivery.toString())
        assertNull(atTheService.receiver)

        val asked = windowsAsked()
        screen.click(app.getString(StringResources.understood), screen.sheet())
        waitFor { if (windowsAsked() > asked) true else null }
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(asked + 1, windowsAsked())
    }

    /** Recreated with the time-window sheet open, the checkout shows the sheet again and its button closes it. */
    @Test
    fun theTimeWindowSheetStillClosesAfterTheCheckoutIsRecreated() {
        val (_, activity) = refuseAWindow()
        activity.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val recreated = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .filterIsInstance<CheckoutAppCompatActivity>().single()
        val screen = ComposeScreen(recreated)
        screen.click(app.getString(StringResources.understood), screen.sheet())
        waitFor { if (recreated.supportFragmentManager.findFragmentByTag("bottom") == null) true else null }
    }

    /**
     * A scheduled window of yesterday on the cart, the checkout's pickup form continued: the service
     * refuses the window and the time-window sheet shows. Returns the delivery quoted before, the
     * checkout and its screen.
     */
    private fun refuseAWindow(): Triple<String, CheckoutAppCompatActivity, ComposeScreen> {
        val yesterday = ZonedDateTime.now().minusDays(1).withHour(10).withMinute(0).withSecond(0).withNano(0)
        cart.deliveryInfo = DeliveryInfo().apply {
            deliveryChannel = "delivery"; deliveryName = "Programado"; showIcon = false; day = ""; time = ""
            startDateUtc = yesterday.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            endDateUtc = yesterday.plusMinutes(30).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        }
        val (activity, screen) = start()
        loaded(activity)
        val quoted = atTheService.delivery.toString()

        screen.click("Otra persona")
        screen.click("Continuar")

        val sheet = screen.sheet()
        screen.waitFor { if (screen.shows("El horario elegido ya no está disponible", sheet)) true else null }
        return Triple(quoted, activity, screen)
    }

    /** The delivery-window lookups the backend has answered so far. */
    private fun windowsAsked() = synchronized(backend.calls) { backend.calls.count { it.path.contains("simulation") } }

    /** The checkout has loaded step by step up to the delivery dates, the last answer of its loading. */
    private fun loaded(activity: CheckoutAppCompatActivity) {
        waitFor { activity.viewModel.getUiState().value as? CheckoutState.SlaUiState }
    }

    /**
     * A scheduled window the stand-in offers for the cart: the second ([which] 0) or third window
     * of the second date it delivers on (neither the day nor the window the screen selects first).
     */
    private fun offeredWindow(which: Int = 0): Pair<String, Window> {
        val scheduled = CartHandlers.slas(backend.state, atTheService.seller, 0.0, ZonedDateTime.now())
            .map { it.asJsonObject }.first { it["internalId"].asString == "Scheduled" }
        val day = scheduled["windows"].asJsonArray[1].asJsonObject
        val window = day["deliveryWindows"].asJsonArray[1 + which].asJsonObject
        return day["date"].asString to Window(window["startDateUtc"].asString, window["endDateUtc"].asString, window["price"].asInt)
    }

    private class Window(val startDateUtc: String, val endDateUtc: String, val price: Int)

    /** Types [text] into the [index]th text field of the screen. */
    private fun typeInField(activity: Activity, index: Int, text: String) {
        val field = waitFor { nodes(activity).filter { it.config.contains(SemanticsActions.SetText) }.getOrNull(index) }
        field.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun root(view: View): SemanticsNode? = when (view) {
            is RootForTest -> ComposeScreen.laidOut(view).semanticsOwner.unmergedRootSemanticsNode
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
            else -> null
        }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return root(activity.window.decorView)?.let { all(it) }.orEmpty()
    }

    /** Taps the payment row's "Cambiar" (the second row with that action, under the delivery row's). */
    private fun changeCard(activity: CheckoutAppCompatActivity) {
        val change = app.getString(StringResources.change)
        val action = waitFor {
            nodes(activity).filter { node ->
                node.config.contains(SemanticsActions.OnClick) &&
                    node.children.any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == change } == true }
            }.getOrNull(1)
        }
        action.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun applyCoupon(screen: ComposeScreen, code: String) {
        screen.click("Agregar")
        screen.type(code)
        screen.click("Aplicar")
    }

    /** Two cards given by the test's own call: the favourite credit card (…1111) and a debit card. */
    private fun registerCards() {
        registerFavouriteCard(backend, userId)
        registerSecondCard(backend, userId)
    }

    /** The screen's amount on the row labelled [label]. */
    private fun valueOf(screen: ComposeScreen, label: String): String = screen.texts().let { it[it.indexOf(label) + 1] }

    private fun amount(text: String) = text.filter { it.isDigit() }.toLong()

    /**
     * The checkout as Ana reaches it: from the launcher, two milks added on search and three more
     * units in the cart, the cart's pay tap, and the intent it started ([payFromTheCart]).
     */
    private fun start(paid: Intent = payFromTheCart(app)): Pair<CheckoutAppCompatActivity, ComposeScreen> {
        val activity = Robolectric.buildActivity(CheckoutAppCompatActivity::class.java, paid).setup().get()
        return activity to ComposeScreen(activity)
    }

    private fun <T : Any> waitFor(found: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            runCatching(found).getOrNull()?.let { return it }
            Thread.sleep(20)
        }
        error("not reached")
    }
}
