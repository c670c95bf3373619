package com.norvilio.reg.spid35app.home

import android.content.Intent
import android.os.Looper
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
import backend.EHandlers
import backend.GHandlers
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity
import com.norvilio.reg.spid35app.splash.SplashActivity
import com.norvilio.reg.spid35app.domain.remoteconfig.AbandonedCartNotificationReader
import com.norvilio.reg.spid35app.domain.remoteconfig.FetchCurrentCountryConfigsUseCase
import com.norvilio.reg.spid35app.domain.remoteconfig.IntegerListReader
import com.norvilio.reg.spid35app.domain.remoteconfig.PrimaryFlagReader
import com.norvilio.reg.spid35app.domain.remoteconfig.SecondaryFlagReader
import remote.provider.RemoteProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import seller.Seller
import testsupport.ComposeScreen
import java.time.Duration

/** Ana signed in with her address and her store (Spid Providencia) stored, as home finds her after the splash. */
internal fun signInAnaAtHerStore() {
    val backend = Backend.shared()
    val app = RuntimeEnvironment.getApplication() as SpidApplication
    onlineAtSpidProvidencia()
    val ana = backend.state.userByLogin("ana@example.com")!!
    ana.remove("termsAccepted")
    ana.remove("policyAccepted")
    val token = backend.state.openSession(ana.get("id").asString)
    val graph = app.provideCoreComponent()
    val repo = graph.getCommonRepository()
    runBlocking {
        graph.getSellerStore().saveSessionKey(token)
        repo.saveCachedLocale(CountryConfig.Chile.locale)
        repo.saveCachedAddress(
            Address(
                id = "a1", city = "Santiago", state = "RM", country = "CHL", street = "Av. Providencia",
                number = "1200", neighborhood = "Providencia", geoCoordinate = LatLng(-33.4263, -70.617),
                addressName = "Casa"
            )
        )
    }
}

/** The app online (key store installed) with Spid Providencia stored as the user's store. */
internal fun onlineAtSpidProvidencia() {
    ComposeScreen.online()
    val repo = (RuntimeEnvironment.getApplication() as SpidApplication).provideCoreComponent().getCommonRepository()
    runBlocking {
        SaveSellerLocalUseCase(repo).execute(
            Gson().fromJson("""{"sellerId":"s1","sellerName":"Spid Providencia","status":"C004"}""", Seller::class.java)
        )
    }
}

/**
 * The tab host as the program opens it: the launcher's start screen runs with [launch] (a push's
 * extras, or none) and the screen it opens is started with the intent it sent.
 */
internal fun startFromTheLauncher(launch: Intent = Intent()): NavigationMenuActivity {
    val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shadowOf(splash).nextStartedActivity?.let { next ->
            assertEquals(NavigationMenuActivity::class.java.name, next.component?.className)
            return Robolectric.buildActivity(NavigationMenuActivity::class.java, next).setup().get()
        }
        Thread.sleep(50)
    }
    throw AssertionError("the start screen opened no screen")
}

/** An order of Ana's placed at the backend from a cart holding [sku] (as checkout leaves it). */
internal fun anasOrder(sku: String): GHandlers.Order {
    val backend = Backend.shared()
    val ana = backend.state.userByLogin("ana@example.com")!!
    val cart = EHandlers.carts(backend.state).create(ana.get("id").asString, "spid-providencia")
    val line = EHandlers.Line::class.java
        .getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType)
        .apply { isAccessible = true }
    cart.lines.add(line.newInstance(sku, "spid-providencia", 2))
    return GHandlers.create(backend.state, ana, cart, "Webpay", "delivery", null)
}

/** Home's processor as the home tab's graph builds it, over the backend stand-in. */
internal fun homeProcessor(): HomeProcessor {
    val app = RuntimeEnvironment.getApplication() as SpidApplication
    val graph = app.provideCoreComponent()
    val repo = graph.getCommonRepository()
    val session = graph.getSessionKeyStore()
    val locale = graph.getStoreLocal()
    val consumer = GetConsumerUseCase(GetConsumerLocalUseCase(repo))
    val header = GetCountryHeaderUseCase(locale)
    val addressLocal = GetAddressLocalUseCase(repo, GetAddressUseCase(repo, session, header, consumer))
    val getSeller = GetSellerUseCase(
        repo, header, addressLocal, RemoveSellerLocalUseCase(repo), SaveSellerLocalUseCase(repo), consumer,
        CommonDataProvider(repo)
    )
    val sellerLocal = GetSellerLocalUseCase(repo, getSeller, SaveSellerLocalUseCase(repo))
    val isChile = IsChileCountryUseCase(IsCountryPendingUseCase(LocaleCheckUseCase(locale)))
    val homeService = Retrofit.Builder().baseUrl(app.getString(R.string.host_cms))
        .addConverterFactory(GsonConverterFactory.create()).build().create(HomeWebService::class.java)
    val configs = FetchCurrentCountryConfigsUseCase(locale)
    return HomeProcessor(
        app,
        GetFullUserUseCase(repo, header, session, consumer),
        GetFullUserLocalUseCase(repo),
        UpdateUserWithTermsAndConditionsUseCase(GetFullUserLocalUseCase(repo), repo, header, session, consumer),
        UpdateUserWithPrivacyPoliciesUseCase(GetFullUserLocalUseCase(repo), repo, header, session, consumer),
        UpdateUserUseCase(repo, header, session, consumer, graph.getSessionKeyLocal()),
        SaveUserStringUseCase(repo),
        GetAuthTokenUseCase(repo),
        GetHomeUseCase(HomeRepositoryImpl(RemoteProvider(HomeRemoteImpl(homeService))), consumer, header, sellerLocal),
        addressLocal,
        session,
        sellerLocal,
        GetSellerStrictlyLocalUseCase(repo),
        RemoveSellerLocalUseCase(repo),
        graph.getAddressLocal(),
        SaveUserLocalUseCase(repo),
        CollectionOrCategoryUseCase(
            GetCollectionUseCase(repo, sellerLocal, consumer, header, isChile),
            GetCategoryUseCase(repo, sellerLocal, consumer, header, isChile)
        ),
        graph.getUrlStore(),
        SetFlagUseCase(repo),
        ValueConverter(graph.getAnalyticsStore()),
        GetCategoriesUseCase(repo),
        SaveSessionUseCase(repo),
        SaveValueUseCase(repo),
        GetDeeplinkUrlUseCase(repo),
        FetchStringListUseCase(repo),
        SaveUserDataUseCase(repo),
        graph.getRemoteConfig(),
        GetPersonalizeOrFrequentProductsUseCase(repo, header, consumer, sellerLocal, session),
        IntegerListReader(configs),
        PrimaryFlagReader(configs),
        IsCountryMismatchUseCase(LocaleCheckUseCase(locale)),
        IsCountryPendingUseCase(LocaleCheckUseCase(locale)),
        CheckFlagUseCase(repo),
        UpdateFlagUseCase(repo),
        AbandonedCartNotificationReader(configs),
        GetOrderDetailUseCase(repo, GetConsumerLocalUseCase(repo), header, session, locale),
        graph.getCartRepository(),
        configs,
        SecondaryFlagReader(configs)
    )
}
