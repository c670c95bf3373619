package com.norvilio.reg.spid35app.account

import app.help.state.UserScreenState
import backend.Backend
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.account.AccountGraph.settled
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed
import ui.intent2.ProfileIntent
import viewmodel2.AccountViewModel

/**
 * Job 44's data: the account tab loads the signed-in user (GET v1/user) through the account view
 * model and processor, keeps it in the preferences, and a session the backend no longer knows
 * ends in the general error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class AccountMenuTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        AccountGraph.online(true)
    }

    private fun load(): UserScreenState {
        val viewModel = AccountViewModel(AccountSession.accountProcessor())
        viewModel.handleIntent(ProfileIntent.Load)
        return viewModel.observeState().settled { it != UserScreenState.Loading }
    }

    @Test
    fun theSignedInUserIsShownAndKept() {
        AccountSession.signIn(backend, "ana@example.com", "device-of-ana-menu")

        val state = load()

        assertTrue(state is UserScreenState.UserLoaded)
        assertEquals("ana@example.com", (state as UserScreenState.UserLoaded).user.email)
        val kept = runBlocking { AccountSession.graph.getCommonRepository().getCachedUser() }
        assertEquals("ana@example.com", kept.entity?.email)
    }

    @Test
    fun aSessionTheBackendDropsEndsInTheGeneralError() {
        AccountSession.signIn(backend, "ana@example.com", "device-of-ana-menu")
        backend.state.sessions.remove(AccountSession.sessionKey())

        assertTrue(load() is UserScreenState.GeneralError)
    }
}
