/*
 * Covers the terms text behind the account tab's Legal screen, in two ways. The UI test reads the
 * same LegalViewModel instance the fragment uses and waits for a known state before clicking the
 * terms row, then waits on the next activity for non-empty content. The offline test builds the
 * view model by hand from AccountGraph's repository with networking off, sends the Begin intent
 * and checks both the state it settles in and that the backend's call count stayed the same.
 */
package com.norvilio.reg.spid35app.account

import account.processor.FaqTermsPolicyProcessor
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.norvilio.reg.spid35app.account.AccountScreens.screen
import com.norvilio.reg.spid35app.account.ui.LegalFragment
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import org.robolectric.annotation.Config
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetFaqPolicyTermsUseCase
import app.help.state.TermsState
import backend.Backend
import com.norvilio.reg.spid35app.account.AccountGraph.settled
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ScreensClosed
import ui.intent2.OnboardingIntent
import viewmodel2.LegalViewModel

/**
 * The launcher's account tab → "Legal" → "Términos y condiciones" opens the terms text of
 * GET v1/cms/faq-policy-terms; offline (through the legal view model) the texts are not asked for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class LegalTextsTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    /**
     * The chain built here uses a single repository, which feeds the use case, its country header,
     * its consumer, the local common-data use case and the cache reset passed to the processor.
     */
    private fun viewModel(): LegalViewModel {
        val repository = AccountGraph.repository()
        val useCase = GetFaqPolicyTermsUseCase(
            repository, AccountGraph.countryHeader(repository), AccountGraph.consumer(repository),
            GetCommonDataLocalUseCase(repository),
        )
        return LegalViewModel(FaqTermsPolicyProcessor(AccountGraph.app, useCase, AccountGraph.resetCachedInfo(repository)))
    }

    @Test
    fun theTermsOpenWithTheirText() {
        val legal = AccountScreens.open(AccountScreens.accountTab(device = "device-of-ana-legal"), R.id.tvLegal)
        val terms = legal.findViewById<TextView>(R.id.terms_conditions_tv)
        // Before the click, the row must already show the terms title from resources.
        assertEquals(legal.getString(R.string.terms_title_terms), terms.text.toString())
        // The texts are in once the screen's view model has them (TermsLoading hides the loader).
        val fragment = (legal as FragmentActivity).screen<LegalFragment>()
        // Because the owner is the fragment itself and its own factory is passed, the provider
        // returns the instance the fragment already holds rather than a fresh one.
        val texts = ViewModelProvider(fragment, fragment.viewModelFactory)[LegalViewModel::class.java]
        // Any state other than TermsLoading turns into null, so waitFor keeps polling until that
        // exact state appears.
        AccountScreens.waitFor { texts.observeState().value?.takeIf { it == TermsState.TermsLoading } }
        terms.performClick()

        val text = AccountScreens.start(AccountScreens.nextScreen(legal))
        // The safe calls let the wait keep polling until the content view exists and its text is
        // non-empty.
        val content = AccountScreens.waitFor { text.findViewById<TextView>(R.id.tvTermsContent)?.text?.takeIf { it.isNotEmpty() } }
        assertTrue(content.contains("Al comprar en Spid aceptas"))
    }

    @Test
    fun offlineTheTextsAreNotAskedFor() {
        // The app is set offline before the count and the view model are taken, so nothing
        // afterwards can reach the network.
        AccountGraph.online(false)
        val before = backend.callsTo("GET /cms/v1/cms/faq-policy-terms").size
        val viewModel = viewModel()

        viewModel.handleIntent(OnboardingIntent.Begin)

        // settled waits past TermsHidden, and only TermsEmpty is accepted as the final offline
        // state.
        assertEquals(TermsState.TermsEmpty, viewModel.observeState().settled { it != TermsState.TermsHidden })
        assertEquals(before, backend.callsTo("GET /cms/v1/cms/faq-policy-terms").size)
    }
}
