/*
 * Drives deletion of a saved address end to end under Robolectric. The seed user is signed in and
 * given two saved addresses, and the app is started from its splash screen until it opens
 * LocationActivity. The second address row's dots menu is used to pick delete, and the
 * confirmation dialog's positive button is tapped. The test then polls both the backend and the
 * list's adapter. The session that signIn stores is the bearer token that savedAddresses and
 * savedAddressIds send, so signIn has to run first.
 */
package com.norvilio.reg.spid35app.location

import android.Manifest
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.resourceids.ViewIds
import backend.Backend
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.location.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * On the address screen the start screen opens, a saved address is deleted from its menu
 * after the confirmation, at the backend and from the list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class DeleteAddressTest {

    @get:Rule
    val screens = ScreensClosed()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        // Any exception from creating the shared backend is swallowed, so the test goes on either
        // way.
        runCatching { Backend.shared() }
    }

    @Test
    fun deletingAnAddressAfterConfirmingRemovesIt() {
        LocationFlows.signIn()
        shadowOf(LocationFlows.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Ids come back in creation order, so ids[0] is "Casa" and ids[1] is "Oficina".
        val ids = LocationFlows.savedAddresses("Casa", "Oficina")
        val activity = LocationFlows.launch(LocationActivity::class.java)
        // Three rows means one header row plus the two addresses, so position 2 is "Oficina".
        val list = LocationFlows.addressList(activity, 3)

        LocationFlows.row(list, 2)!!.findViewById<View>(ViewIds.ivDots).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's listener is invoked directly with the delete item instead of tapping a shown
        // menu.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.delete))
        val confirm = LocationFlows.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }!!
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Yields null, and retries for up to 30 s, until the backend holds exactly one address.
        val left = LocationFlows.waitFor(30) { LocationFlows.savedAddressIds().takeIf { it.size == 1 } }
        assertEquals(ids.take(1), left)
        // Two rows means the header plus the one address left.
        assertEquals(2, LocationFlows.waitFor { list.adapter?.itemCount?.takeIf { it == 2 } })
    }
}
