package com.norvilio.reg.spid35app.account

import account.processor.CodeRevalidationProcessor
import app.domain.GetConsumerLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.RequestValidationCodeUseCase
import app.help.state.LoginState
import app.login.UserCredentials
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.LoginHandlers
import com.google.android.material.textfield.TextInputLayout
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.login.RecoveryFlows.enterMailedCode
import backend.Backend
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.account.AccountGraph.settled
import com.norvilio.reg.spid35app.login.RecoveryFlows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * From the launcher's account tab: "Cambiar contraseña" refuses a too-short password; a
 * valid one goes on to the code screen, whose mailed code (v1/auth/access-key/send) changes it
 * through v1/auth/token and v2/auth/change-password, and the login screen follows. Through the
 * code step's view model: a wrong code leaves the password as it was.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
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
        return LoginHandlers.auth(backend.state).accessKeys[RecoveryFlows.EMAIL]!!
    }

    /** Types [text] into the field [id] of [screen] with the focus on it, past the validation pause. */
    private fun typeFocused(screen: Activity, id: Int, text: String) {
        val field = screen.findViewById<EditText>(id)
        field.requestFocus()
        field.setText(text)
        AccountScreens.idle(1000)
    }

    @Test
    fun aTooShortPasswordIsRefusedAndANewOneSavedWithTheMailedCode() {
        val screen = AccountScreens.open(AccountScreens.accountTab(device = "device-of-ana-password"), R.id.tvChangePassword)
        typeFocused(screen, R.id.etPassword, "Ab1x")
        typeFocused(screen, R.id.etRepeatPassword, "Ab1x")
        assertEquals(screen.getString(R.string.text_not_equal_passwords),
            screen.findViewById<TextInputLayout>(R.id.tilRepeatPassword).error?.toString())
        assertFalse(screen.findViewById<View>(R.id.btnNext).isEnabled)

        val changes = backend.callsTo("POST /user/v2/auth/change-password").size
        LoginHandlers.auth(backend.state).accessKeys.remove(RecoveryFlows.EMAIL)
        typeFocused(screen, R.id.etPassword, "Cambiada88")
        typeFocused(screen, R.id.etRepeatPassword, "Cambiada88")
        screen.findViewById<View>(R.id.btnNext).performClick()
        // The code is typed once the screen says it was sent (its countdown shows), as a user does:
        // typed earlier, the send's late answer (Blocked) could replace the change's on the screen.
        AccountScreens.waitFor { screen.findViewById<View>(R.id.tvValidationCodeCountdown)?.takeIf { it.isShown } }
        // No tries notice before a try; a wrong code is told so.
        assertFalse(screen.findViewById<View>(R.id.tvPasswordRecoveryTries).isShown)
        val key = LoginHandlers.auth(backend.state).accessKeys[RecoveryFlows.EMAIL]
        screen.findViewById<EditText>(R.id.etCode).setText(if (key == "000000") "111111" else "000000")
        val error = AccountScreens.waitFor { screen.findViewById<TextView>(R.id.tvErrorMessage)?.takeIf { it.isShown } }
        assertEquals(screen.getString(R.string.err_key_pass_recovery_general), error.text.toString())
        screen.enterMailedCode(backend)

        RecoveryFlows.settlePasswordChange(backend, changes)
        val login = AccountScreens.nextScreen(screen)
        assertEquals("com.norvilio.reg.spid35app.fulllogin.FullLoginActivity", login.component?.className)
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
