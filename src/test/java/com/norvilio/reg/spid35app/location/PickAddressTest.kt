package com.norvilio.reg.spid35app.location

import android.Manifest
import app.resourceids.ViewIds
import backend.Backend
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.FakeAndroidKeyStore
import kotlinx.coroutines.runBlocking
import testsupport.ScreensClosed

/**
 * Job 38: a signed-in user with no address chosen is sent by the start screen to the address
 * screen, which lists the saved addresses; choosing one keeps it and goes on to the tabs.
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
        runCatching { Backend.shared() }
    }

    @Test
    fun choosingASavedAddressStoresItAndOpensTheTabs() {
        LocationFlows.signIn()
        shadowOf(LocationFlows.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val saved = LocationFlows.savedAddresses("Casa", "Oficina")
        val activity = LocationFlows.launch(LocationActivity::class.java)

        val list = LocationFlows.addressList(activity, 3)
        LocationFlows.row(list, 2)!!.findViewById<android.view.View>(ViewIds.layoutItem).performClick()

        val next = LocationFlows.waitFor(30) {
            shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == NavigationMenuActivity::class.java.name }
        }
        assertEquals(NavigationMenuActivity::class.java.name, next?.component?.className)
        val graph = LocationFlows.app.provideCoreComponent()
        val address = runBlocking { graph.getCommonRepository().getCachedAddress() }
        assertEquals(saved[1], address.entity?.id)
    }
}
