/*
 * Checks Peru's contest list in two ways. One test goes through the account tab and the Legal
 * screen to the contests row, then reads the titles from the list's bound rows until exactly two
 * are there. The other builds the contests view model by hand from AccountGraph's repository while
 * offline, sends it the Init intent and waits for the state to leave Loading. Because the backend
 * is shared across tests, call counts are compared against a count taken before the action, not
 * against zero.
 */
package com.norvilio.reg.spid35app.account

import account.processor.ContestsProcessor
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.config.CountryConfig
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.account.AccountScreens.screen
import com.norvilio.reg.spid35app.account.ui.ContestsFragment
import org.robolectric.annotation.Config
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
 * In Peru, the launcher's account tab → "Legal" → "Bases de concursos" lists the contests
 * of GET v1/cms/contests; offline (through the contests view model) nothing is asked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class ContestsTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    /**
     * The chain built here uses a single repository: the use case takes that repository, its
     * country header and its consumer, and the processor wraps the use case together with the app.
     */
    private fun viewModel(): ContestsViewModel {
        val repository = AccountGraph.repository()
        val useCase = GetContestsUseCase(repository, AccountGraph.countryHeader(repository), AccountGraph.consumer(repository))
        return ContestsViewModel(ContestsProcessor(AccountGraph.app, useCase))
    }

    @Test
    fun theContestsOfTheCmsAreListed() {
        val legal = AccountScreens.open(
            AccountScreens.accountTab(device = "device-of-ana-contests", country = CountryConfig.Peru), R.id.tvLegal
        ) as FragmentActivity
        // takeIf keeps waitFor polling until the contests row is shown, so the click is not made
        // on a row that is still hidden.
        val row = AccountScreens.waitFor { legal.findViewById<View>(R.id.tvContests).takeIf { it.isShown } }
        row.performClick()

        val list = legal.screen<ContestsFragment>().requireView().findViewById<RecyclerView>(R.id.rvContests)
        // Only rows that have a view holder can give a title; the others map to null and are
        // dropped, and the list is retried until exactly two titles are collected.
        val titles = AccountScreens.waitFor {
            (0 until (list.adapter?.itemCount ?: 0)).mapNotNull {
                list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tvTitle)?.text?.toString()
            }.takeIf { it.size == 2 }
        }
        // The comparison is with a list, so the order of the rows matters as well as their titles.
        assertEquals(listOf("Concurso de verano", "Gana un año de despacho gratis"), titles)
        assertTrue(backend.callsTo("GET /cms/v1/cms/contests").isNotEmpty())
    }

    @Test
    fun offlineNothingIsAskedAndTheScreenGoesIdle() {
        // The app is put offline before the view model is built, so no part of the chain starts
        // out online.
        AccountGraph.online(false)
        val before = backend.callsTo("GET /cms/v1/cms/contests").size
        val viewModel = viewModel()

        viewModel.handleIntent(SplashIntent.Init)

        // settled waits past Loading; any other final state, such as an error, fails this equality
        // check.
        assertEquals(ContestsState.Idle, viewModel.state.settled { it != ContestsState.Loading })
        assertEquals(before, backend.callsTo("GET /cms/v1/cms/contests").size)
    }
}
