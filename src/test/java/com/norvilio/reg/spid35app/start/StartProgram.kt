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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command (`mvn test -Dtest=StartProgram`): starts the backend stand-in, launches the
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
        Backend.shared()
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("the manifest declares no launcher activity")
        val screens = File("target/screens").apply { mkdirs() }
        var intent: Intent? = launch
        var step = 0
        while (intent != null && step < MAX_SCREENS) {
            step++
            val activity = startActivity(intent)
            println("screen $step: ${activity.javaClass.name}")
            fragmentsOf(activity).forEach { println("  fragment: $it") }
            savePng(activity, File(screens, "%02d-%s.png".format(step, activity.javaClass.simpleName)))
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun startActivity(intent: Intent): Activity {
        val className = intent.component?.className ?: error("no component in $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(IDLE_SECONDS))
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
    }
}
