package com.norvilio.reg.spid35app.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.Backend
import backend.LocationHandlers
import app.config.CountryConfig
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.data.remote.model.address.AddressBackEnd
import kotlinx.coroutines.runBlocking
import location.mapping.toAddress
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import testsupport.ComposeScreen
import java.io.File
import java.time.Duration

/**
 * The README's start command (`mvn test -Dtest=StartProgram`; `-Dstart.session=ana@example.com` starts
 * signed in with an address, `-Dstart.log` prints the log): starts the backend stand-in, launches the
 * manifest's launcher activity under Robolectric and follows each activity that gets started,
 * printing which activity and fragments show and saving a PNG of each screen under
 * target/screens. Not a test: the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartProgram {

    @Test
    fun start() {
        // A device online (and the key store the preferences need), as the tests' sign-ins have it:
        // offline, the home's processor answers nothing and its address bar stays a blank band.
        ComposeScreen.online()
        if (System.getProperty("start.log") != null) ShadowLog.stream = System.out
        val backend = Backend.shared()
        val context = RuntimeEnvironment.getApplication()
        System.getProperty("start.session")?.let { login -> signIn(backend, context as SpidApplication, login) }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("the manifest declares no launcher activity")
        val screens = File("target/screens").apply { mkdirs() }
        var intent: Intent? = launch
        var step = 0
        while (intent != null && step < MAX_SCREENS) {
            step++
            val activity = try {
                startActivity(intent)
            } catch (e: Exception) {
                println("screen $step: ${intent.component?.className} failed to start: $e")
                break
            }
            println("screen $step: ${activity.javaClass.name}")
            fragmentsOf(activity).forEach { println("  fragment: $it") }
            savePng(activity, File(screens, "%02d-%s.png".format(step, activity.javaClass.simpleName)))
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    /**
     * The preference state of a signed-in user (`-Dstart.session=<login>`): a session the backend
     * stand-in opened for that user, the user's country (Chile, with its consumer) and a delivery address:
     * a home in Providencia saved at the stand-in, which Spid Providencia serves.
     */
    private fun signIn(backend: Backend, app: SpidApplication, login: String) {
        val user = backend.state.userByLogin(login) ?: error("the backend stand-in has no user $login")
        val token = backend.state.openSession(user.get("id").asString)
        val graph = app.provideCoreComponent()
        runBlocking {
            graph.getSellerStore().saveSessionKey(token)
            // The locale with the country's consumer, as the login stores them.
            val chile = backend.state.seedArray("countries").map { it.asJsonObject }.first { it.get("alpha3Code").asString == "CHL" }
            graph.getProfileLocal().saveLocaleLocal(CountryConfig.Chile.locale, chile.get("consumer").asString)
            // The user's address saved at the stand-in, mapped by the app's own mapper and stored as the
            // address list stores the one picked.
            val home = JsonParser.parseString(SAVED_ADDRESS).asJsonObject
            LocationHandlers.addresses(backend.state).of(user.get("id").asString).add(home)
            graph.getCommonRepository().saveCachedAddress(Gson().fromJson(home, AddressBackEnd::class.java).toAddress())
        }
    }

    private fun startActivity(intent: Intent): Activity {
        val className = intent.component?.className ?: error("no component in $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(IDLE_SECONDS))
        // Calls to the backend stand-in answer on background threads in real time: keep the main
        // looper running until the screen starts another one or the wait runs out.
        val deadline = System.currentTimeMillis() + WAIT_MILLIS
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return activity
    }

    private fun fragmentsOf(activity: Activity): List<String> {
        if (activity !is FragmentActivity) return emptyList()
        fun walk(fragments: List<Fragment>, depth: Int): List<String> = fragments.flatMap {
            listOf("  ".repeat(depth) + it.javaClass.name) + walk(it.childFragmentManager.fragments, depth + 1)
        }
        return walk(activity.supportFragmentManager.fragments, 0)
    }

    private fun savePng(activity: Activity, file: File) {
        val root: View = activity.window.decorView
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved ${file.path}")
    }

    private companion object {
        const val MAX_SCREENS = 8
        const val IDLE_SECONDS = 5L
        const val WAIT_MILLIS = 8_000L
        const val SAVED_ADDRESS = """{"id":"addr-home","addressName":"Casa","street":"Av. Providencia","number":"1200",
            "neighborhood":"Providencia","city":"Santiago","state":"RM","country":"CHL","postalCode":"",
            "geoCoordinate":[-70.617,-33.4263],"complement":"","reference":"Casa","addressType":"home","receiverName":"Ana"}"""
    }
}
