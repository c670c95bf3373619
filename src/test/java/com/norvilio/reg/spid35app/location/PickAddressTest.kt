package com.norvilio.reg.spid35app.location

import android.Manifest
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import app.state.location.EditAddressState
import app.resourceids.ViewIds
import backend.Backend
import com.norvilio.reg.spid35app.R as CoreR
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.location.ui.LocationsFragment
import com.norvilio.reg.spid35app.login.LauncherFlows
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity
import location.viewmodel.LocationsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.ComposeScreen
import testsupport.FakeAndroidKeyStore
import kotlinx.coroutines.runBlocking
import testsupport.ScreensClosed

/**
 * Job 38: a signed-in user with no address chosen is sent by the start screen to the address
 * screen, which lists the saved addresses; choosing one keeps it and goes on to the tabs. Job 9: a
 * guest from the launcher reaches the address screen, with no saved addresses, and its search.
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

    @Test
    fun aGuestFromTheLauncherReachesTheAddressSearch() {
        ComposeScreen.online()
        val backend = Backend.shared()
        val (welcome, screen) = LauncherFlows.arrive("Chile")
        val unregistered = backend.callsTo("DELETE /notifications/notifications/device").size
        screen.requireView().findViewById<View>(CoreR.id.btn_invited_access_welcome).performClick()
        val activity = LocationFlows.next(welcome, LocationActivity::class.java)

        // The saved addresses of no session: none, and no expired-session notice.
        val locations = LauncherFlows.fragments(activity).filterIsInstance<LocationsFragment>().single()
        val states = ViewModelProvider(locations, locations.viewModelFactory)[LocationsViewModel::class.java].viewState
        val loaded = LocationFlows.waitFor { states.value?.takeIf {
            it is EditAddressState.GetAllAddressesSuccessState || it is EditAddressState.ConfirmedState || it is EditAddressState.ShownState } }
        assertTrue("$loaded", loaded is EditAddressState.GetAllAddressesSuccessState)
        val field = LocationFlows.row(LocationFlows.addressList(activity, 1), 0)!!.findViewById<SearchView>(ViewIds.etSearch)
            .findViewById<View>(androidx.appcompat.R.id.search_src_text)
        field.onFocusChangeListener.onFocusChange(field, true)
        assertNotNull(LocationFlows.waitFor { activity.findViewById<View>(ViewIds.rvLocationResults) })
        LauncherFlows.png(activity, "guest-address-search")
        assertNull(locations.fullScreenDialog)
        assertEquals(unregistered, backend.callsTo("DELETE /notifications/notifications/device").size)
    }
}
