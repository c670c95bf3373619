package com.norvilio.reg.spid35app.account

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import backend.AccountHandlers
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.account.ui.AppRateFragment
import com.norvilio.reg.spid35app.account.ui.InformSuggestionsFragment
import dialog.FullScreenDialog
import android.widget.TextView
import loading.LoadingDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import org.junit.Rule
import testsupport.ScreensClosed

/**
 * From the launcher: the account tab's "rate the app" row opens AppRateActivity. Without the
 * rating flag its only button leads to the report screen, where a problem picked and written is
 * sent to `POST report` at host_app_reports with its kind, text and the country header (CHL), and
 * the thank-you notice closes the screen; a blank report shows the screen's sending error; with the
 * flag, "I like it" opens the app's Play Store page and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class ProblemReportTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * The screen the launcher's account tab starts from its rate row. The row is hidden in this
     * development flavour (AccountFragment.checkAppRatingIsRequired, the first commit's rule); its
     * listener is the tab's own.
     */
    private fun rateScreenFromTheAccountTab(): FragmentActivity {
        val rate = AccountScreens.open(AccountScreens.accountTab(device = "device-of-ana-report"), R.id.tvAppRating)
        assertEquals(AppRateActivity::class.java, rate.javaClass)
        return rate as FragmentActivity
    }

    private fun FragmentActivity.shown(): Fragment? {
        idle()
        return (supportFragmentManager.findFragmentById(R.id.rate_nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
    }

    /** The report screen from the rate screen, "la app se cerró" picked and [text] written. */
    private fun report(text: String): InformSuggestionsFragment {
        val rate = rateScreenFromTheAccountTab()
        (rate.shown() as AppRateFragment).binding.informErrorBtnPrimary.performClick()
        val report = rate.shown() as InformSuggestionsFragment
        report.binding.comboBox.performClick()
        report.binding.appFallenLy.performClick()
        idle()
        report.binding.howToImproveEt.setText(text)
        return report
    }

    @Test
    fun aSentReportIsStoredWithItsKindTextAndCountryAndThanked() {
        val report = report("Se cerró al pagar")
        val before = AccountHandlers.reports(backend.state).received.size
        report.binding.sendSuggestionBtn.performClick()
        AccountSession.settle { idle(); AccountHandlers.reports(backend.state).received.size > before }

        val received = AccountHandlers.reports(backend.state).received.last()
        assertEquals(2, received.get("type").asInt)
        assertEquals("Se cerró al pagar", received.get("message").asString)
        assertEquals("CHL", received.get("country").asString)
        val thanks = AccountScreens.waitFor { report.childFragmentManager.fragments.filterIsInstance<FullScreenDialog>().firstOrNull() }
        assertEquals(report.getString(R.string.suggestion_success_msg),
            thanks.requireView().findViewById<TextView>(R.id.tvMessage).text.toString())
        AccountScreens.waitFor(10) { report.requireActivity().takeIf { it.isFinishing } }
    }

    /** The stand-in answers a blank message with its body status 400: the screen's error banner, no session notice. */
    @Test
    fun aBlankReportShowsTheSendingError() {
        val report = report("   ")
        val before = AccountHandlers.reports(backend.state).received.size
        report.binding.sendSuggestionBtn.performClick()

        val banner = AccountScreens.waitFor { report.binding.screenNotification.findViewById<View>(R.id.container).takeIf { it.isShown } }
        assertEquals(report.getString(R.string.error_sending_suggestion),
            banner.findViewById<TextView>(R.id.tvMessage).text.toString())
        assertEquals(null, report.fullScreenDialog)
        assertEquals(null, report.parentFragmentManager.findFragmentByTag(LoadingDialogFragment.TAG))
        assertEquals(before, AccountHandlers.reports(backend.state).received.size)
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

            val store = AccountScreens.nextScreen(rate) { it.action == Intent.ACTION_VIEW }
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals("market://details?id=com.norvilio.reg.spid35app", store.dataString)
            assertTrue(rate.isFinishing)
        } finally {
            config.setDefaultsAsync(emptyMap<String, Any>())
        }
    }
}
