package com.norvilio.reg.spid35app.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.config.CountryConfig
import backend.Backend
import kotlinx.coroutines.runBlocking
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.account.ui.AccountFragment
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.FakeAndroidKeyStore
import java.time.Duration

/**
 * The account's jobs from the program's start: the launcher's splash screen of a signed-in seed
 * user opens the tab host, the account tab is chosen, and a row of "Mi cuenta" starts its screen
 * the way the tab starts it.
 */
object AccountScreens {

    fun idle(millis: Long = 200) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper (the stand-in answers in real time) until [done] gives a value. */
    fun <T : Any> waitFor(seconds: Int = 20, done: () -> T?): T {
        repeat(seconds * 10) {
            idle(100)
            done()?.let { return it }
            Thread.sleep(100)
        }
        error("not reached in $seconds s")
    }

    /** Starts the activity [intent] names and lets its first calls answer. */
    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle(500) }
    }

    /**
     * The account screen in the tab host, the launcher's first screen followed to it, with [login]
     * signed in (its push token [device]) in [country].
     */
    fun accountTab(
        login: String = "ana@example.com",
        device: String = "device-of-ana",
        country: CountryConfig = CountryConfig.Chile,
    ): AccountFragment {
        FakeAndroidKeyStore.install()
        val backend = Backend.shared()
        AccountGraph.online(true)
        AccountSession.signIn(backend, login, device)
        runBlocking { AccountSession.graph.getCommonRepository().saveCachedLocale(country.locale) }
        val app = RuntimeEnvironment.getApplication()
        val splash = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val tabs = start(nextScreen(splash)) as NavigationMenuActivity
        tabs.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.tab_account
        val account = waitFor { shown(tabs.supportFragmentManager) as? AccountFragment }
        waitFor { account.view?.findViewById<TextView>(R.id.tvEmail)?.text?.takeIf { it.isNotEmpty() } }
        return account
    }

    /** Taps the account row [row] and starts the screen it asks for. */
    fun open(account: AccountFragment, row: Int): Activity {
        account.requireView().findViewById<View>(row).performClick()
        return start(nextScreen(account.requireActivity()))
    }

    /**
     * The next start asked for that [wanted] accepts, by default a screen of this app; others (the
     * home tab's permission requests) are passed over.
     */
    fun nextScreen(
        activity: Activity,
        wanted: (Intent) -> Boolean = { it.component?.packageName == activity.packageName },
    ): Intent = waitFor { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull(wanted) }

    /** The deepest resumed, visible screen under [manager] (dialogs are windows of their own). */
    fun shown(manager: FragmentManager): Fragment? {
        var shown: Fragment? = null
        var fragments = manager.fragments
        while (true) {
            val next = fragments.lastOrNull { it !is DialogFragment && it.isResumed && it.isVisible && it.view?.isShown == true } ?: break
            shown = next
            fragments = next.childFragmentManager.fragments
        }
        return shown
    }

    /** The screen [activity] shows once it is of type [T]. */
    inline fun <reified T : Fragment> FragmentActivity.screen(): T = waitFor { shown(supportFragmentManager) as? T }
}
