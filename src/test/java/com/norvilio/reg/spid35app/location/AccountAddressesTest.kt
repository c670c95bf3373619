package com.norvilio.reg.spid35app.location

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.resourceids.ViewIds
import backend.Backend
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.location.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowPopupMenu
import testsupport.FakeAndroidKeyStore

/**
 * Job 43: the account's address screen lists the saved addresses; editing one on the confirm
 * screen stores the change at the backend under the same id and comes back to the list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class AccountAddressesTest {

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        runCatching { Backend.shared() }
    }

    @Test
    fun editingASavedAddressFromTheAccountStoresTheChange() {
        LocationFlows.signIn()
        val id = LocationFlows.savedAddresses("Casa").single()
        val activity = Robolectric.buildActivity(LocationAccountActivity::class.java).setup().get()

        val list = LocationFlows.waitFor {
            activity.findViewById<RecyclerView>(ViewIds.rvLocations)?.takeIf { (it.adapter?.itemCount ?: 0) >= 2 }
        }
        LocationFlows.row(list!!, 0)!!.findViewById<View>(ViewIds.ivDots).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.edit))

        val instructions = LocationFlows.waitFor { activity.findViewById<EditText>(ViewIds.etInstructions) }!!
        assertEquals("Casa", instructions.text.toString())
        instructions.setText("Porton verde")
        activity.findViewById<View>(ViewIds.btnConfirm).performClick()

        val saved = LocationFlows.waitFor(30) {
            LocationFlows.savedAddressList().singleOrNull { it.get("reference")?.asString == "Porton verde" }
        }
        assertEquals(id, saved?.get("id")?.asString)
        assertEquals(1, LocationFlows.savedAddressList().size)
        LocationFlows.waitFor { activity.findViewById<RecyclerView>(ViewIds.rvLocations)?.takeIf { it.isShown } }!!
    }
}
