/*
 * Signs the seeded user in against the shared backend, loads the cart and starts the checkout
 * activity, then sends a payment confirmation for that cart. The test checks two things: the
 * states the view model emits include a payment error, and the backend shows no order and no new
 * authorize call. setUp must finish first. It stores the session key, locale and address, then
 * waits until the cart has an orderFormId, because the test reads that id with !!. start() records
 * every emitted state, and waitFor pumps the main looper until a value appears or 15 seconds pass.
 */
package com.norvilio.reg.spid35app.checkout

import android.content.Intent
import android.os.Looper
import app.checkout.intent.CheckoutIntent
import app.checkout.state4.CheckoutState
import app.config.CountryConfig
import backend.Backend
import backend.CartHandlers
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.checkout.ui.CheckoutAppCompatActivity
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentRequestBody
import com.norvilio.reg.spid35app.domain.model.location.Address
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.ScreensClosed
import testsupport.registerFavouriteCard
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.ComposeScreen
import testsupport.FakeAndroidKeyStore
import java.time.Duration

/**
 * The error path at the checkout, started the way the cart starts CheckoutAppCompatActivity:
 * what the screen sends goes through the checkout view model, processor and use cases to the
 * backend stand-in, and its refusal comes back as the screen's state. (CheckoutScreenTest works
 * the jobs themselves through the Compose checkout.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class CheckoutTest {

    @get:Rule
    val screens = ScreensClosed()

    private lateinit var backend: Backend
    private val app get() = RuntimeEnvironment.getApplication() as SpidApplication

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        backend = Backend.shared()
        ComposeScreen.online()
        val graph = app.provideCoreComponent()
        // The !! fails setup at once if the seeded login is missing. The id found here owns both
        // the favourite card and the session opened below.
        val userId = backend.state.userByLogin("ana@example.com")!!.get("id").asString
        registerFavouriteCard(backend, userId)
        runBlocking {
            // Session key, locale and address are written inside runBlocking, so they are stored
            // before initializeCart runs below.
            graph.getSellerStore().saveSessionKey(backend.state.openSession(userId))
            graph.getCommonRepository().saveCachedLocale(CountryConfig.Chile.locale)
            graph.getCommonRepository().saveCachedAddress(Address())
        }
        // The cart screen has loaded the user's cart before it opens the checkout.
        graph.getCartRepository().initializeCart(true, false)
        // Blocks until the repository's cart carries an orderFormId. Without this wait, the test's
        // cart!!.orderFormId!! could throw before the cart has loaded.
        waitFor { graph.getCartRepository().cart?.orderFormId }
    }

    /** No transaction is opened for a cart without products; the screen gets the payment error. */
    @Test
    fun payingAnEmptyCartOpensNoTransaction() {
        val (activity, states) = start()
        val orderFormId = app.provideCoreComponent().getCartRepository().cart!!.orderFormId!!
        // The count is taken before the intent because Backend.shared() keeps calls from earlier
        // tests. The assertion therefore compares against this number, not against zero.
        val authorizedBefore = backend.callsTo("POST /api/v1/api-payments/authorize").size

        activity.viewModel.onUserIntent(
            CheckoutIntent.ConfirmCheckoutUiIntent(PaymentRequestBody(paymentSystem = "credit", selectedSla = "Despacho", deliveryWindow = null), "card-seed-1")
        )

        // The whole recorded list is searched, because loading states may be emitted before or
        // after the error.
        waitFor { states.filterIsInstance<CheckoutState.PaymentState.PaymentError>().firstOrNull() }
        // A null orderId on this orderFormId's backend cart means no order was placed from it.
        assertNull(CartHandlers.carts(backend.state).byId[orderFormId]!!.orderId)
        assertEquals(authorizedBefore, backend.callsTo("POST /api/v1/api-payments/authorize").size)
    }

    private fun start(): Pair<CheckoutAppCompatActivity, MutableList<CheckoutState>> {
        val extras = Intent(app, CheckoutAppCompatActivity::class.java)
            .putExtra("simulationResponseType", "")
            .putExtra("isStoreClosed", false)
            .putExtra("isPrimeUser", false)
        // setup() drives the activity through create, start and resume, so its viewModel exists
        // when it is returned.
        val activity = Robolectric.buildActivity(CheckoutAppCompatActivity::class.java, extras).setup().get()
        val states = mutableListOf<CheckoutState>()
        // observeForever ignores lifecycle, so states keep being recorded while the test thread
        // polls. A value already set is recorded first.
        activity.viewModel.getUiState().observeForever { states.add(it) }
        return activity to states
    }

    /**
     * Polls up to a 15 s deadline. Each round, idleFor(50 ms) advances the paused main looper and
     * runs what was posted. A null result or an exception from found counts as "not yet": before
     * loading, cart!! throws an NPE and the loop keeps going.
     */
    private fun <T : Any> waitFor(found: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            runCatching(found).getOrNull()?.let { return it }
            Thread.sleep(20)
        }
        // Reached only when the deadline passes without a value, failing the test with
        // IllegalStateException.
        error("not reached")
    }
}
