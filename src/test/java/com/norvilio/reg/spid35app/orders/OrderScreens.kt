package com.norvilio.reg.spid35app.orders

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import backend.EHandlers
import backend.GHandlers
import com.norvilio.reg.spid35app.SpidApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** What the orders tests share: a connected device, ana's orders at the stand-in, the screens shown. */
object OrderScreens {

    val backend: Backend get() = Backend.shared()

    /** The device is online (the screens check the network before they load). */
    fun online() {
        Backend.shared()
        val app = RuntimeEnvironment.getApplication() as SpidApplication
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** An order of ana's placed at the stand-in from a cart holding [sku] (as checkout leaves it), moved to [stage]. */
    fun orderOf(sku: String, stage: String): GHandlers.Order {
        val ana = backend.state.userByLogin("ana@example.com")!!
        val cart = EHandlers.carts(backend.state).create(ana.get("id").asString, "spid-providencia")
        val line = EHandlers.Line::class.java
            .getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
        cart.lines.add(line.newInstance(sku, "spid-providencia", 2))
        val order = GHandlers.create(backend.state, ana, cart, "Webpay", "delivery", null)
        if (stage != "PENDING") GHandlers.advance(backend.state, order.id, stage)
        return order
    }

    /** The screen the activity's nav host shows now. */
    inline fun <reified T : Fragment> FragmentActivity.shown(hostId: Int): T =
        (supportFragmentManager.findFragmentById(hostId) as NavHostFragment).childFragmentManager.fragments
            .filterIsInstance<T>().last()

    /** Runs the main looper until [done] holds (the stand-in answers on its own threads), at most 20 s. */
    fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching(done).getOrDefault(false)) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
