package com.norvilio.reg.spid35app.home

import android.os.Looper
import androidx.fragment.app.DialogFragment
import app.ui.state2.UiState
import backend.Backend
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvilio.reg.spid35app.SpidApplication
import home.viewmodel.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.ScreensClosed
import ui.intent3.ScreenIntent

/**
 * Job 14 as the home tab's view model runs it: the home of Ana's store comes with its sections
 * placed after its header (the positions HomeFragment lays them out by). Job 16: home reads Ana's profile (CheckLegalDocuments) and
 * learns her terms are not yet accepted; the birth date given in the dialog goes back to the
 * backend with the rest of her profile as read (SaveUserBirthdate).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class HomeViewModelTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()
    private val states = mutableListOf<UiState>()

    @Before
    fun signIn() = signInAnaAtHerStore()

    private fun viewModel() = HomeViewModel(homeProcessor()).also { vm ->
        vm.getUiState().observeForever { states.add(it) }
    }

    /** The first state of type [T] the view model shows, waiting for its background work. */
    private inline fun <reified T : UiState> await(): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            states.filterIsInstance<T>().firstOrNull()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no ${T::class.simpleName} among $states")
    }

    @Test
    fun theHomeSectionsFollowItsHeader() {
        val vm = viewModel()

        vm.processIntent(ScreenIntent.GetHomeData(true, FirebaseRemoteConfig.getInstance()))
        val content = await<UiState.GetHomeDataSuccessfulState>().homeResponse.content

        assertEquals(listOf("Destacados"), content.homeHeader.map { it.title })
        assertEquals(listOf("Ofertas de temporada"), content.homeBody.map { it.title })
        assertEquals(listOf(0), content.homeHeader.map { it.positionFromResponse })
        assertEquals(listOf(1), content.homeBody.map { it.positionFromResponse })
    }

    @Test
    fun theBirthDateGoesBackWithTheProfileHomeRead() {
        val ana = backend.state.userByLogin("ana@example.com")!!
        val firstName = ana.get("firstName").asString
        val vm = viewModel()

        vm.processIntent(ScreenIntent.CheckLegalDocuments(FirebaseRemoteConfig.getInstance()))
        val info = await<UiState.GetUserUpdateInfo>()
        vm.processIntent(ScreenIntent.SaveUserBirthdate("1990-04-12", DialogFragment()))
        await<UiState.Refreshed>()

        assertFalse(info.areTermsAccepted)
        assertEquals("1990-04-12", ana.get("birthDate").asString)
        assertEquals(firstName, ana.get("firstName").asString)
    }

    @Test
    fun beforeTheProfileIsReadNoBirthDateIsSent() {
        val patches = backend.callsTo("PATCH /user/").size
        val vm = viewModel()

        vm.processIntent(ScreenIntent.SaveUserBirthdate("1990-04-12", DialogFragment()))
        await<UiState.Initial>()

        assertTrue(states.first() is UiState.SavingBirthdate)
        assertEquals(patches, backend.callsTo("PATCH /user/").size)
    }

    /** Opening Ana's bank account from home is spent once the screen opened: coming back does not open it again. */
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
