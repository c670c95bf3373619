/*
 * Covers the account's address screen in two ways: reached from the account tab of the main tabs,
 * and built directly as an activity. Each test signs in, seeds the backend with two saved
 * addresses through LocationFlows, drives the row's overflow menu, and then checks the result both
 * at the backend (through LocationFlows' saved-address helpers and Backend's recorded calls) and
 * on the screen. The device cache is seeded where a test needs to see what it does or doesn't
 * overwrite. ScreensClosed and the shared Backend are common state across the tests, so each test
 * reseeds the addresses it relies on.
 */
package com.norvilio.reg.spid35app.location

import android.content.DialogInterface
import android.widget.CompoundButton
import android.widget.EditText
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.resourceids.ViewIds
import backend.Backend
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.location.R
import com.norvilio.reg.spid35app.R as CoreR
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * The account tab's "my addresses" opens the account's address screen, which lists the
 * saved addresses; one edited from its menu is updated at the backend and listed again, one
 * deleted from its menu, after the confirmation, is gone at the backend and from the list. An edit
 * the backend refuses leaves the address kept on the device as it was.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class AccountAddressesTest {

    /**
     * Rule shared with the other screen tests.
     */
    @get:Rule
    val screens = ScreensClosed()

    @Before
    fun setUp() {
        // The fake keystore goes in before anything builds the app's graph.
        FakeAndroidKeyStore.install()
        // Creates the shared backend if it can; any failure is swallowed so setUp still finishes.
        runCatching { Backend.shared() }
    }

    @Test
    fun anAddressEditedFromTheAccountTabIsUpdated() {
        LocationFlows.signIn()
        // Two addresses give a list of three rows (the delete test below waits for at least 3).
        // Rows 0 and 1 hold ids[0] and ids[1], in that order.
        val ids = LocationFlows.savedAddresses("Casa", "Oficina")
        // Snapshot of the first saved address, compared at the end to prove the edit touched only
        // the other one.
        val home = LocationFlows.savedAddressList().first()
        runBlocking {
            // Puts "Casa" into the device cache before the screens open.
            LocationFlows.app.provideCoreComponent().getCommonRepository().saveCachedAddress(Address(
                id = ids[0], city = "Santiago", state = "RM", street = "Av. Providencia", number = "1200",
                neighborhood = "Providencia", geoCoordinate = LatLng(-33.4263, -70.617), addressName = "Casa"
            ))
        }
        // Opens the main tabs and switches to the account tab to reach "my addresses".
        val tabs = LocationFlows.launch(NavigationMenuActivity::class.java)
        tabs.findViewById<BottomNavigationView>(CoreR.id.bottomNav).selectedItemId = CoreR.id.tab_account
        // The button is only clickable once the account tab has laid it out. The !! fails the test
        // if waitFor comes back empty.
        LocationFlows.waitFor { tabs.findViewById<View>(CoreR.id.tvMyAddresses)?.takeIf { it.isShown } }!!.performClick()
        // Clicking must start LocationAccountActivity; next returns that screen built from the
        // started intent.
        val activity = LocationFlows.next(tabs, LocationAccountActivity::class.java)

        // Row 1 is the second saved address (ids[1], "Oficina"). Its dots button opens the popup
        // menu.
        LocationFlows.row(LocationFlows.addressList(activity, 3), 1)!!.findViewById<View>(ViewIds.ivDots).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Fires the edit item through the shadow's listener, as a tap on the shown popup would.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.edit))
        val number = LocationFlows.waitFor { activity.findViewById<EditText>(ViewIds.etNumber) }!!
        assertEquals("Av. Providencia", activity.findViewById<EditText>(ViewIds.etAddress).text.toString())
        // The work toggle being checked shows the form was filled from this address's type.
        assertTrue(activity.findViewById<CompoundButton>(ViewIds.tbtnLocationTypeWork).isChecked)
        com.norvilio.reg.spid35app.login.LauncherFlows.png(activity, "address-form-edit")
        // Only the number changes; the street must travel unchanged to the backend.
        number.setText("1300")
        activity.findViewById<View>(ViewIds.btnConfirm).performClick()

        // Polls the backend until ids[1] carries the new number. The larger argument allows for
        // the slower save round trip.
        val edited = LocationFlows.waitFor(30) {
            LocationFlows.savedAddressList().firstOrNull { it.get("id").asString == ids[1] && it.get("number").asString == "1300" }
        }
        assertEquals("Av. Providencia", edited?.get("street")?.asString)
        // The edit keeps the work type, and carries the user's country.
        assertEquals("work", edited?.get("addressType")?.asString)
        assertEquals("CHL", edited?.get("country")?.asString)
        // The other saved address is left exactly as it was.
        assertEquals(home, LocationFlows.savedAddressList().first())
        // The screen lists its three rows again after the save.
        LocationFlows.addressList(activity, 3)
    }

    @Test
    fun anEditTheBackendRefusesLeavesTheKeptAddressAsItWas() {
        LocationFlows.signIn()
        // Starts from the same two addresses; below, the cache is set to ids[1] with number 1201.
        val ids = LocationFlows.savedAddresses("Casa", "Oficina")
        val repository = LocationFlows.app.provideCoreComponent().getCommonRepository()
        runBlocking {
            repository.saveCachedAddress(Address(
                id = ids[1], city = "Santiago", state = "RM", street = "Av. Providencia", number = "1201",
                neighborhood = "Providencia", geoCoordinate = LatLng(-33.4263, -70.617), addressName = "Oficina"
            ))
        }
        // Built directly, without the tabs, since only the edit's failure matters here.
        val activity = Robolectric.buildActivity(LocationAccountActivity::class.java).setup().get()
        LocationFlows.row(LocationFlows.addressList(activity, 3), 1)!!.findViewById<View>(ViewIds.ivDots).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.edit))
        val number = LocationFlows.waitFor { activity.findViewById<EditText>(ViewIds.etNumber) }!!
        // Meanwhile the address is gone at the backend, which then refuses the update.
        LocationFlows.savedAddresses("Casa")
        // PUT count before confirming, so the wait below notices the new call.
        val puts = Backend.shared().callsTo("PUT /addresses-v2/address/").size
        number.setText("1300")
        activity.findViewById<View>(ViewIds.btnConfirm).performClick()

        // Waits for the refused PUT to reach the backend before looking at the screen.
        LocationFlows.waitFor(30) { Backend.shared().callsTo("PUT /addresses-v2/address/").size.takeIf { it > puts } }!!
        // The error banner must be shown, not only present in the layout.
        LocationFlows.waitFor { activity.findViewById<View>(ViewIds.screenNotificationError)?.takeIf { it.isShown } }!!
        // The cache still holds 1201, not 1300, so nothing was written locally after the refusal.
        assertEquals("1201", runBlocking { repository.getCachedAddress() }.entity?.number)
    }

    @Test
    fun deletingASavedAddressFromTheAccountRemovesIt() {
        LocationFlows.signIn()
        val ids = LocationFlows.savedAddresses("Casa", "Oficina")
        val activity = Robolectric.buildActivity(LocationAccountActivity::class.java).setup().get()

        // Waits for the adapter to hold the two addresses plus the third row.
        val list = LocationFlows.waitFor {
            activity.findViewById<RecyclerView>(ViewIds.rvLocations)?.takeIf { (it.adapter?.itemCount ?: 0) >= 3 }
        }
        LocationFlows.row(list!!, 0)!!.findViewById<View>(ViewIds.ivDots).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The delete item asks for confirmation before anything is sent.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.delete))
        val confirm = LocationFlows.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }!!
        // Only the positive button goes on to the deletion.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Polls until one address is left at the backend.
        val left = LocationFlows.waitFor(30) { LocationFlows.savedAddressIds().takeIf { it.size == 1 } }
        // The one left is ids[1], so row 0 was ids[0].
        assertEquals(ids.drop(1), left)
        // The list drops from three rows to two once the deletion is done.
        assertEquals(2, LocationFlows.waitFor { list.adapter?.itemCount?.takeIf { it == 2 } })
    }
}
