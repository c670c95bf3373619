package com.norvilio.reg.spid35app.location

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.resourceids.ViewIds
import backend.Backend
import com.norvilio.reg.spid35app.SpidApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * Job 40: a new address is found by searching (Places predictions from the typed text), completed
 * on the confirm screen and kept as the delivery address once a store serves it; one that no store
 * serves shows the notice and stays on the confirm screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class NewAddressSearchTest {

    @get:Rule
    val screens = ScreensClosed()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        runCatching { Backend.shared() }
    }

    @Test
    fun aSearchedAddressIsConfirmedAndSaved() {
        val activity = confirmSearched("Suecia", "Calle Suecia 84", "84")

        // The confirmed address is kept as the delivery address once a store serves it, and the
        // address list shows again.
        val kept = LocationFlows.waitFor(30) {
            runBlocking { LocationFlows.app.provideCoreComponent().getCommonRepository().getCachedAddress() }.entity
                ?.takeIf { it.street == "Calle Suecia 84" }
        }
        assertEquals("84", kept?.number)
        LocationFlows.waitFor { activity.findViewById<RecyclerView>(ViewIds.rvLocations) }!!
    }

    @Test
    fun anAddressNoStoreServesShowsTheErrorAndStaysOnTheConfirmScreen() {
        val activity = confirmSearched("Temuco", "Avenida Alemania 0671", "671")

        val error = LocationFlows.waitFor(30) { activity.findViewById<View>(ViewIds.dacError)?.takeIf { it.visibility == View.VISIBLE } }
        assertNotNull("the no-coverage notice shows", error)
        assertNotNull(activity.findViewById<View>(ViewIds.btnConfirm))
        assertNull(activity.findViewById<View>(ViewIds.rvLocations))
    }

    /** From the address screen: a tap on search, [query] typed, its first prediction confirmed with [number]. */
    private fun confirmSearched(query: String, street: String, number: String): LocationActivity {
        LocationFlows.signIn()
        LocationFlows.savedAddresses("Casa")
        val activity = Robolectric.buildActivity(LocationActivity::class.java, Intent()).setup().get()

        // The header row alone is there from the start (the screen sets it before loading); the
        // saved address's row shows once the load (session, user, addresses) has ended. A tap
        // before that posts the search while the load still posts its states, and a later one
        // replaces it unseen.
        val list = LocationFlows.waitFor {
            activity.findViewById<RecyclerView>(ViewIds.rvLocations)?.takeIf { (it.adapter?.itemCount ?: 0) >= 2 }
        }
        // A tap on the search field: its text view takes the focus.
        val field = LocationFlows.row(list!!, 0)!!.findViewById<SearchView>(ViewIds.etSearch)
            .findViewById<View>(androidx.appcompat.R.id.search_src_text)
        field.onFocusChangeListener.onFocusChange(field, true)

        val results = LocationFlows.waitFor { activity.findViewById<RecyclerView>(ViewIds.rvLocationResults) }!!
        activity.findViewById<SearchView>(ViewIds.etSearch).setQuery(query, true)
        val row = LocationFlows.waitFor { results.takeIf { (it.adapter?.itemCount ?: 0) >= 1 }?.let { LocationFlows.row(it, 0) } }!!
        (row.findViewById<View>(ViewIds.constraintLayout) ?: row).performClick()

        val numberInput = LocationFlows.waitFor { activity.findViewById<EditText>(ViewIds.etNumber) }!!
        assertEquals(street, activity.findViewById<EditText>(ViewIds.etAddress).text.toString())
        numberInput.setText(number)
        activity.findViewById<View>(ViewIds.btnConfirm).performClick()
        return activity
    }
}
