package loading

import androidx.fragment.app.FragmentManager

/**
 * Shows the spinner on the given manager unless it is already added or the manager has saved its
 * state.
 */
fun LoadingDialogFragment.showLoading(manager: FragmentManager) {
    if (!isAdded && manager.findFragmentByTag(LoadingDialogFragment.TAG) == null && !manager.isStateSaved) {
        show(manager, LoadingDialogFragment.TAG)
    }
}

/** Shows the spinner on a fragment's child manager. */
fun LoadingDialogFragment.showChildLoading(childManager: FragmentManager) = showLoading(childManager)

/** Hides the spinner if it is showing. */
fun LoadingDialogFragment.hideLoading() {
    if (isAdded) {
        dismissAllowingStateLoss()
    }
}
