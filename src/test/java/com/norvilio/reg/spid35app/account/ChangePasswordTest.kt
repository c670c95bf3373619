package com.norvilio.reg.spid35app.account

import account.processor.CodeRevalidationProcessor
import app.domain.GetConsumerLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.RequestValidationCodeUseCase
import app.help.state.LoginState
import app.login.UserCredentials
import backend.BHandlers
import backend.Backend
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.account.AccountGraph.settled
import com.norvilio.reg.spid35app.login.RecoveryFlows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed
import ui.intent2.AccountUiIntent
import viewmodel2.CodeRevalidationViewModel

/**
 * Job 47: changing the password from the account's code revalidation step: the code the backend
 * mails (v1/auth/access-key/send), then v1/auth/token and v2/auth/change-password with it; a
 * wrong code leaves the password as it was.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class ChangePasswordTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    @After
    fun restore() = RecoveryFlows.restorePassword(backend)

    private fun viewModel(): CodeRevalidationViewModel {
        FakeAndroidKeyStore.install()
        AccountGraph.online(true)
        AccountSession.signIn(backend, RecoveryFlows.EMAIL, "device-of-ana-password")
        val graph = AccountSession.graph
        val requestCode = RequestValidationCodeUseCase(
            graph.getCommonRepository(), graph.getDeliveryLocal(),
            GetConsumerUseCase(GetConsumerLocalUseCase(graph.getCommonRepository())), GetCountryHeaderUseCase(graph.getStoreLocal()),
        )
        return CodeRevalidationViewModel(
            CodeRevalidationProcessor(graph.getContext(), graph.getDeliveryLocal(), requestCode, graph.getCookiesLocal(), graph.getUrlStore())
        )
    }

    /** Asks for the code and returns the one the backend stand-in mailed. */
    private fun CodeRevalidationViewModel.mailedCode(): String {
        handleIntent(AccountUiIntent.RequestValidationCode(RecoveryFlows.EMAIL))
        state.settled { it == LoginState.Blocked }
        return BHandlers.auth(backend.state).accessKeys[RecoveryFlows.EMAIL]!!
    }

    @Test
    fun theMailedCodeChangesThePasswordAtTheBackend() {
        val viewModel = viewModel()
        val code = viewModel.mailedCode()
        val changes = backend.callsTo("POST /user/v2/auth/change-password").size

        viewModel.handleIntent(AccountUiIntent.ChangePassword(UserCredentials(RecoveryFlows.EMAIL, "Cambiada88", code)))

        assertEquals(LoginState.Locked, viewModel.state.settled { it != LoginState.LoggedOut && it != LoginState.Blocked })
        RecoveryFlows.settlePasswordChange(backend, changes)
    }

    @Test
    fun aWrongCodeLeavesThePassword() {
        val viewModel = viewModel()
        val code = viewModel.mailedCode()

        viewModel.handleIntent(
            AccountUiIntent.ChangePassword(UserCredentials(RecoveryFlows.EMAIL, "Cambiada88", if (code == "000000") "111111" else "000000"))
        )

        assertNotEquals(LoginState.Locked, viewModel.state.settled { it != LoginState.LoggedOut && it != LoginState.Blocked })
        assertEquals("Secret123", RecoveryFlows.passwordOf(backend))
    }
}
