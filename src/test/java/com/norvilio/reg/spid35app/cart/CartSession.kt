package com.norvilio.reg.spid35app.cart

import android.os.Looper
import app.config.CountryConfig
import backend.Backend
import backend.EHandlers
import com.google.android.gms.maps.model.LatLng
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.domain.model.location.Address
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import seller.Seller

/**
 * The preference state of ana@example.com signed in at the backend stand-in: her session, Chile,
 * an address in Providencia and that store as the seller, as the location screens leave them; her
 * next cart is a new order form.
 */
fun signInWithAddress(backend: Backend, app: SpidApplication) {
    val user = backend.state.userByLogin("ana@example.com")!!
    val token = backend.state.openSession(user.get("id").asString)
    EHandlers.carts(backend.state).currentByOwner.remove(user.get("id").asString)
    val graph = app.provideCoreComponent()
    runBlocking {
        graph.getSellerStore().saveSessionKey(token)
        graph.getCommonRepository().saveCachedLocale(CountryConfig.Chile.locale)
        graph.getCommonRepository().saveCachedAddress(
            Address(
                id = "a1", city = "Santiago", state = "RM", country = "CHL", street = "Av. Providencia",
                number = "1200", neighborhood = "Providencia", geoCoordinate = LatLng(-33.4263, -70.617),
                addressName = "Casa"
            )
        )
        graph.getCommonRepository().saveCachedSeller(
            Seller("spid-providencia", "Spid Providencia", "101", "OPEN", emptyList(), null, null,
                "Providencia", null, 35, "open")
        )
    }
}

/** Runs the main looper until [condition] holds; the cart service answers on other threads. */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
    assertTrue("condition not met in time", condition())
}
