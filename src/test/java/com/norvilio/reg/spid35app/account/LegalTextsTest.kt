package com.norvilio.reg.spid35app.account

import account.processor.FaqTermsPolicyProcessor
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
 * Job 52: the legal texts, GET v1/cms/faq-policy-terms through the legal view model, the
 * FAQ/policy/terms processor and use case and the common repository.
 */
@RunWith(RobolectricTestRunner::class)
class LegalTextsTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    private fun viewModel(): LegalViewModel {
        val repository = AccountGraph.repository()
        val useCase = GetFaqPolicyTermsUseCase(
            repository, AccountGraph.countryHeader(repository), AccountGraph.consumer(repository),
            GetCommonDataLocalUseCase(repository),
        )
        return LegalViewModel(FaqTermsPolicyProcessor(AccountGraph.app, useCase, AccountGraph.resetCachedInfo(repository)))
    }

    @Test
    fun termsAndPrivacyPolicyComeFromTheirBlocks() {
        AccountGraph.online(true)
        val viewModel = viewModel()

        viewModel.handleIntent(OnboardingIntent.Begin)
        viewModel.observeState().settled { it == TermsState.TermsLoading }

        viewModel.handleIntent(OnboardingIntent.Finish)
        val terms = viewModel.observeState().settled { it is TermsState.TermsContent } as TermsState.TermsContent
        assertTrue(terms.termsAndConditions.contains("Al comprar en Spid aceptas"))
        viewModel.handleIntent(OnboardingIntent.Skip)
        val privacy = viewModel.observeState().settled { it is TermsState.PrivacyContent } as TermsState.PrivacyContent
        assertTrue(privacy.privacyPolicies.contains("Usamos tus datos"))
    }

    @Test
    fun offlineTheTextsAreNotAskedFor() {
        AccountGraph.online(false)
        val before = backend.callsTo("GET /cms/v1/cms/faq-policy-terms").size
        val viewModel = viewModel()

        viewModel.handleIntent(OnboardingIntent.Begin)

        assertEquals(TermsState.TermsEmpty, viewModel.observeState().settled { it != TermsState.TermsHidden })
        assertEquals(before, backend.callsTo("GET /cms/v1/cms/faq-policy-terms").size)
    }
}
