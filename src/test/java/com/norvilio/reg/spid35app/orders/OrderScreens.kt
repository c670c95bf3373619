package com.norvilio.reg.spid35app.orders

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.CartHandlers
import backend.OrdersHandlers
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.account.ui.AccountFragment
import com.norvilio.reg.spid35app.home.onlineAtSpidProvidencia
import com.norvilio.reg.spid35app.home.startFromTheLauncher
import com.norvilio.reg.spid35app.start.signInSeedUser
import orders.OrderViewIds
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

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

    /** Ana signed in at her store, online: what the start screen needs to open the tabs. */
    fun signedInAtHerStore() {
        online()
        signInSeedUser()
        onlineAtSpidProvidencia()
        noOrdersOfAna()
    }

    /** Ana holds no order at the stand-in (other tests' orders would push these tests' rows down the list). */
    fun noOrdersOfAna() {
        val ana = backend.state.userByLogin("ana@example.com")!!.get("id").asString
        OrdersHandlers.orders(backend.state).byId.values.removeIf { it.userId == ana }
    }

    /**
     * An order of ana's placed at the stand-in from a cart holding [sku] (as checkout leaves it), for delivery in
     * [window] (one of the store's windows; none: express), moved to [stage].
     */
    fun orderOf(sku: String, stage: String, window: JsonObject? = null): OrdersHandlers.Order {
        val ana = backend.state.userByLogin("ana@example.com")!!
        val cart = CartHandlers.carts(backend.state).create(ana.get("id").asString, "spid-providencia")
        cart.lines.add(CartHandlers.Line(sku, "spid-providencia", 2))
        cart.address = JsonParser.parseString(
            """{"street":"Av. Providencia","number":"1200","neighborhood":"Providencia","city":"Santiago",
               "state":"RM","country":"CHL","geoCoordinates":[-70.617,-33.4263]}"""
        ).asJsonObject
        val order = OrdersHandlers.create(backend.state, ana, cart, "Webpay", "delivery", window)
        if (stage != "PENDING") OrdersHandlers.advance(backend.state, order.id, stage)
        return order
    }

    /** Launcher → Mi cuenta → Mis pedidos: the orders screen, once its lists have [rows] rows. */
    fun openMyOrders(rows: Int): OrdersActivity {
        val menu = startFromTheLauncher()
        menu.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.tab_account
        waitUntil { all(menu.supportFragmentManager).any { it is AccountFragment && it.isResumed } }
        val account = all(menu.supportFragmentManager).filterIsInstance<AccountFragment>().single()
        account.requireView().findViewById<View>(R.id.tvMyOrders).performClick()
        val orders = Robolectric.buildActivity(OrdersActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        waitUntil { list(orders).childCount >= rows }
        return orders
    }

    fun list(orders: OrdersActivity): RecyclerView = orders.findViewById(OrderViewIds.rvOrdersTotal)

    /** The texts a row of the orders list shows. */
    fun rowOf(orders: OrdersActivity, orderId: String): View =
        (0 until list(orders).childCount).map { list(orders).getChildAt(it) }
            .single { row -> texts(row).any { it.endsWith(" $orderId") } }

    /** Taps the order's row and opens the detail it starts, once the detail shows the order. */
    fun openFromList(orders: OrdersActivity, orderId: String): OrderDetailActivity {
        rowOf(orders, orderId).findViewById<View>(OrderViewIds.lytItem).performClick()
        val started = shadowOf(orders).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, started.component?.className)
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, started).setup().get()
        waitUntil { detail.findViewById<TextView>(OrderViewIds.tvOrderNumber).text.toString() == orderId }
        return detail
    }

    /** The texts shown under [view], in reading order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        else -> emptyList()
    }

    fun all(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** Saves what [view] draws as target/screens/orders-[name].png (tests run under GraphicsMode NATIVE). */
    fun savePng(view: View, name: String) {
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/orders-$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun savePng(activity: Activity, name: String) = savePng(activity.window.decorView, name)

    /** The screen the activity's nav host shows now. */
    inline fun <reified T : Fragment> FragmentActivity.shown(hostId: Int): T =
        (supportFragmentManager.findFragmentById(hostId) as NavHostFragment).childFragmentManager.fragments
            .filterIsInstance<T>().last()

    /** Runs the main looper until [done] holds (the stand-in answers on its own threads), at most 20 s. */
    fun waitUntil(millis: Long = 20_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching(done).getOrDefault(false)) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
