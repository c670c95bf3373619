package com.norvilio.reg.spid35app.account

import account.processor.FaqTermsPolicyProcessor
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetFaqPolicyTermsUseCase
import app.help.state.FrequentQuestionsState
import backend.Backend
import com.norvilio.reg.spid35app.account.AccountGraph.settled
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ScreensClosed
import ui.intent2.NavigationIntent
import viewmodel2.HelpViewModel

/**
 * Job 50: help's contact channels, questions and help-centre page from
 * GET v1/cms/faq-policy-terms through the help view model and the FAQ/policy/terms processor.
 */
@RunWith(RobolectricTestRunner::class)
class HelpContactsTest {

    @get:Rule
    val screens = ScreensClosed()

    init {
        Backend.shared()
    }

    private fun viewModel(): HelpViewModel {
        val repository = AccountGraph.repository()
        val useCase = GetFaqPolicyTermsUseCase(
            repository, AccountGraph.countryHeader(repository), AccountGraph.consumer(repository),
            GetCommonDataLocalUseCase(repository),
        )
        return HelpViewModel(FaqTermsPolicyProcessor(AccountGraph.app, useCase, AccountGraph.resetCachedInfo(repository)))
    }

    @Test
    fun contactChannelsQuestionsAndHelpCentreComeFromTheirBlocks() {
        AccountGraph.online(true)
        val viewModel = viewModel()

        viewModel.handleUserIntent(NavigationIntent.Reset)
        viewModel.observeUiState().settled { it == FrequentQuestionsState.FaqIdle }

        assertEquals("ayuda@spid.example", viewModel.email.value)
        assertEquals("+56227654321", viewModel.phone.value)
        assertEquals("+56987654321", viewModel.whatsapp.value)
        // Each question comes with its answer, the question flagged.
        assertEquals(6, viewModel.answerQuestions.size)
        assertTrue(viewModel.helpCenter.value!!.first.endsWith("/help-center"))
        assertEquals("help_session", viewModel.helpCenter.value!!.second.name)
    }
}
