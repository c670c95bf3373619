package app.dialog2

import androidx.fragment.app.b0_2
import kotlinx.coroutines.CoroutineScope

// Coroutine body launched when the dialog is shown.
internal fun showDialogCoroutine(supportFragmentManager: b0_2): suspend CoroutineScope.() -> Unit = {
    supportFragmentManager.k()
}
