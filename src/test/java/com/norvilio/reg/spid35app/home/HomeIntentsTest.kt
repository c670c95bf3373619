package com.norvilio.reg.spid35app.home

import android.os.Looper
import app.ui.state2.UiState
import backend.Backend
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvilio.reg.spid35app.SpidApplication
import home.viewmodel.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.intent3.ScreenIntent

/**
 * The intents HomeFragment sends under its own names, as the view model does them. Job 16: Ana
 * accepts the terms from home's sheet; the backend records it and home gets the state that closes
 * the sheet (Completed). Job 3: a deep link kept at start is read back when home resumes
 * (ResumeUiIntent) and handed to the screen as a redirect.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class HomeIntentsTest {

    private val backend = Backend.shared()
    private val states = mutableListOf<UiState>()

    @Before
    fun signIn() = signInAnaAtHerStore()

    private fun viewModel() = HomeViewModel(homeProcessor()).also { vm ->
        vm.getUiState().observeForever { states.add(it) }
    }

    private fun <T> await(what: String, value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no $what among $states")
    }

    @Test
    fun acceptingTheTermsClosesTheSheetOnceTheBackendHasThem() {
        val ana = backend.state.userByLogin("ana@example.com")!!
        val vm = viewModel()

        vm.processIntent(ScreenIntent.CheckLegalDocuments(FirebaseRemoteConfig.getInstance()))
        await("GetUserUpdateInfo") { states.filterIsInstance<UiState.GetUserUpdateInfo>().firstOrNull() }
        vm.processIntent(ScreenIntent.AcceptTerms)
        await("Completed") { states.firstOrNull { it === UiState.Completed } }

        assertTrue(ana.get("termsAccepted").asBoolean)
    }

    @Test
    fun onResumeTheKeptDeepLinkComesBackAsItsRedirect() {
        val vm = viewModel()
        vm.getDeepLinkLive().observeForever { }

        vm.processIntent(ScreenIntent.SaveDeeplinkUrl("https://spid.example/cart?url=c1&url_title=Carro"))
        val link = await("deep link") {
            vm.processIntent(ScreenIntent.ResumeUiIntent)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            vm.getDeepLinkLive().value
        }

        assertEquals("_cart", link.redirectType)
        assertEquals("c1", link.target)
        assertEquals("Carro", link.title)
    }
}
