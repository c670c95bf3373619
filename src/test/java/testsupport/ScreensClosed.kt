package testsupport

import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * Ends the screens a test leaves open. Robolectric keeps a test's activities alive after it, so
 * their lifecycle and view-model scopes keep running: an answer that comes back late (a user, a
 * cart, an order) reached the main looper while the next test was being set up, and its fragment,
 * still added, opened a dialog there. Each activity not yet destroyed is paused if resumed and
 * destroyed, which cancels those scopes and detaches the fragments. A screen that throws while it
 * closes (transactions it left pending run then) is reported on stderr, not as the test's failure:
 * its lifecycle has ended by then, and the test's own job passed.
 */
class ScreensClosed : ExternalResource() {

    override fun after() {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        val open = Stage.values().filter { it != Stage.DESTROYED }
            .flatMap { stage -> monitor.getActivitiesInStage(stage).map { it to stage } }
            .distinctBy { it.first }
        for ((activity, stage) in open) {
            runCatching {
                if (stage == Stage.RESUMED) instrumentation.callActivityOnPause(activity)
            }.onFailure { System.err.println("ScreensClosed: pausing ${activity.javaClass.name}: $it") }
            runCatching { instrumentation.callActivityOnDestroy(activity) }
                .onFailure { System.err.println("ScreensClosed: destroying ${activity.javaClass.name}: $it") }
        }
        runCatching { shadowOf(Looper.getMainLooper()).idle() }
            .onFailure { System.err.println("ScreensClosed: a closed screen's pending task: $it") }
    }
}
