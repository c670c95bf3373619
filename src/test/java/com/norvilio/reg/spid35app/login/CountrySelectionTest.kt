package com.norvilio.reg.spid35app.login

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import backend.Backend
import com.norvilio.reg.spid35app.fulllogin.ui.AnimationFragment
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.splash.SplashActivity
import com.norvilio.reg.spid35app.start.signInSeedUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.ComposeScreen
import testsupport.ScreensClosed

/**
 * The login screen's first start asks for the country from the backend's list
 * (GET /api/v1/user/countries), three to a row; the country tapped closes the sheet, its locale is
 * stored and the next start does not ask again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class CountrySelectionTest {

    @get:Rule
    val screens = ScreensClosed()

    @Before
    fun setUp() {
        ComposeScreen.online()
        Backend.shared()
    }

    @Test
    fun theCountryTappedClosesTheSheetAndIsStoredForTheNextStart() {
        val screen = LauncherFlows.loginScreen(LauncherFlows.welcome())
        val list = LauncherFlows.countrySheet(screen).requireView().findViewById<RecyclerView>(R.id.rclrCountries)
        assertEquals(listOf("Chile", "Perú", "Brasil"),
            (0..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txtCountryName).text })
        assertEquals(listOf(2, 2, 2), (0..2).map { (list.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(it) })
        // Each country shows a flag (Chile a plain one), its name in line with the others'.
        val rows = (0..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertTrue(rows.all { it.findViewById<ImageView>(R.id.imgCountryFlag).let { flag -> flag.isShown && flag.drawable != null } })
        assertEquals(1, rows.map { it.findViewById<TextView>(R.id.txtCountryName).top }.distinct().size)

        LauncherFlows.chooseCountry(screen, "Brasil")

        assertNull(screen.childFragmentManager.findFragmentByTag("bottom"))
        val repository = (RuntimeEnvironment.getApplication() as SpidApplication).provideCoreComponent().getCommonRepository()
        assertEquals("BR", repository.getCachedLocale().entity!!.country)

        val again = LauncherFlows.loginScreen(LauncherFlows.welcome())
        LauncherFlows.idle(3000)
        assertNull(again.childFragmentManager.findFragmentByTag("bottom"))
    }

    /** Perú chosen on one start is still the country after the next start's Continuar, and a signed-in start runs as Perú. */
    @Test
    fun theCountryChosenStaysChosenOnTheNextStart() {
        LauncherFlows.chooseCountry(LauncherFlows.loginScreen(LauncherFlows.welcome()), "Perú")

        val welcome = LauncherFlows.welcome()
        LauncherFlows.loginScreen(welcome)
        LauncherFlows.idle(3000)
        LauncherFlows.png(welcome, "login-next-start")
        val repository = (RuntimeEnvironment.getApplication() as SpidApplication).provideCoreComponent().getCommonRepository()
        assertEquals("PE", repository.getCachedLocale().entity!!.country)

        val before = Backend.shared().callsTo("GET /user/v1/user").size
        signInSeedUser(keepCountry = true)
        LauncherFlows.show(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        LauncherFlows.settle { Backend.shared().callsTo("GET /user/v1/user").size > before }
        assertEquals("PER", Backend.shared().callsTo("GET /user/v1/user").last().header("x-country"))
    }

    /**
     * Recreated with the country sheet open, the screen asks for the country again: each sheet it
     * shows takes the country tapped and closes, and none is left.
     */
    @Test
    fun theCountrySheetsStillCloseAfterTheScreenIsRecreated() {
        val welcome = LauncherFlows.welcome()
        LauncherFlows.countrySheet(LauncherFlows.loginScreen(welcome))
        welcome.recreate()
        LauncherFlows.idle(1000)
        val recreated = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .first { it.javaClass == welcome.javaClass && it !== welcome } as AppCompatActivity
        val screen = LauncherFlows.fragments(recreated).first { it is AnimationFragment } as AnimationFragment

        repeat(3) { if (screen.childFragmentManager.findFragmentByTag("bottom") != null) LauncherFlows.chooseCountry(screen, "Brasil") }

        assertNull(screen.childFragmentManager.findFragmentByTag("bottom"))
        val repository = (RuntimeEnvironment.getApplication() as SpidApplication).provideCoreComponent().getCommonRepository()
        assertEquals("BR", repository.getCachedLocale().entity!!.country)
    }

    /** With no country served (an empty list), the sheet offers the welcome countries and the screen goes on. */
    @Test
    fun withNoCountryServedTheSheetOffersTheWelcomeCountries() {
        val countries = Backend.shared().state.seedArray("countries").map { it.asJsonObject }
        val served = countries.map { it.get("status").asInt }
        countries.forEach { it.addProperty("status", 0) }
        try {
            val screen = LauncherFlows.loginScreen(LauncherFlows.welcome())
            val list = LauncherFlows.countrySheet(screen).requireView().findViewById<RecyclerView>(R.id.rclrCountries)
            assertEquals(listOf("Chile", "Perú", "Brasil"),
                (0..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txtCountryName).text })
        } finally {
            countries.zip(served).forEach { (country, status) -> country.addProperty("status", status) }
        }
    }
}
