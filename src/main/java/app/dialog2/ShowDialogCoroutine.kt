package app.dialog2

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope

// Coroutine body launched when the dialog is shown.
internal fun showDialogCoroutine(supportFragmentManager: FragmentManager): suspend CoroutineScope.() -> Unit = {
    supportFragmentManager.executePendingTransactions()
}
