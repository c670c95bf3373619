package testsupport

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Reads and works a Compose screen under Robolectric through its semantics tree (what the user
 * sees and taps), for activities whose content is Compose, and their bottom sheets.
 */
class ComposeScreen(private val activity: AppCompatActivity) {

    /** Runs the main looper (answers arrive from IO threads) until [found] gives a value. */
    fun <T : Any> waitFor(found: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            runCatching(found).getOrNull()?.let { return it }
            Thread.sleep(20)
        }
        error("the screen did not get there; it shows ${runCatching { texts() }.getOrNull()}")
    }

    fun shows(text: String, view: View = activity.window.decorView) = texts(view).any { it.contains(text) }

    fun waitForText(text: String) = waitFor { if (shows(text)) true else null }

    /** Clicks the first clickable node showing [text] once it is composed in [view]'s window. */
    fun click(text: String, view: View = activity.window.decorView) {
        val node = waitFor {
            nodes(root(view)).firstOrNull { n -> textOf(n).any { it.contains(text) } && n.config.contains(SemanticsActions.OnClick) }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Clicks the first clickable node [which] picks. */
    fun click(view: View = activity.window.decorView, which: (SemanticsNode) -> Boolean) {
        val node = waitFor { nodes(root(view)).firstOrNull { it.config.contains(SemanticsActions.OnClick) && which(it) } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [text] into the first text field of the screen. */
    fun type(text: String) {
        val field = waitFor { nodes(root(activity.window.decorView)).firstOrNull { it.config.contains(SemanticsActions.SetText) } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /** The window of the bottom sheet the screen shows under [tag]. */
    fun sheet(tag: String = "bottom"): View =
        waitFor { (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.window?.decorView }

    fun texts(view: View = activity.window.decorView) = nodes(root(view)).flatMap { textOf(it) }

    fun textOf(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text) ?: emptyList()).map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun root(view: View): SemanticsNode {
        if (view is RootForTest) return laidOut(view).semanticsOwner.rootSemanticsNode
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                runCatching { return root(view.getChildAt(i)) }
            }
        }
        error("no Compose content")
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    companion object {
        /**
         * [root] with its pending measure and layout done: Robolectric draws no frame, so a change
         * that only invalidates the Compose view (a lazy list given more items) is laid out, and its
         * new items composed, only when asked here.
         */
        @OptIn(ExperimentalComposeUiApi::class)
        fun laidOut(root: RootForTest): RootForTest = root.apply { measureAndLayoutForTest() }

        /**
         * The processors ask the connectivity checker before every call; the app's preferences
         * need the key store (installed here too).
         */
        fun online() {
            FakeAndroidKeyStore.install()
            val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        }
    }
}
