package com.norvilio.reg.spid35app.login

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config2.UrlResolver
import app.di11.NetworkModule
import app.ssl.SslDataLoader
import backend.Backend
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.fulllogin.data.model.CountryEntity
import com.norvilio.reg.spid35app.fulllogin.ui.CountrySelectionDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * Job 7 (the part that runs without AnimationFragment): the login API lists the countries the
 * backend serves (GET /api/v1/user/countries), CountrySelectionDialog shows them three to a row
 * and reports the one tapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class CountrySelectionTest {

    @get:Rule
    val screens = ScreensClosed()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        Backend.shared()
    }

    @Test
    fun theServedCountriesShowInTheirOrderAndATapReportsTheChoice() {
        val app = RuntimeEnvironment.getApplication()
        val api = NetworkModule.NetworkModuleCompanion.provideApiService(app, UrlResolver(), SslDataLoader())
        val countries = runBlocking { api.getCountries("key", "android", "1") }.body()!!
        assertEquals(listOf("Chile", "Perú", "Brasil"), countries.map { it.name })

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var chosen: CountryEntity? = null
        val dialog = CountrySelectionDialog.newInstance(countries.toTypedArray())
        dialog.setListener(object : CountrySelectionDialog.OnCountrySelectedListener {
            override fun onCountrySelected(country: CountryEntity) {
                chosen = country
            }
        })
        dialog.show(activity.supportFragmentManager, "countries")
        shadowOf(Looper.getMainLooper()).idle()

        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rclrCountries)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        assertEquals(listOf(2, 2, 2), (0..2).map { (list.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(it) })
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        assertEquals("BRA", chosen!!.alpha3Code)
    }
}
