package com.norvilio.reg.spid35app.home

import android.os.Looper
import app.ui.state2.UiState
import com.norvilio.reg.spid35app.SpidApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import home.viewmodel.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.intent3.ScreenIntent

/**
 * The home screen's own intents as the view model does them: opening Ana's bank account from home
 * is spent once the screen opened, so coming back to home does not open it again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class HomeIntentMappingTest {

    private val states = mutableListOf<UiState>()

    @Before
    fun signIn() = signInAnaAtHerStore()

    private fun viewModel() = HomeViewModel(homeProcessor()).also { vm ->
        vm.getUiState().observeForever { states.add(it) }
    }

    private inline fun <reified T : UiState> await(): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            states.filterIsInstance<T>().firstOrNull()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no ${T::class.simpleName} among $states")
    }

    @Test
    fun theBankAccountOpensOnceAndNotAgainOnReturn() {
        val vm = viewModel()
        vm.processIntent(ScreenIntent.CheckLegalDocuments(FirebaseRemoteConfig.getInstance()))
        await<UiState.GetUserUpdateInfo>()

        vm.processIntent(ScreenIntent.GoToBankAccount)
        val navigation = await<UiState.NavigateToBankAccountState>()
        vm.processIntent(ScreenIntent.BankAccountOpenedUiIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val seenOnReturn = mutableListOf<UiState>()
        vm.getUiState().observeForever { seenOnReturn.add(it) }

        assertEquals("ana@example.com", navigation.user?.email)
        assertEquals(listOf<UiState>(UiState.Loading), seenOnReturn)
    }
}
