package com.norvilio.reg.spid35app.account

import app.help.state.CountryState
import backend.Backend
import com.google.gson.JsonObject
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.account.AccountGraph.settled
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed
import ui.intent2.AccountDeletionUiIntent
import viewmodel2.DeleteAccountConfirmationViewModel

/**
 * Job 46: deleting the account from its confirmation screen checks the orders in course, sends
 * DELETE v2/user and clears the session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class DeleteAccountTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        AccountGraph.online(true)
    }

    /** A user of its own for each test, a copy of the seed user under another e-mail. */
    private fun newUser(email: String): String {
        val user: JsonObject = backend.state.userByLogin("ana@example.com")!!.deepCopy()
        val id = "u-delete-" + email.substringBefore('@')
        user.addProperty("id", id)
        user.addProperty("userId", id)
        user.addProperty("email", email)
        user.addProperty("document", id)
        backend.state.users[id] = user
        return id
    }

    private fun delete(): CountryState {
        val viewModel = DeleteAccountConfirmationViewModel(AccountSession.accountProcessor())
        viewModel.processIntent(AccountDeletionUiIntent.DeleteAccount("No la uso", "otra"))
        return viewModel.getStateLiveData().settled { it != CountryState.Cleared }
    }

    @Test
    fun theAccountIsDeletedAtTheBackendAndTheSessionCleared() {
        val id = newUser("borrar@example.com")
        AccountSession.signIn(backend, "borrar@example.com", "device-of-borrar")

        assertEquals(CountryState.Started, delete())

        assertFalse(backend.state.users.containsKey(id))
        assertTrue(backend.callsTo("DELETE /user/v2/user").last().json().toString().contains("No la uso"))
        AccountSession.settle { AccountSession.sessionKey().isEmpty() }
    }
}
