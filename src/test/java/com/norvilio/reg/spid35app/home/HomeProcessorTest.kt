package com.norvilio.reg.spid35app.home

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.address.GetAddressLocalUseCase
import app.address.GetAddressUseCase
import app.common2.CommonDataProvider
import app.config.CountryConfig
import app.deeplink.usecase.GetDeeplinkUrlUseCase
import app.deeplink.usecase.SaveValueUseCase
import app.di.factories2.GetAuthTokenUseCase
import app.di.factories2.UpdateUserWithPrivacyPoliciesUseCase
import app.di.providers2.HomeProcessor
import app.domain.CollectionOrCategoryUseCase
import app.domain.FetchStringListUseCase
import app.domain.GetCategoriesUseCase
import app.domain.GetCategoryUseCase
import app.domain.GetCollectionUseCase
import app.domain.GetConsumerLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.GetOrderDetailUseCase
import app.domain.GetPersonalizeOrFrequentProductsUseCase
import app.domain.IsChileCountryUseCase
import app.domain.IsCountryMismatchUseCase
import app.domain.IsCountryPendingUseCase
import app.domain.LocaleCheckUseCase
import app.domain.SaveSessionUseCase
import app.domain.SaveUserDataUseCase
import app.domain.SetFlagUseCase
import app.home.CheckFlagUseCase
import app.home.GetHomeUseCase
import app.home.UpdateFlagUseCase
import app.home.ValueConverter
import app.home2.HomeAction
import app.home4.HomeRepositoryImpl
import app.home5.HomeRemoteImpl
import app.home5.HomeWebService
import app.inject.session.GetSellerLocalUseCase
import app.inject.session.GetSellerStrictlyLocalUseCase
import app.inject.session.GetSellerUseCase
import app.inject.session.RemoveSellerLocalUseCase
import app.inject.session.SaveSellerLocalUseCase
import app.result3.AcceptPrivacySuccess
import app.result3.AcceptTermsSuccess
import app.result3.AppResult
import app.user.GetFullUserLocalUseCase
import app.user.GetFullUserUseCase
import app.user.SaveUserLocalUseCase
import app.user.SaveUserStringUseCase
import app.user.UpdateUserUseCase
import app.user.UpdateUserWithTermsAndConditionsUseCase
import backend.Backend
import backend.GHandlers
import com.google.gson.Gson
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.domain.remoteconfig.AbandonedCartNotificationReader
import com.norvilio.reg.spid35app.domain.remoteconfig.FetchCurrentCountryConfigsUseCase
import com.norvilio.reg.spid35app.domain.remoteconfig.IntegerListReader
import com.norvilio.reg.spid35app.domain.remoteconfig.PrimaryFlagReader
import com.norvilio.reg.spid35app.domain.remoteconfig.SecondaryFlagReader
import org.junit.Rule
import remote.provider.RemoteProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import seller.Seller
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * Home's processor (what HomeViewModel hands the home tab's intents to), on ana@example.com's
 * signed-in state: job 14's home content of her store (GET v2/cms/home) and job 16's dialogs —
 * new terms and privacy policy accepted (PATCH v1/user?acceptTerms, the privacy-policy PATCH),
 * the birth date and the newsletter opt-in sent back with her user (PATCH user); job 17's orders in
 * course (GET api/v1/orders?orderState=IN_PROGRESS) for the home widget.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class HomeProcessorTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()
    private val app get() = RuntimeEnvironment.getApplication() as SpidApplication

    @Before
    fun signIn() = signInAnaAtHerStore()

    private fun processor(): HomeProcessor = homeProcessor()

    private fun ana() = backend.state.userByLogin("ana@example.com")!!

    /** Ana's profile as home keeps it once GET v1/user answered (HomeAction.GetUser). */
    private fun storeAnasProfile(processor: HomeProcessor) = runBlocking {
        val graph = app.provideCoreComponent()
        val repo = graph.getCommonRepository()
        val profile = GetFullUserUseCase(repo, GetCountryHeaderUseCase(graph.getStoreLocal()), graph.getSessionKeyStore(),
            GetConsumerUseCase(GetConsumerLocalUseCase(repo))).getFullUser().entity!!
        SaveUserLocalUseCase(repo).saveUserLocal(profile)
        processor
    }

    @Test
    fun homeContentOfTheStoredStore() = runBlocking {
        val result = processor().dispatchAction(HomeAction.Start)

        val home = (result as AppResult.HomeResult.Success).homeResponse
        assertEquals(listOf("Ofertas de temporada"), home.content.homeBody.map { it.title })
        assertEquals("Spid Providencia", backend.callsTo("GET /cms/v2/cms/home").last().query["seller"])
    }

    @Test
    fun acceptingTheNewTermsAndPrivacyPolicyIsRecordedAtTheBackend() = runBlocking {
        val processor = storeAnasProfile(processor())

        assertEquals(AcceptTermsSuccess, processor.dispatchAction(HomeAction.Dismiss))
        assertEquals(AcceptPrivacySuccess, processor.dispatchAction(HomeAction.Retry))

        assertTrue(ana().get("termsAccepted").asBoolean)
        assertTrue(ana().get("policyAccepted").asBoolean)
    }

    @Test
    fun theBirthDateAndTheNewsletterOptInGoBackWithTheUser() = runBlocking {
        val processor = storeAnasProfile(processor())
        val stored = GetFullUserLocalUseCase(app.provideCoreComponent().getCommonRepository()).getFullUserLocal().entity!!

        val birth = processor.dispatchAction(HomeAction.SaveUserBirthdateAction(stored.copy(birthDate = "1990-04-12")))
        val newsletter = processor.dispatchAction(HomeAction.UpdateUserAction(isNewsletterOptIn = true, rejectContactability = false))

        assertTrue(birth is AppResult.ProfileResult.Success)
        assertTrue(newsletter is AppResult.ProfileResult.Success)
        assertEquals("1990-04-12", ana().get("birthDate").asString)
        assertTrue(ana().get("isNewsletterOptIn").asBoolean)
    }

    @Test
    fun withoutAStoredUserTheTermsAreNotSent() = runBlocking {
        val calls = backend.callsTo("PATCH /user/").size

        val result = processor().dispatchAction(HomeAction.Dismiss)

        assertTrue(result !is AcceptTermsSuccess)
        assertEquals(calls, backend.callsTo("PATCH /user/").size)
    }

    @Test
    fun anOrderInCourseShowsOnHomeAndAFinishedOneDoesNot() = runBlocking {
        val inCourse = anasOrder("1001")
        val delivered = anasOrder("1002")
        GHandlers.advance(backend.state, delivered.id, "COMPLETED")

        val result = processor().dispatchAction(HomeAction.GetOrdersInCourseAction(false))

        val shown = (result as AppResult.OrderListResult.Success).orderList.listOfOrders.map { it.orderId }
        assertTrue(inCourse.id in shown)
        assertTrue(delivered.id !in shown)
    }
}
