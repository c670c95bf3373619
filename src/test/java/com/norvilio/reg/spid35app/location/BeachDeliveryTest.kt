package com.norvilio.reg.spid35app.location

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resourceids.ViewIds
import backend.Backend
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.ComposeScreen
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * Where the country's configuration offers pick-on-point delivery, the address screen the
 * start screen opens has a beach-delivery row; its screen lists the CMS spots, and choosing one
 * that a store serves keeps it as the delivery address, marked as a pick-on-point spot, and goes
 * on to the tabs, whose home shows it in its address bar.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class BeachDeliveryTest {

    @get:Rule
    val screens = ScreensClosed()

    private val spots get() = Backend.shared().state.seedArray("pickOnPoint")

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        runCatching { Backend.shared() }
        // A spot inside the radius of the seed's Providencia store, after the seed's own one.
        spots.add(JsonParser.parseString(
            """{"id":"pop-2","addressName":"Parque Bustamante","street":"Av. Providencia","number":"1000",
            "neighborhood":"Providencia","city":"Santiago","state":"RM","country":"CHL","postalCode":"",
            "geoCoordinate":[-70.62,-33.43],"complement":"","reference":"Kiosco","addressType":"pickup",
            "receiverName":""}"""))
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf<String, Any>("configByCountry" to """{"CHL":{"pickonpoint_delivery":true}}""")
        )
    }

    @After
    fun tearDown() {
        spots.remove(spots.size() - 1)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>())
    }

    @Test
    fun choosingAServedSpotKeepsItAsThePickOnPointAddress() {
        LocationFlows.signIn()
        val activity = LocationFlows.launch(LocationActivity::class.java)
        LocationFlows.row(LocationFlows.addressList(activity, 1), 0)!!
            .findViewById<View>(ViewIds.layoutAddAddressBeachDelivery).performClick()

        val list = LocationFlows.waitFor {
            activity.findViewById<RecyclerView>(ViewIds.rvBeachSpots)?.takeIf { (it.adapter?.itemCount ?: 0) >= 3 }
        }
        LocationFlows.row(list!!, 2)!!.performClick()

        val next = LocationFlows.waitFor(30) {
            shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == NavigationMenuActivity::class.java.name }
        }
        assertEquals(NavigationMenuActivity::class.java.name, next?.component?.className)
        val address = runBlocking { LocationFlows.app.provideCoreComponent().getCommonRepository().getCachedAddress() }.entity
        assertEquals("pop-2", address?.id)
        assertTrue("kept as a pick-on-point spot", address?.isPickOnPoint == true)
        // The tabs open on the home, whose address bar shows the spot (with the spot's icon).
        val tabs = Robolectric.buildActivity(NavigationMenuActivity::class.java, next).setup().get()
        val screen = ComposeScreen(tabs)
        screen.waitFor { tabs.findViewById<View>(R.id.timeAndOrder)?.let { bar -> screen.texts(bar).firstOrNull { "Av. Providencia 1000" in it } } }
    }
}
