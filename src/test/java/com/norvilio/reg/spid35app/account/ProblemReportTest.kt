package com.norvilio.reg.spid35app.account

import account.di.AccountComponents
import android.os.Looper
import backend.Backend
import backend.IHandlers
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.account.ui.InformSuggestionsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.FakeAndroidKeyStore
import ui.intent2.FeedbackOption
import ui.intent2.FeedbackUiIntent
import viewmodel2.InformSuggestionViewModel
import org.junit.Rule
import testsupport.ScreensClosed

/**
 * Job 54, the report leg: a problem picked and written on the report screen goes through the
 * screen's view model, as the account graph (AccountComponents over the app's graph) builds it,
 * to `POST report` at host_app_reports with its kind, text and the country header (CHL).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class ProblemReportTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    @Test
    fun aReportIsStoredWithItsKindTextAndCountry() {
        FakeAndroidKeyStore.install()
        AccountGraph.online(true)
        AccountSession.signIn(backend, "ana@example.com", "device-of-ana-report")
        val screen = InformSuggestionsFragment()
        AccountComponents.createFactory().create(AccountSession.graph).injectInformSuggestionsFragment(screen)
        val viewModel = screen.viewModelFactory.create(InformSuggestionViewModel::class.java)
        val before = IHandlers.reports(backend.state).received.size

        viewModel.handleUserIntent(FeedbackUiIntent.SelectOption(FeedbackOption.APP_FALLEN_OPTION))
        viewModel.handleUserIntent(FeedbackUiIntent.SendSuggestion(viewModel.selectedOption, "Se cerró al pagar"))
        AccountSession.settle {
            shadowOf(Looper.getMainLooper()).idle()
            IHandlers.reports(backend.state).received.size > before
        }

        val received = IHandlers.reports(backend.state).received
        assertEquals(before + 1, received.size)
        assertEquals(2, received.last().get("type").asInt)
        assertEquals("Se cerró al pagar", received.last().get("message").asString)
        assertEquals("CHL", received.last().get("country").asString)
    }
}
