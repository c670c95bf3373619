package host

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.norvilio.reg.spid35app.R
import dialog.FullScreenDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A screen that tells the user their session expired: a full-screen notice that closes itself
 * after a few seconds, then hands back to the screen through [onSessionDialogAccepted].
 */
interface ActivityHost : CoroutineScope {

    /** The session-expired notice while it shows. */
    var fullScreenDialog: FullScreenDialog?

    /** The notice closed; the screen goes on from there. */
    fun ActivityHost.onSessionDialogAccepted()

    /**
     * Shows the notice on [fragmentManager] unless it already shows; it closes after
     * [SESSION_DIALOG_MILLIS] and then calls [onSessionDialogAccepted].
     */
    fun ActivityHost.showSessionExpiredDialog(context: Context, fragmentManager: FragmentManager) {
        if (fullScreenDialog?.isAdded == true) return
        val dialog = FullScreenDialog.newInstance(message = context.getString(R.string.session_expired_message))
        fullScreenDialog = dialog
        dialog.show(fragmentManager)
        launch {
            delay(SESSION_DIALOG_MILLIS)
            dialog.close()
            fullScreenDialog = null
            onSessionDialogAccepted()
        }
    }

    companion object {
        const val SESSION_DIALOG_MILLIS = 3000L
    }
}
