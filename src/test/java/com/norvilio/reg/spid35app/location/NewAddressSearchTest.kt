package com.norvilio.reg.spid35app.location

import android.Manifest
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.resourceids.ViewIds
import backend.Backend
import com.google.android.material.textfield.TextInputLayout
import com.norvilio.reg.spid35app.R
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed
import java.util.Locale

/**
 * A new address is found by searching (Places predictions from the typed text) or from the
 * current location (the Geocoder's address for the point), completed on the confirm screen,
 * created at the backend and kept as the delivery address once a store serves it, and the list
 * shows it. One that no store serves shows the coverage notice and stays on the confirm screen; an
 * unknown street or a missing number sends nothing.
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
    fun aSearchedAddressIsCreatedKeptAndListed() {
        LocationFlows.signIn()
        LocationFlows.savedAddresses("Casa")
        val activity = LocationFlows.launch(LocationActivity::class.java)
        val number = searched(activity, "Suecia", "Calle Suecia", "84")
        com.norvilio.reg.spid35app.login.LauncherFlows.png(activity, "address-form-new")
        confirm(activity, number, "84")

        // Created at the backend (the street without its number, the user's country), kept with the
        // id it gave, and listed after the saved one.
        val created = LocationFlows.waitFor(30) { LocationFlows.savedAddressList().takeIf { it.size == 2 }?.last() }!!
        assertEquals("Calle Suecia", created.get("street").asString)
        assertEquals("84", created.get("number").asString)
        assertEquals("CHL", created.get("country").asString)
        assertEquals("Casa", created.get("reference").asString) // the type label the home's address bar reads first
        // The app keeps it once it has handled the creation's answer, which may come after the backend holds it.
        val kept = { runBlocking { LocationFlows.app.provideCoreComponent().getCommonRepository().getCachedAddress() }.entity?.id }
        assertEquals(created.get("id").asString, LocationFlows.waitFor { kept()?.takeIf { it == created.get("id").asString } } ?: kept())
        LocationFlows.addressList(activity, 3)
    }

    @Test
    @Config(shadows = [ProvidenciaGeocoder::class])
    fun theCurrentLocationIsFilledFromTheGeocoder() {
        LocationFlows.signIn()
        LocationFlows.savedAddresses("Casa")
        shadowOf(LocationFlows.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(LocationFlows.app.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -33.4214; longitude = -70.6041; time = System.currentTimeMillis()
        })
        val activity = LocationFlows.launch(LocationActivity::class.java)
        LocationFlows.row(LocationFlows.addressList(activity, 2), 0)!!.findViewById<View>(ViewIds.layoutAddAddress).performClick()

        val number = LocationFlows.waitFor { activity.findViewById<EditText>(ViewIds.etNumber) }!!
        assertEquals("Calle Suecia", activity.findViewById<EditText>(ViewIds.etAddress).text.toString())
        assertEquals("84", number.text.toString())
        assertEquals("Santiago", activity.findViewById<EditText>(ViewIds.etCity).text.toString())
        confirm(activity, number, "84")

        // The address carries the point's neighbourhood and region, not Address()'s sample values.
        val created = LocationFlows.waitFor(30) { LocationFlows.savedAddressList().takeIf { it.size == 2 }?.last() }!!
        assertEquals("Providencia", created.get("neighborhood").asString)
        assertEquals("Región Metropolitana", created.get("state").asString)
        val kept = LocationFlows.waitFor { runBlocking {
            LocationFlows.app.provideCoreComponent().getCommonRepository().getCachedAddress()
        }.entity?.takeIf { it.id == created.get("id").asString } }
        assertEquals("Providencia", kept?.neighborhood)
    }

    @Test
    fun anAddressNoStoreServesShowsTheCoverageNoticeAndStaysOnTheConfirmScreen() {
        LocationFlows.signIn()
        LocationFlows.savedAddresses("Casa")
        val activity = Robolectric.buildActivity(LocationActivity::class.java, Intent()).setup().get()
        confirm(activity, searched(activity, "Temuco", "Avenida Alemania", "0671"), "671")

        val notice = LocationFlows.waitFor(30) {
            activity.findViewById<View>(ViewIds.screenNotificationError)?.findViewById<TextView>(app.resources2.ViewIds.tvMessage)
                ?.takeIf { it.isShown }
        }
        assertEquals(activity.getString(R.string.seller_coverage_error_msg), notice?.text?.toString())
        assertNotNull(activity.findViewById<View>(ViewIds.btnConfirm))
        assertNull(activity.findViewById<View>(ViewIds.rvLocations))
    }

    @Test
    fun anUnknownStreetOrAMissingNumberSendsNothing() {
        LocationFlows.signIn()
        LocationFlows.savedAddresses("Casa")
        val activity = Robolectric.buildActivity(LocationActivity::class.java, Intent()).setup().get()
        openSearch(activity)
        activity.findViewById<SearchView>(ViewIds.etSearch).setQuery("Atlantis", true)
        assertNotNull(LocationFlows.waitFor { activity.findViewById<View>(ViewIds.tvNoAddressFound)?.takeIf { it.isShown } })

        val number = searched(activity, "Suecia", "Calle Suecia", "84")
        confirm(activity, number, "")
        assertEquals(activity.getString(R.string.register_check_data),
            activity.findViewById<TextInputLayout>(ViewIds.tilNumber).error?.toString())
        LocationFlows.waitFor(2) { null }
        assertEquals(1, LocationFlows.savedAddressList().size)
    }

    /** A tap on the address list's search field: the search screen opens. */
    private fun openSearch(activity: LocationActivity) {
        // The saved address's row shows once the load (session, user, addresses) has ended; a tap
        // before that posts the search while the load still posts its states.
        val field = LocationFlows.row(LocationFlows.addressList(activity, 2), 0)!!.findViewById<SearchView>(ViewIds.etSearch)
            .findViewById<View>(androidx.appcompat.R.id.search_src_text)
        field.onFocusChangeListener.onFocusChange(field, true)
        LocationFlows.waitFor { activity.findViewById<RecyclerView>(ViewIds.rvLocationResults) }!!
    }

    /** [query] searched and its first prediction chosen: the confirm screen shows [street] and [number]; its number field. */
    private fun searched(activity: LocationActivity, query: String, street: String, number: String): EditText {
        if (activity.findViewById<View>(ViewIds.rvLocationResults) == null) openSearch(activity)
        val results = activity.findViewById<RecyclerView>(ViewIds.rvLocationResults)
        activity.findViewById<SearchView>(ViewIds.etSearch).setQuery(query, true)
        val row = LocationFlows.waitFor { results.takeIf { (it.adapter?.itemCount ?: 0) >= 1 }?.let { LocationFlows.row(it, 0) } }!!
        (row.findViewById<View>(ViewIds.constraintLayout) ?: row).performClick()
        val field = LocationFlows.waitFor { activity.findViewById<EditText>(ViewIds.etNumber) }!!
        assertEquals(street, activity.findViewById<EditText>(ViewIds.etAddress).text.toString())
        assertEquals(number, field.text.toString())
        return field
    }

    private fun confirm(activity: LocationActivity, number: EditText, value: String) {
        number.setText(value)
        activity.findViewById<View>(ViewIds.btnConfirm).performClick()
    }
}

/** The device's geocoder, which knows the Providencia point the test's location gives. */
@Implements(Geocoder::class)
class ProvidenciaGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<android.location.Address> =
        listOf(android.location.Address(Locale("es", "CL")).apply {
            thoroughfare = "Calle Suecia"
            subThoroughfare = "84"
            subLocality = "Providencia"
            locality = "Santiago"
            adminArea = "Región Metropolitana"
        })
}
