package loading

import androidx.fragment.app.FragmentManager

/**
 * Shows the spinner on the given manager unless it is already added (or its add is still pending)
 * or the manager has saved its state.
 */
fun LoadingDialogFragment.showLoading(manager: FragmentManager) {
    if (!isAddedOrPending() && manager.findFragmentByTag(LoadingDialogFragment.TAG) == null && !manager.isStateSaved) {
        show(manager, LoadingDialogFragment.TAG)
    }
}

/** Shows the spinner on a fragment's child manager. */
fun LoadingDialogFragment.showChildLoading(childManager: FragmentManager) = showLoading(childManager)

/** Hides the spinner if it is showing, or about to: a show whose transaction has not run yet is dismissed too. */
fun LoadingDialogFragment.hideLoading() {
    if (isAddedOrPending()) {
        dismissAllowingStateLoss()
    }
}

/** A dialog's manager is set as its add is committed, before the transaction runs and [isAdded] turns true. */
@Suppress("DEPRECATION")
private fun LoadingDialogFragment.isAddedOrPending() = isAdded || fragmentManager != null
