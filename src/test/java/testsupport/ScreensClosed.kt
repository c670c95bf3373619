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
 * destroyed, which cancels those scopes and detaches the fragments.
 */
class ScreensClosed : ExternalResource() {

    override fun after() {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        monitor.getActivitiesInStage(Stage.RESUMED).toList().forEach { instrumentation.callActivityOnPause(it) }
        Stage.values().filter { it != Stage.DESTROYED }
            .flatMap { monitor.getActivitiesInStage(it).toList() }
            .distinct()
            .forEach { instrumentation.callActivityOnDestroy(it) }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
