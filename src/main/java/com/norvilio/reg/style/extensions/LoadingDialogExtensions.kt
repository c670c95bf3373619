package com.norvilio.reg.style.extensions

import androidx.fragment.app.Fragment
import loading.LoadingDialogFragment

fun Fragment.dismissLoadingDialog(loadingDialogFragment: LoadingDialogFragment) {
    // Dismisses only while the dialog is showing and this fragment is still attached.
    if (loadingDialogFragment.isVisible && this.isAdded) {
        loadingDialogFragment.dismiss()
    }
}

fun Fragment.showLoadingDialog(loadingDialogFragment: LoadingDialogFragment) {
    // Skips the show when the dialog is already added, so repeated calls never add it twice under
    // the "LOADING" tag.
    if (isAdded && !loadingDialogFragment.isAdded) {
        loadingDialogFragment.show(requireFragmentManager(), "LOADING")
    }
}
