package com.norvilio.reg.spid35app.cart

import backend.Backend
import backend.EHandlers
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsToSendBody
import delivery.mapper.toDeliveryWindowToSend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * Job 25 below its screens: the windows of the cart's store for the saved address
 * (`cart/simulation/windows`), a chosen window scheduled on the order form
 * (`POST cart/{id}/address`) and taken back when the choice is cleared (`DELETE cart/{id}/address`);
 * a window the store no longer offers is refused and leaves the order form without delivery.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class DeliveryWindowScheduleTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()
    private val app get() = RuntimeEnvironment.getApplication() as SpidApplication

    @Before
    fun signIn() {
        FakeAndroidKeyStore.install()
        signInWithAddress(backend, app)
    }

    @Test
    fun aChosenWindowIsScheduledOnTheOrderFormAndClearedAgain() = runBlocking {
        val graph = app.provideCoreComponent()
        val cart = graph.getCartRepository()
        cart.addProduct(ProductAddedModel(itemId = "1001"), 3, "cart", false)
        waitUntil { cart.getQuantityFor("1001") == 3 }

        val windows = graph.getRemoteConfig().getDeliveryWindows(cart.cartId, cart.cart!!.items!!).entity!!
        val scheduled = windows.scheduledSla!!
        val window = scheduled.firstDeliveryWindow!!
        val answer = cart.scheduleDelivery(
            DeliveryWindowsToSendBody(scheduled.deliveryName!!, scheduled.deliveryChannel!!, toDeliveryWindowToSend(window)),
            null
        )

        assertEquals(200, answer.entity!!.status)
        val atTheService = EHandlers.carts(backend.state).byId[cart.cartId]!!
        assertEquals(window.startDateUtc, atTheService.delivery!!.getAsJsonObject("deliveryWindow").get("startDateUtc").asString)
        assertNotNull(atTheService.address)

        cart.selectDeliveryWindow(scheduled.deliveryChannel!!, scheduled.deliveryName!!, "hoy", window.formattedTimeWindow, window)
        cart.clearSelection()
        waitUntil { atTheService.delivery == null }
        assertNull(cart.selectedWindow)
    }

    @Test
    fun aWindowTheStoreNoLongerOffersIsNotScheduled() = runBlocking {
        val graph = app.provideCoreComponent()
        val cart = graph.getCartRepository()
        cart.addProduct(ProductAddedModel(itemId = "1002"), 2, "cart", false)
        waitUntil { cart.getQuantityFor("1002") == 2 }
        val scheduled = graph.getRemoteConfig().getDeliveryWindows(cart.cartId, cart.cart!!.items!!).entity!!.scheduledSla!!
        val gone = DeliveryWindowModel("2020-03-02T13:00:00.000Z", "2020-03-02T15:00:00.000Z", 1990, 1990, 0)

        val answer = cart.scheduleDelivery(
            DeliveryWindowsToSendBody(scheduled.deliveryName!!, scheduled.deliveryChannel!!, toDeliveryWindowToSend(gone)),
            null
        )

        assertNull(answer.entity)
        assertEquals("400", answer.errKey)
        assertNull(EHandlers.carts(backend.state).byId[cart.cartId]!!.delivery)
    }
}
