package com.norvilio.reg.spid35app.home

import android.content.Intent
import android.os.Looper
import app.config.CountryConfig
import app.inject.session.SaveSellerLocalUseCase
import backend.Backend
import backend.CartHandlers
import backend.OrdersHandlers
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity
import com.norvilio.reg.spid35app.splash.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
internal fun anasOrder(sku: String): OrdersHandlers.Order {
    val backend = Backend.shared()
    val ana = backend.state.userByLogin("ana@example.com")!!
    val cart = CartHandlers.carts(backend.state).create(ana.get("id").asString, "spid-providencia")
    cart.lines.add(CartHandlers.Line(sku, "spid-providencia", 2))
    return OrdersHandlers.create(backend.state, ana, cart, "Webpay", "delivery", null)
}
