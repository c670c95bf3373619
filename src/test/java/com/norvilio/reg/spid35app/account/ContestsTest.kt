package com.norvilio.reg.spid35app.account

import account.processor.ContestsProcessor
import app.domain.GetContestsUseCase
import app.help.state.ContestsState
import backend.Backend
import com.norvilio.reg.spid35app.account.AccountGraph.settled
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ScreensClosed
import ui.intent2.SplashIntent
import viewmodel2.ContestsViewModel

/**
 * Job 51: the contests list, GET v1/cms/contests through the contests view model, its processor,
 * GetContestsUseCase and the common repository (the screen itself waits for part A's graph).
 */
@RunWith(RobolectricTestRunner::class)
class ContestsTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    private fun viewModel(): ContestsViewModel {
        val repository = AccountGraph.repository()
        val useCase = GetContestsUseCase(repository, AccountGraph.countryHeader(repository), AccountGraph.consumer(repository))
        return ContestsViewModel(ContestsProcessor(AccountGraph.app, useCase))
    }

    @Test
    fun theContestsOfTheCmsAreListed() {
        AccountGraph.online(true)
        val viewModel = viewModel()

        viewModel.handleIntent(SplashIntent.Init)

        val state = viewModel.state.settled { it != ContestsState.Loading } as ContestsState.Outcome.Success
        assertEquals(listOf("Concurso de verano", "Gana un año de despacho gratis"), state.contests.map { it.title })
        assertTrue(backend.callsTo("GET /cms/v1/cms/contests").isNotEmpty())
    }

    @Test
    fun offlineNothingIsAskedAndTheScreenGoesIdle() {
        AccountGraph.online(false)
        val before = backend.callsTo("GET /cms/v1/cms/contests").size
        val viewModel = viewModel()

        viewModel.handleIntent(SplashIntent.Init)

        assertEquals(ContestsState.Idle, viewModel.state.settled { it != ContestsState.Loading })
        assertEquals(before, backend.callsTo("GET /cms/v1/cms/contests").size)
    }
}
