package com.norvilio.reg.spid35app.location

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.resourceids.ViewIds
import backend.Backend
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.location.R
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * Job 43: the account's address screen lists the saved addresses; one deleted from its menu, after
 * the confirmation, is gone at the backend and from the list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class AccountAddressesTest {

    @get:Rule
    val screens = ScreensClosed()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        runCatching { Backend.shared() }
    }

    @Test
    fun deletingASavedAddressFromTheAccountRemovesIt() {
        LocationFlows.signIn()
        val ids = LocationFlows.savedAddresses("Casa", "Oficina")
        val activity = Robolectric.buildActivity(LocationAccountActivity::class.java).setup().get()

        val list = LocationFlows.waitFor {
            activity.findViewById<RecyclerView>(ViewIds.rvLocations)?.takeIf { (it.adapter?.itemCount ?: 0) >= 3 }
        }
        LocationFlows.row(list!!, 0)!!.findViewById<View>(ViewIds.ivDots).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.delete))
        val confirm = LocationFlows.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }!!
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val left = LocationFlows.waitFor(30) { LocationFlows.savedAddressIds().takeIf { it.size == 1 } }
        assertEquals(ids.drop(1), left)
        assertEquals(2, LocationFlows.waitFor { list.adapter?.itemCount?.takeIf { it == 2 } })
    }
}
