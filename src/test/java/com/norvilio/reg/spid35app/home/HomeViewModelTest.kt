package com.norvilio.reg.spid35app.home

import android.os.Looper
import androidx.fragment.app.DialogFragment
import app.inject.session.SaveSellerLocalUseCase
import app.ui.state2.UiState
import backend.Backend
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.home.ui.HomeFragment
import di2.DaggerHomeComponent
import home.viewmodel.HomeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import seller.Seller
import ui.intent3.ScreenIntent
import org.junit.Rule
import testsupport.ScreensClosed

/**
 * The home tab's view model, as the home tab's own graph (DaggerHomeComponent over the app's
 * graph) builds it, for what the home screen tests don't reach. The sections are placed
 * after the header (the positions HomeFragment lays them out by); a store the CMS doesn't know ends
 * in the error state. The privacy policy accepted, the birth date and the newsletter opt-in
 * go back to the backend with Ana's profile as home read it; nothing is sent before it is read.
 * The /bankaccount link: the bank account opens with her profile.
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

    private fun viewModel(): HomeViewModel {
        val app = RuntimeEnvironment.getApplication() as SpidApplication
        val home = HomeFragment()
        DaggerHomeComponent.builder().create(app.getComponent()).injectHome(home)
        return home.viewModelFactory.create(HomeViewModel::class.java).also { vm ->
            vm.getUiState().observeForever { states.add(it) }
        }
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

    /** Home reads Ana's profile (GET v1/user) as it does on load; the answer says what to ask. */
    private fun readProfile(vm: HomeViewModel): UiState.GetUserUpdateInfo {
        vm.processIntent(ScreenIntent.CheckLegalDocuments(FirebaseRemoteConfig.getInstance()))
        return await<UiState.GetUserUpdateInfo>()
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

    /** The CMS refuses the home of a store it doesn't know (HTTP 404): HomeRemoteImpl's error path. */
    @Test
    fun theHomeOfAStoreTheCmsDoesNotKnowEndsInTheErrorState() {
        val repository = (RuntimeEnvironment.getApplication() as SpidApplication).provideCoreComponent().getCommonRepository()
        runBlocking {
            SaveSellerLocalUseCase(repository).execute(
                Gson().fromJson("""{"sellerId":"s9","sellerName":"Spid Nowhere","status":"C004"}""", Seller::class.java)
            )
        }
        val vm = viewModel()

        vm.processIntent(ScreenIntent.GetHomeData(true, FirebaseRemoteConfig.getInstance()))

        await<UiState.GeneralErrorState>()
        assertTrue(states.none { it is UiState.GetHomeDataSuccessfulState })
        assertEquals("Spid Nowhere", backend.callsTo("GET /cms/v2/cms/home").last().query["seller"])
    }

    @Test
    fun theNewPrivacyPolicyAcceptedIsRecordedAtTheBackend() {
        val ana = backend.state.userByLogin("ana@example.com")!!
        val vm = viewModel()
        readProfile(vm)

        vm.processIntent(ScreenIntent.AcceptPrivacyPolicies)
        await<UiState.Completed>()

        assertTrue(ana.get("policyAccepted").asBoolean)
    }

    @Test
    fun theBirthDateGoesBackWithTheProfileHomeRead() {
        val ana = backend.state.userByLogin("ana@example.com")!!
        val firstName = ana.get("firstName").asString
        val vm = viewModel()

        val info = readProfile(vm)
        vm.processIntent(ScreenIntent.SaveUserBirthdate("1990-04-12", DialogFragment()))
        await<UiState.Enabled>()

        assertFalse(info.areTermsAccepted)
        assertEquals("1990-04-12", ana.get("birthDate").asString)
        assertEquals(firstName, ana.get("firstName").asString)
    }

    @Test
    fun theNewsletterOptInGoesBackWithHerProfile() {
        val ana = backend.state.userByLogin("ana@example.com")!!
        val vm = viewModel()
        readProfile(vm)

        vm.processIntent(ScreenIntent.UpdateUser(isNewsletterOptIn = true, rejectContactability = false))
        await<UiState.Completed>()

        assertTrue(ana.get("isNewsletterOptIn").asBoolean)
    }

    /** Before home has read the profile, neither the birth date nor the terms are sent. */
    @Test
    fun beforeTheProfileIsReadNothingIsSent() {
        val patches = backend.callsTo("PATCH /user/").size
        val vm = viewModel()

        vm.processIntent(ScreenIntent.SaveUserBirthdate("1990-04-12", DialogFragment()))
        await<UiState.Initial>()
        vm.processIntent(ScreenIntent.AcceptTerms)
        await<UiState.Dismissed>()

        assertTrue(states.first() is UiState.SavingBirthdate)
        assertEquals(patches, backend.callsTo("PATCH /user/").size)
    }

    @Test
    fun theBankAccountOpensWithHerProfile() {
        val vm = viewModel()
        readProfile(vm)

        vm.processIntent(ScreenIntent.GoToBankAccount)
        val navigation = await<UiState.NavigateToBankAccountState>()

        assertEquals("ana@example.com", navigation.user?.email)
    }
}
