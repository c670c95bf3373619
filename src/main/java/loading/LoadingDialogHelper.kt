package loading

import androidx.fragment.app.FragmentManager
import logging.Logger

/**
 * Shows and hides a screen's spinner for the callers that hand the dialog in.
 */
object LoadingDialogHelper {

    /** Shows the spinner on [manager]; see [showLoading]. */
    fun show(dialog: LoadingDialogFragment?, manager: FragmentManager) {
        dialog?.showLoading(manager)
    }

    /** Hides the spinner if it is showing. */
    fun hide(dialog: LoadingDialogFragment?) {
        dialog?.hideLoading()
    }

    /** Hides the spinner if it is showing. */
    fun dismiss(dialog: LoadingDialogFragment?) = hide(dialog)

    /** Hides the spinner and logs which event of the caller's dialog closed it. */
    fun dismissWithEvent(dialog: LoadingDialogFragment?, event: String) {
        Logger.d("LoadingDialog dismissed on $event")
        hide(dialog)
    }
}
