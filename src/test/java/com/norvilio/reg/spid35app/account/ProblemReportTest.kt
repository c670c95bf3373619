package com.norvilio.reg.spid35app.account

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import backend.IHandlers
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.account.ui.AccountFragment
import com.norvilio.reg.spid35app.account.ui.AppRateFragment
import com.norvilio.reg.spid35app.account.ui.InformSuggestionsFragment
import loading.LoadingDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.FakeAndroidKeyStore
import java.time.Duration
import org.junit.Rule
import testsupport.ScreensClosed

/**
 * Job 54 on its screens: the account tab's "rate the app" row opens AppRateActivity. Without the
 * rating flag its only button leads to the report screen, where a problem picked and written is
 * sent to `POST report` at host_app_reports with its kind, text and the country header (CHL);
 * with the flag, "I like it" opens the app's Play Store page and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class ProblemReportTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** The screen the account tab's rate row starts, as the tab starts it. */
    private fun rateScreenFromTheAccountTab(): FragmentActivity {
        FakeAndroidKeyStore.install()
        AccountGraph.online(true)
        AccountSession.signIn(backend, "ana@example.com", "device-of-ana-report")
        val tab = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val account = AccountFragment()
        tab.supportFragmentManager.beginTransaction().add(android.R.id.content, account).commitNow()
        idle()
        account.requireView().findViewById<View>(R.id.tvAppRating).performClick()
        val intent: Intent = shadowOf(tab).nextStartedActivity
        assertEquals(AppRateActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(AppRateActivity::class.java, intent).setup().get()
    }

    private fun FragmentActivity.shown(): Fragment? {
        idle()
        return (supportFragmentManager.findFragmentById(R.id.rate_nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
    }

    @Test
    fun aProblemWrittenOnTheReportScreenIsStoredWithItsKindTextAndCountry() {
        val rate = rateScreenFromTheAccountTab()
        (rate.shown() as AppRateFragment).binding.informErrorBtnPrimary.performClick()
        val report = rate.shown() as InformSuggestionsFragment
        val before = IHandlers.reports(backend.state).received.size

        report.binding.comboBox.performClick()
        report.binding.appFallenLy.performClick()
        idle()
        report.binding.howToImproveEt.setText("Se cerró al pagar")
        report.binding.sendSuggestionBtn.performClick()
        AccountSession.settle { idle(); IHandlers.reports(backend.state).received.size > before }

        val received = IHandlers.reports(backend.state).received
        assertEquals(before + 1, received.size)
        assertEquals(2, received.last().get("type").asInt)
        assertEquals("Se cerró al pagar", received.last().get("message").asString)
        assertEquals("CHL", received.last().get("country").asString)
        AccountSession.settle { idle(); report.parentFragmentManager.findFragmentByTag(LoadingDialogFragment.TAG) == null }
    }

    @Test
    fun withRatingOnILikeItOpensTheStorePage() {
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(mapOf<String, Any>("android_app_rating_available" to true))
        try {
            AccountSession.settle { config.getBoolean("android_app_rating_available") }
            val rate = rateScreenFromTheAccountTab()
            (rate.shown() as AppRateFragment).binding.likeSpidBtn.performClick()
            idle()

            val store = shadowOf(rate).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals("market://details?id=com.norvilio.reg.spid35app", store.dataString)
            assertTrue(rate.isFinishing)
        } finally {
            config.setDefaultsAsync(emptyMap<String, Any>())
        }
    }
}
