package com.norvilio.reg.spid35app.account

import account.processor.BiometricPromptProcessor
import app.domain.SessionStatusGate
import app.help.state.ConsentState
import com.norvilio.reg.spid35app.account.AccountGraph.settled
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ScreensClosed
import ui.intent2.BiometricUiIntent
import viewmodel2.SettingsViewModel

/**
 * Job 49: the biometric-login switch of the settings screen, kept in the preferences through the
 * settings view model, its processor and SessionStatusGate.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricSettingTest {

    @get:Rule
    val screens = ScreensClosed()

    private fun viewModel(): SettingsViewModel {
        val repository = AccountGraph.repository()
        return SettingsViewModel(
            BiometricPromptProcessor(SessionStatusGate(repository), AccountGraph.resetCachedInfo(repository), AccountGraph.app)
        )
    }

    private fun switchOnNextVisitAfterSetting(enabled: Boolean): Boolean {
        AccountGraph.online(true)
        val settings = viewModel()
        settings.handleIntent(BiometricUiIntent.BiometricSetting(enabled))
        settings.observeState().settled { it == ConsentState.ConsentGranted }

        val nextVisit = viewModel()
        nextVisit.handleIntent(BiometricUiIntent.Init)
        return (nextVisit.observeState().settled { it is ConsentState.ConsentChanged } as ConsentState.ConsentChanged).accepted
    }

    @Test
    fun theSwitchIsShownAsItWasLeft() {
        assertTrue(switchOnNextVisitAfterSetting(true))
        assertFalse(switchOnNextVisitAfterSetting(false))
    }
}
