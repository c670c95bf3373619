package com.norvilio.reg.spid35app.location

import android.Manifest
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.resourceids.ViewIds
import backend.Backend
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.FakeAndroidKeyStore
import kotlinx.coroutines.runBlocking
import testsupport.ScreensClosed

/**
 * Job 38: the address screen lists the user's saved addresses; choosing one stores it with the
 * store that serves it and goes on to the tabs.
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
        val saved = LocationFlows.savedAddresses("Casa")
        val activity = Robolectric.buildActivity(LocationActivity::class.java, Intent()).setup().get()

        val list = LocationFlows.waitFor {
            activity.findViewById<RecyclerView>(ViewIds.rvLocations)?.takeIf { (it.adapter?.itemCount ?: 0) >= 2 }
        }
        LocationFlows.row(list!!, 1)!!.findViewById<android.view.View>(ViewIds.layoutItem).performClick()

        val next = LocationFlows.waitFor(30) {
            shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == NavigationMenuActivity::class.java.name }
        }
        assertEquals(NavigationMenuActivity::class.java.name, next?.component?.className)
        val graph = LocationFlows.app.provideCoreComponent()
        val address = runBlocking { graph.getCommonRepository().getCachedAddress() }
        assertEquals(saved.single(), address.entity?.id)
    }
}
