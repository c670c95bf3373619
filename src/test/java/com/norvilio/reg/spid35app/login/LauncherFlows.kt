package com.norvilio.reg.spid35app.login

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.FullScreenTwoButtonsVariantDialog
import backend.Backend
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.fulllogin.ui.AnimationFragment
import com.norvilio.reg.spid35app.fulllogin.ui.CountrySelectionDialog
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.ComposeScreen
import java.io.File
import java.time.Duration

/**
 * Walks the login screens from the program's start as a user does: the launcher's splash, the
 * welcome page, its Continuar, the country sheet, the login screen's buttons and fields.
 * `-Dlogin.screens` saves a PNG of each screen shown under target/screens/login.
 */
internal object LauncherFlows {

    /** The window whose frames are drawn while waiting (MotionLayout moves only when drawn). */
    private var shown: Activity? = null

    /** Runs the main looper for [millis] of its clock, drawing a frame of the shown window every 50 ms. */
    fun idle(millis: Long = 200) {
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            left -= 50
            shown?.window?.decorView?.let { if (it.width > 0) it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        }
    }

    fun settle(condition: () -> Boolean) {
        repeat(400) {
            idle(50)
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(20)
        }
        fail("the screen did not get there; last backend calls: " +
            synchronized(Backend.shared().calls) { Backend.shared().calls.takeLast(5).map { "$it ${it.body}" } })
    }

    /** Builds the activity [from] started last, as the system would, and shows it. */
    fun next(from: Activity): AppCompatActivity {
        settle { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        return show(Robolectric.buildActivity(type, intent).setup().get())
    }

    fun <T : Activity> show(activity: T): T = activity.also { shown = it; idle(500) }

    /** The launcher's activity (the splash) up to the welcome page it opens. */
    fun welcome(): AppCompatActivity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(type, launch).setup().get()
        return next(splash).also { png(it, "welcome") }
    }

    /** The welcome page's Continuar, up to the login screen's country sheet. */
    fun loginScreen(welcome: AppCompatActivity): AnimationFragment {
        ComposeScreen(welcome).click("Continuar", welcome.findViewById(R.id.composeContainer))
        settle { fragments(welcome).any { it is AnimationFragment && it.isResumed } }
        return fragments(welcome).first { it is AnimationFragment } as AnimationFragment
    }

    fun countrySheet(screen: AnimationFragment): CountrySelectionDialog {
        settle { (screen.childFragmentManager.findFragmentByTag("bottom") as? DialogFragment)?.view != null }
        return (screen.childFragmentManager.findFragmentByTag("bottom") as CountrySelectionDialog).also { png(it, "country-sheet") }
    }

    /** The sheet's row of [name], tapped. */
    fun chooseCountry(screen: AnimationFragment, name: String) {
        val list = countrySheet(screen).requireView().findViewById<RecyclerView>(R.id.rclrCountries)
        val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.txtCountryName).text == name }
        row.performClick()
        idle(1000)
    }

    /** From the launcher to the welcome of the login screen in [country]. */
    fun arrive(country: String): Pair<AppCompatActivity, AnimationFragment> {
        val welcome = welcome()
        val screen = loginScreen(welcome)
        chooseCountry(screen, country)
        png(welcome, "login-welcome")
        return welcome to screen
    }

    fun AnimationFragment.view(id: Int): View = requireView().findViewById(id)

    /** Focuses a field as a tap does and types [text] into it; the screen checks it after its pause. */
    fun type(field: View, text: String, pause: Long = 11_000) {
        field.requestFocus()
        idle(300)
        (field as EditText).append(text)
        idle(pause)
    }

    /** The welcome's Iniciar sesión, the user's e-mail and password, then Ingresar once it is enabled. */
    fun logIn(activity: Activity, screen: AnimationFragment, email: String, password: String) {
        // Only what the login starts counts: starts the screens before it left queued are dropped.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        screen.view(R.id.btn_login_in_welcome).performClick()
        idle(1000)
        type(screen.view(R.id.tietEmailLogin), email)
        type(screen.view(R.id.tietPasswordLogin), password, 2_000)
        settle { screen.view(R.id.btn_login_in_login).isEnabled }
        png(activity, "login-form")
        screen.view(R.id.btn_login_in_login).performClick()
    }

    /** The two-button dialog the login screen shows (biometric offer, migration notice), once shown. */
    fun twoButtonDialog(screen: AnimationFragment): FullScreenTwoButtonsVariantDialog {
        settle { screen.childFragmentManager.fragments.any { it is FullScreenTwoButtonsVariantDialog && it.view != null } }
        return (screen.childFragmentManager.fragments.first { it is FullScreenTwoButtonsVariantDialog } as FullScreenTwoButtonsVariantDialog)
            .also { png(it, "dialog") }
    }

    fun fragments(activity: FragmentActivity): List<Fragment> {
        fun walk(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + walk(it.childFragmentManager.fragments) }
        return walk(activity.supportFragmentManager.fragments)
    }

    private var screens = 0

    fun png(activity: Activity, name: String) = save(activity.window.decorView, name)

    fun png(dialog: DialogFragment, name: String) = dialog.dialog?.window?.decorView?.let { save(it, name) }

    private fun save(view: View, name: String) {
        if (System.getProperty("login.screens") == null || view.width == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File("target/screens/login").apply { mkdirs() }
        File(dir, "%02d-%s.png".format(++screens, name)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
