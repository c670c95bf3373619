/*
 * Checks that opening the order detail screen with the checkout flag adds one to the
 * completed-order count in the app-rating info, and that a pending order hides its cancel button.
 * Each test first installs the keystore fake, marks the device online and signs in the seed user.
 * The test reads the count, creates a pending order and launches OrderDetailActivity with the
 * order id and the checkout flag. It then polls until the screen shows the order and the count has
 * risen.
 */
package com.norvilio.reg.spid35app.orders

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.domain.GetAppRatingInfoUseCase
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.orders.OrderScreens.orderOf
import com.norvilio.reg.spid35app.orders.OrderScreens.shown
import com.norvilio.reg.spid35app.orders.OrderScreens.waitUntil
import com.norvilio.reg.spid35app.orders.ui.OrderDetailFragment
import com.norvilio.reg.spid35app.start.signInSeedUser
import kotlinx.coroutines.runBlocking
import orders.OrderViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * The detail checkout opens after an order counts the order towards the app-rating
 * request (pref appRateInfo) and asks Play for the in-app review (its stand-in declines, as off a
 * Play device); an order just placed offers no cancellation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class OrderRatingTest {

    @get:Rule
    val screens = ScreensClosed()

    /**
     * A getter, so each access returns the application Robolectric built for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as SpidApplication

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        // The screens check the network before they load, so the device must be online before any
        // activity starts.
        OrderScreens.online()
        signInSeedUser()
    }

    /**
     * Blocks the test thread on the suspending use case, so each call returns the stored count at
     * that moment and waitUntil can poll it.
     */
    private fun ratingInfo() = runBlocking {
        GetAppRatingInfoUseCase(app.provideCoreComponent().getCommonRepository()).getAppRatingInfo()
    }

    @Test
    fun anOrderFromCheckoutCountsTowardsTheRatingRequest() {
        // The count is compared with its own earlier value, so counts left by other tests do not
        // matter: 3 before means 4 is expected.
        val before = ratingInfo().completedOrders
        val order = orderOf("1001", "PENDING")
        val intent = Intent(app, OrderDetailActivity::class.java)
            .putExtra("com.norvilio.reg.spid35app.extra.orderId", order.id)
            .putExtra("com.norvilio.reg.spid35app.extra.isFromCheckout", true)

        val activity = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
        val screen = activity.shown<OrderDetailFragment>(OrderViewIds.order_detail_nav_host).requireView()
        // The detail loads asynchronously, so this waits for the order number to appear before it
        // waits on the count.
        waitUntil { screen.findViewById<TextView>(OrderViewIds.tvOrderNumber).text.isNotEmpty() }
        // waitUntil gives up silently after 20 s, so the assertion below is what reports a count
        // that never rose.
        waitUntil { ratingInfo().completedOrders == before + 1 }

        assertEquals(before + 1, ratingInfo().completedOrders)
        // Checking "not VISIBLE" lets both GONE and INVISIBLE pass.
        assertNotEquals(View.VISIBLE, screen.findViewById<View>(OrderViewIds.btnCancelOrder).visibility)
    }
}
